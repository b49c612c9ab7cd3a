package io.renvanor.customer.common.bestsellers.domain

import io.renvanor.customer.common.product.domain.model.ProductSummary
import io.renvanor.network.model.Result

/**
 * Domain-side contract for bestsellers, with no GraphQL types in it.
 */
interface BestsellersRepository {
    /**
     * Fetches the store's best sellers again (the Apollo cache then holds them for later readers).
     */
    suspend fun refresh(storeId: String): Result<List<ProductSummary>>
}
