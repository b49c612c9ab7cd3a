/*
 * Holds the thank-you screen's state and its one-off navigation events. dispatch starts
 * setupThankYou in viewModelScope on the io dispatcher, passing the order id and badge flag, so
 * the work is cancelled when the ViewModel is cleared. The repositories, tracker and flows are
 * internal, so code in the same module can use them. The screen observes state and eventFlow.
 */
package io.renvanor.customer.feature.checkout.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.renvanor.common.coroutines.CoroutineDispatchers
import io.renvanor.customer.feature.checkout.presentation.tracking.OrderEventTracker
import io.renvanor.customer.feature.newchallenge.domain.NewChallengeDataSource
import io.renvanor.customer.feature.newchallenge.presentation.NewChallengeNavigator
import io.renvanor.customer.feature.purchasing.order.domain.PendingOrderRepository
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.receiveAsFlow

class ThankYouViewModel(
    internal val pendingOrderRepository: PendingOrderRepository,
    internal val checkoutTracker: OrderEventTracker,
    private val dispatchers: CoroutineDispatchers,
    private val navigator: NewChallengeNavigator,
    internal val newChallengeRepository: NewChallengeDataSource,
    ) : ViewModel() {
    /** The badge mapper under the name the thank-you set-up reads it by. */
    internal val newChallengeNavigator get() = navigator



    /**
     * With a buffered channel, a send does not wait for a collector until the buffer fills.
     */
    internal val events = Channel<CheckoutNavigationEvent>(Channel.BUFFERED)
    /**
     * receiveAsFlow hands each event to a single collector, so an event is consumed once instead
     * of being replayed like state.
     */
    val eventFlow: Flow<CheckoutNavigationEvent> = events.receiveAsFlow()


    /**
     * The screen starts with no badge.
     */
    internal val uiState = MutableStateFlow(ThankYouState())
    private val mutableState get() = uiState

    /**
     * This is a read-only view of the same flow as uiState, so writes to uiState show up here.
     */
    val state: StateFlow<ThankYouState> = mutableState

    /**
     * Launch shows the order's challenge badge when asked, then moves on to the order.
     */
    fun dispatch(effect: CheckoutEffect) {
        when (effect) {
            is CheckoutEffect.Launch -> viewModelScope.launch(dispatchers.io) {
                setupThankYou(effect.orderId, effect.showChallengeBadge)
            }
        }
    }
}
