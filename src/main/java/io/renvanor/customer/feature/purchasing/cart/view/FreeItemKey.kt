/*
 * Builds a lazy-list key from the product id alone, ignoring index, so each key follows its
 * product when the list is reordered.
 */
package io.renvanor.customer.feature.purchasing.cart.view

import io.renvanor.customer.common.product.presentation.model.ProductSummaryUi

object FreeItemKey : (Int, ProductSummaryUi) -> Any
{
    override fun invoke(index: Int, product: ProductSummaryUi): String = "FREE_ITEMS_${product.id}"
}
