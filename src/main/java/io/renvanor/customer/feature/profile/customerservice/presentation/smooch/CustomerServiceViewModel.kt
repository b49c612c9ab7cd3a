package io.renvanor.customer.feature.profile.customerservice.presentation.smooch

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.renvanor.common.coroutines.CoroutineDispatchers
import io.renvanor.customer.feature.orders.data.OrdersRepository
import io.renvanor.customer.feature.profile.customerservice.client.CustomerServiceClient
import io.renvanor.customer.feature.profile.customerservice.client.CustomerServiceFlows
import io.renvanor.customer.feature.profile.customerservice.presentation.CustomerServiceState
import io.renvanor.customer.feature.profile.customerservice.presentation.OpeningHoursButtonUi
import io.renvanor.customer.feature.profile.presentation.tracking.OpeningHoursClickedEvent
import io.renvanor.customer.feature.profile.presentation.tracking.ProfileTracker
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CustomerServiceViewModel(
    private val dispatchers: CoroutineDispatchers,
    private val customerServiceClient: CustomerServiceClient,
    private val customerServiceChanges: CustomerServiceFlows,
    private val orders: OrdersRepository,
    private val tracker: ProfileTracker,
) : ViewModel() {

    /**
     * Start comes before Refresh, so the client is started before any refresh coroutine is
     * launched.
     */
    init {
        onAction(Action.Start)
        onAction(Action.Refresh)
    }

    private var loaded = false

    /**
     * The customer-service section of the profile; a click on its opening-hours button is tracked
     * before the hours open.
     */
    val uiState: StateFlow<CustomerServiceState> = MutableStateFlow(
        CustomerServiceState(OpeningHoursButtonUi.Available { tracker.track(OpeningHoursClickedEvent) }),
    )

    sealed class Action {
        object Start : Action()
        object Refresh : Action()
    }

    fun onAction(action: Action) {
        when (action) {
            is Action.Start -> {
                // When the client reports itself unavailable, Start does nothing.
                if (customerServiceClient.isAvailable()) {
                    customerServiceClient.start()
                }
            }
            is Action.Refresh -> {
                // The two refreshes are separate coroutines on Default, so neither waits for the
                // other, and both are cancelled with viewModelScope.
                viewModelScope.launch(Dispatchers.Default) {
                    refreshLoaded()
                }
                viewModelScope.launch(Dispatchers.Default) {
                    refreshChanges()
                }
            }
        }
    }

    private suspend fun refreshLoaded() {
    }

    private suspend fun refreshChanges() {
    }
}
