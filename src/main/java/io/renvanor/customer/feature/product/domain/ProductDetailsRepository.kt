/*
 * Declares the suspending lookup of one product's details within a store, with the outcome wrapped
 * in Result.
 */
package io.renvanor.customer.feature.product.domain

import io.renvanor.network.model.Result

interface ProductDetailsRepository {
    suspend fun getProductDetails(
        productId: String,
        storeId: String,
        excludedProductIds: List<String>,
    ): Result<ProductDetails>
}
