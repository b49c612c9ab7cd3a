package io.renvanor.customer.feature.search.components.searchresults

import io.renvanor.customer.common.product.presentation.model.ProductSummaryUi

// Content type of the item at an index; every item uses the default (null) type.
class ItemKeyProvider(
    private val items: List<ProductSummaryUi>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // The lookup still throws for an index outside items, even though its result is unused.
        items[index]
        return null
    }
}
