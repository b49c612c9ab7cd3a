package io.renvanor.customer.common.payments.domain

import io.renvanor.customer.store.domain.StoreRepository

class StoreStatusChecker(private val storeRepository: StoreRepository) {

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
