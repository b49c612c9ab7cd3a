package io.renvanor.customer.feature.purchasing.cart.domain

/**
 * Reasons store setup can fail, carried by InitializeStoreResult.Failure.
 */
sealed interface PurchaseError {
    object LegalAgeNotConfirmed : PurchaseError
    object CustomerNotFound : PurchaseError
    object StoreNotFound : PurchaseError
    object StoreServerError : PurchaseError
}
