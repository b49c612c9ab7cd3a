/*
 * Turns onProductClicked into a one-argument function value, so a product id alone triggers it
 * with the stored screen name and both callbacks.
 */
package io.renvanor.customer.feature.product.components

import io.renvanor.customer.feature.product.ProductDetailsAction

/**
 * Passes a clicked product id to [onProductClicked].
 */
class ProductIdActionHandler(
    val screenName: String,
    val onNavigate: (String, String) -> Unit,
    val onAction: (ProductDetailsAction) -> Unit
) : (String) -> Unit {

    override fun invoke(productId: String) {
        onProductClicked(productId, screenName, onNavigate, onAction)
    }
}
