/*
 * Sealed set of user intents for the favorites screen, so a handler can match every case
 * exhaustively. Each variant carries only what its handling needs: a product id, a favorite flag
 * or a cart payload. Object variants carry no data.
 */
package io.renvanor.customer.feature.favorites.presentation

import io.renvanor.customer.common.cart.domain.model.CartValidationData
import io.renvanor.customer.common.cart.domain.model.RemoveFromCartData

public sealed interface FavoritesAction {
    public data class AddToCart(val cartValidationData: CartValidationData) : FavoritesAction

    public object Refresh : FavoritesAction

    public object BackClicked : FavoritesAction

    public object RetryClicked : FavoritesAction

    public data class ProductClicked(val productId: String) : FavoritesAction

    public data class RemoveFromCart(val data: RemoveFromCartData) : FavoritesAction

    public data class ToggleFavorite(val productId: String, val isFavorite: Boolean) : FavoritesAction

    /**
     * When no event is given, Track falls back to FavoritesTrackingEvent.Default.
     */
    public data class Track(
        val event: FavoritesTrackingEvent = FavoritesTrackingEvent.Default
    ) : FavoritesAction
}
