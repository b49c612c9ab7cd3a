/*
 * Holds the delivery-fees screen state and starts fee fetches. Load and Retry both launch
 * FetchDeliveryFees with this ViewModel on the io dispatcher in viewModelScope, so a retry repeats
 * the same fetch. The repositories and mutableState are internal, so module code such as
 * FetchDeliveryFees can use them, while the screen reads state.
 */
package io.renvanor.customer.feature.deliveryfees

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.renvanor.common.coroutines.CoroutineDispatchers
import io.renvanor.customer.feature.deliveryfees.domain.DeliveryFeesRepository
import io.renvanor.customer.feature.deliveryfees.presentation.DeliveryFeesAction
import io.renvanor.customer.feature.deliveryfees.presentation.DeliveryFeesState
import io.renvanor.customer.store.domain.StoreRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class DeliveryFeesViewModel(
    internal val feesRepository: DeliveryFeesRepository,
    internal val storeRepository: StoreRepository,
    private val dispatchers: CoroutineDispatchers,
) : ViewModel() {



    internal val mutableState = MutableStateFlow(DeliveryFeesState())

    val state: StateFlow<DeliveryFeesState> = mutableState


    fun handleAction(action: DeliveryFeesAction) {
        when (action) {
            // Each action starts a new coroutine and nothing cancels an earlier one, so repeated
            // Load or Retry actions can run fetches side by side.
            DeliveryFeesAction.Load -> viewModelScope.launch(dispatchers.io) {
                FetchDeliveryFees(this@DeliveryFeesViewModel)
            }

            DeliveryFeesAction.Retry ->viewModelScope.launch(dispatchers.io) {
                FetchDeliveryFees(this@DeliveryFeesViewModel)
            }
        }
    }


}
