/*
 * Outcome of a product fetch: success carries no data, and failure carries its FetchProductsError.
 */
package io.renvanor.customer.feature.purchasing.product.domain.model

sealed class FetchProductsResult {
    object FetchProductsSuccess : FetchProductsResult()
    data class FetchProductsFailure(val error: FetchProductsError) : FetchProductsResult()
}
