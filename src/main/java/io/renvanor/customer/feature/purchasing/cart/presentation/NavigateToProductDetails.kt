/*
 * Records the tapped item's cart position as extra data for the product, then asks the screen to
 * open its details.
 */
package io.renvanor.customer.feature.purchasing.cart.presentation

import io.renvanor.customer.feature.purchasing.cart.presentation.model.CartEvent

internal suspend fun CartViewModel.NavigateToProductDetails(
    cartItemId: String,
    productId: String,
) {
    val index = findCartItemIndex(cartItemId, productId).toString()
    // The index is stored as a string under "index", keyed by productId, before the event is sent.
    extraDataStore.setExtraData(productId, mapOf("index" to index))
    events.send(CartEvent.NavigateToProductDetailsEvent(cartItemId = cartItemId, productId = productId))
}
