/*
 * Loads product summaries for a list of ids in one store, wrapped in a Result.
 */
package io.renvanor.customer.feature.checkout.domain

import io.renvanor.customer.common.product.domain.model.ProductSummary
import io.renvanor.network.model.Result

interface ProductLookup {
    suspend fun fetchProducts(
        storeId: String,
        productIds: List<String>,
        aggressiveRetry: Boolean,
    ): Result<List<ProductSummary>>
}
