/*
 * Declares suspending operations to fetch one product summary by id, save one, take a list of
 * summaries, and refresh them.
 */
package io.renvanor.customer.common.product.domain

import io.renvanor.customer.common.product.domain.model.ProductSummary

interface ProductRepository {

    suspend fun getProductSummary(id: String): ProductSummary?

    suspend fun saveProductSummary(productSummary: ProductSummary)

    suspend fun getProductSummaries(items: List<ProductSummary>)

    suspend fun refreshProductSummaries()
}
