package io.renvanor.customer.feature.profile.customerservice.presentation.smooch

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dravirel.getgoodys.R
import io.renvanor.common.coroutines.CoroutineDispatchers
import io.renvanor.customer.feature.orders.data.OrdersRepository
import io.renvanor.customer.feature.profile.customerservice.client.CustomerServiceChanges
import io.renvanor.customer.feature.profile.customerservice.client.CustomerServiceClient
import io.renvanor.customer.feature.profile.customerservice.presentation.CustomerServiceState
import io.renvanor.customer.feature.profile.customerservice.presentation.OpeningHoursButtonUi
import io.renvanor.customer.feature.profile.customerservice.presentation.component.CustomerServiceComponent
import io.renvanor.customer.feature.profile.customerservice.presentation.component.DialogState
import io.renvanor.customer.feature.profile.presentation.tracking.OpeningHoursClickedEvent
import io.renvanor.customer.feature.profile.presentation.tracking.ProfileTracker
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CustomerServiceViewModel(
    private val dispatchers: CoroutineDispatchers,
    private val customerServiceClient: CustomerServiceClient,
    private val customerServiceChanges: CustomerServiceChanges,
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

    private val dialogState = MutableStateFlow<CustomerServiceComponent>(DialogState.DismissedState)

    /** The customer-service error dialog: dismissed until the chat cannot be opened. */
    val ui: StateFlow<CustomerServiceComponent> = dialogState

    private val eventChannel = Channel<CustomerServiceEvent>(Channel.BUFFERED)

    /** OpenChat each time the chat can be opened; the profile screen then opens it. */
    val eventFlow: Flow<CustomerServiceEvent> = eventChannel.receiveAsFlow()

    sealed class Action {
        object Start : Action()
        object Refresh : Action()

        /** The customer-service button. */
        object Retry : Action()
    }

    sealed class CustomerServiceEvent {
        object OpenChat : CustomerServiceEvent()
    }

    fun dismissDialog() {
        dialogState.value = DialogState.DismissedState
    }

    /** The profile's customer-service actions, as its handler sends them. */
    fun processAction(action: Action) = onAction(action)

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
            is Action.Retry -> if (customerServiceClient.isAvailable()) {
                eventChannel.trySend(CustomerServiceEvent.OpenChat)
            } else {
                // The client is started again, which signs the chat in for a later try; meanwhile
                // the error dialog says customer service could not be reached.
                customerServiceClient.start()
                dialogState.value = DialogState.Error(R.string.customer_service_error)
            }
        }
    }

    private suspend fun refreshLoaded() {
    }

    private suspend fun refreshChanges() {
    }
}
