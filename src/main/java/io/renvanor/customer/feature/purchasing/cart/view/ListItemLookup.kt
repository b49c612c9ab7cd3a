package io.renvanor.customer.feature.purchasing.cart.view

import io.renvanor.customer.common.product.presentation.model.ProductSummaryUi

class ListItemLookup(private val items: List<ProductSummaryUi>) : (Int) -> Any?
{
    // Content type of the item at the given index; items carry none.
    override fun invoke(index: Int): Any?
    {
        // Indexing still throws for an out-of-range index, so a bad index fails here instead of
        // quietly returning null.
        items[index]
        return null
    }
}
