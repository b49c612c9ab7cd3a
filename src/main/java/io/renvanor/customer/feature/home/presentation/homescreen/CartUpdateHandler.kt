/*
 * Forwards a cart removal and its source to the screen's action callback as a
 * RemoveProductFromCart action.
 */
package io.renvanor.customer.feature.home.presentation.homescreen

import io.renvanor.customer.common.cart.domain.model.CartSource
import io.renvanor.customer.common.cart.domain.model.RemoveFromCartData

class CartUpdateHandler(
    private val action: (HomeScreenAction) -> Unit
) : (RemoveFromCartData, CartSource) -> Unit {
    /**
     * Both arguments pass through unchanged, so the caller picks the source.
     */
    override fun invoke(data: RemoveFromCartData, source: CartSource) {
        action(HomeScreenAction.RemoveProductFromCart(data, source))
    }
}
