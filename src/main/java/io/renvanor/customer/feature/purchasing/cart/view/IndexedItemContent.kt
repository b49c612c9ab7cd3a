/*
 * Turns an (index, product) function into the index-only form LazyColumn's key parameter takes,
 * looking products up in items.
 */
package io.renvanor.customer.feature.purchasing.cart.view

import io.renvanor.customer.common.product.presentation.model.ProductSummaryUi

class IndexedItemContent(
    private val itemContent: (Int, ProductSummaryUi) -> Any,
    private val items: List<ProductSummaryUi>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return itemContent(
            index,
            items[index],
        )
    }
}
