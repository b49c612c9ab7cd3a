package io.renvanor.customer.feature.purchasing.cart.view

import io.renvanor.customer.common.product.presentation.model.ProductSummaryUi

// Lazy list key for a cart product item
internal object CartItemKey : (Int, ProductSummaryUi) -> String {
    /**
     * The index is ignored, so the key follows the product id. Two products with the same id would
     * give the same key, and a lazy list rejects duplicate keys.
     */
    override fun invoke(index: Int, product: ProductSummaryUi): String = "ITEMS_${product.id}"
}
