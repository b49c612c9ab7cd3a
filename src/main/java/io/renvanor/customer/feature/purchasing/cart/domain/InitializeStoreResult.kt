/*
 * Outcome of store initialization: success, or failure carrying a PurchaseError.
 */
package io.renvanor.customer.feature.purchasing.cart.domain

sealed interface InitializeStoreResult {
    object Success : InitializeStoreResult
    data class Failure(val error: PurchaseError) : InitializeStoreResult
}
