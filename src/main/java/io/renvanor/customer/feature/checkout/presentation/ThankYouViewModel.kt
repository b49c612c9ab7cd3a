package io.renvanor.customer.feature.checkout.presentation

import androidx.lifecycle.ViewModel
import io.renvanor.common.coroutines.CoroutineDispatchers
import io.renvanor.customer.feature.checkout.presentation.tracking.CheckoutTracker
import io.renvanor.customer.feature.newchallenge.domain.NewChallengeDataSource
import io.renvanor.customer.feature.newchallenge.presentation.NewChallengeNavigator
import io.renvanor.customer.feature.purchasing.order.domain.PendingOrderRepository
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow

class ThankYouViewModel(
    private val pendingOrderRepository: PendingOrderRepository,
    private val tracker: CheckoutTracker,
    private val dispatchers: CoroutineDispatchers,
    private val navigator: NewChallengeNavigator,
    private val newChallengeRepository: NewChallengeDataSource,
    ) : ViewModel() {



    /**
     * The buffer holds events sent while nothing is collecting. receiveAsFlow hands each event to
     * a single collector, so two collectors split the events between them.
     */
    private val events = Channel<Navigation>(Channel.BUFFERED)
    val eventFlow: Flow<Navigation> = events.receiveAsFlow()


    /**
     * The screen starts with no order.
     */
    private val mutableState = MutableStateFlow(ThankYouState(order = null))

    val state: StateFlow<ThankYouState> = mutableState
}
