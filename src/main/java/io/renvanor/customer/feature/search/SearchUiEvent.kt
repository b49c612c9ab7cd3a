/*
 * Events name a product by id, except ScrollToProduct, which carries a list index; QuantityChanged
 * also carries a quantity.
 */
package io.renvanor.customer.feature.search

/**
 * One-shot events SearchViewModel sends to the screen.
 */
sealed interface SearchEvent {
    data class ScrollToProduct(val index: Int) : SearchEvent
    data class ProductRemoved(val productId: String) : SearchEvent
    data class QuantityChanged(val productId: String, val quantity: Int) : SearchEvent
    data class ProductAdded(val productId: String) : SearchEvent
}
