package io.renvanor.customer.common.payments.domain

import io.renvanor.customer.common.ui.LoadState
import io.renvanor.customer.store.domain.StoreRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class StoreStatusChecker(private val storeRepository: StoreRepository) {

    /**
     * Availability is read from the cached store, so no load ever runs and this stays Idle.
     */
    val loadState: StateFlow<LoadState> = MutableStateFlow(LoadState.Idle)

    /**
     * Depends on enum declaration order; reordering the country enum changes the result.
     */
    fun isPaymentAvailable(): Boolean {
        // Unavailable without a store country and for the country at ordinal 7 (the code is ordinal + 1)
        return when (storeRepository.getCurrentStore()?.country?.minus(1)) {
            null, 7 -> false
            else -> true
        }
    }
}
