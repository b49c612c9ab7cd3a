/*
 * Forwards each cart dialog action to the cart view model's onDialogAction, so it can be passed
 * wherever a plain (CartScreenAction) -> Unit callback is expected.
 */
package io.renvanor.customer.feature.checkout.presentation

import io.renvanor.customer.feature.purchasing.cart.presentation.CartViewModel
import io.renvanor.customer.feature.purchasing.cart.presentation.model.CartScreenAction

internal class CartDialogHandler(
    private val cartViewModel: CartViewModel
) : (CartScreenAction) -> Unit {
    override fun invoke(dialogAction: CartScreenAction) {
        cartViewModel.onDialogAction(dialogAction)
    }
}
