/*
 * Holds product summaries in memory keyed by id; when ids repeat, the summary cached last replaces
 * the earlier one.
 */
package io.renvanor.customer.feature.purchasing.cart.data

import io.renvanor.customer.common.product.domain.model.ProductSummary

internal class ProductCache {

    private val products = mutableMapOf<String, ProductSummary>()

    fun cacheProducts(products: List<ProductSummary>) = this.products.putAll(products.associateBy { it.id })
}
