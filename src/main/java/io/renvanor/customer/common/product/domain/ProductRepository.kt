package io.renvanor.customer.common.product.domain

import io.renvanor.customer.common.product.domain.model.ProductSummary

/**
 * Summary lookups by product id.
 */
interface ProductRepository {

    suspend fun getProductSummary(id: String): ProductSummary?

    suspend fun saveProductSummary(productSummary: ProductSummary)

    /**
     * The result may be null as a whole, which is distinct from an empty list.
     */
    suspend fun getProductSummaries(ids: List<String>): List<ProductSummary>?

    suspend fun refreshProductSummaries()
}
