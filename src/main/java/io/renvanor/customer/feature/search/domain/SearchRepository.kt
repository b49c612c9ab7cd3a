/*
 * Domain contract for loading a store's recently ordered products wrapped in a Result;
 * SearchRepositoryImpl implements it.
 */
package io.renvanor.customer.feature.search.domain

import io.renvanor.customer.common.product.domain.model.ProductSummary
import io.renvanor.network.model.Result

interface SearchRepository {
    suspend fun getRecentlyOrderedProducts(storeId: String): Result<List<ProductSummary>>
}
