package io.renvanor.customer.feature.search.components.searchresults

import io.renvanor.customer.common.product.presentation.model.ProductSummaryUi

// Computes the key of the item at an index from the index and the item.
class IndexedItemRenderer(
    private val itemRenderer: Function2<Int, ProductSummaryUi, Int>,
    private val items: List<ProductSummaryUi>,
) : Function1<Int, Any> {
    /**
     * An index outside items throws. Keys are the indexes, so they are unique within one list.
     */
    override fun invoke(index: Int) = itemRenderer.invoke(index, items[index])
}
