package io.renvanor.customer.feature.checkout.domain.model

import io.renvanor.customer.common.storestatus.domain.OpenAt
import io.renvanor.customer.feature.checkout.data.model.StoreDeliveryOffersItem

/**
 * The checkout's store for the customer's address: open with its delivery offers, closed, or not
 * found. Written from its callers, FetchCheckoutStoreAndCheckStatusUseCase and
 * BasketUpdateContinuation.
 */
sealed class CheckoutStoreStatus {
    /** isEnabled: the store offers charter (scheduled) delivery beside express. */
    data class Open(
        val offers: List<StoreDeliveryOffersItem>,
        val isEnabled: Boolean
    ) : CheckoutStoreStatus()

    /** storeStatus: when the store opens again, or null when that is not known. */
    data class StoreClosedStatus(
        val isTemporarilyClosed: Boolean,
        val storeStatus: OpenAt?
    ) : CheckoutStoreStatus()

    data class Failure(val error: CheckoutStoreError) : CheckoutStoreStatus()
}
