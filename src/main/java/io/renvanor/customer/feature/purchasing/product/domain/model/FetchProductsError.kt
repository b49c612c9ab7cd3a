/*
 * Reasons a product fetch fails: HTTP (its code may be null), network, or no address or store.
 */
package io.renvanor.customer.feature.purchasing.product.domain.model

sealed class FetchProductsError {
    data class HttpErrorReason(val code: String?) : FetchProductsError()
    object NetworkErrorReason : FetchProductsError()
    object AddressNotFoundReason : FetchProductsError()
    object StoreNotFoundReason : FetchProductsError()
}
