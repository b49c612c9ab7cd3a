/*
 * The key is product.id alone, so two products with the same id give duplicate keys.
 */
package io.renvanor.customer.common.ui

import io.renvanor.customer.common.product.presentation.model.ProductSummaryUi

// Item key for product lists: the product's id, ignoring the index
private object ProductIdMapper : (Int, ProductSummaryUi) -> Any {
    override fun invoke(index: Int, product: ProductSummaryUi): Any = product.id
}
