/*
 * Adapts CartViewModel.processAction to a (CartScreenAction) -> Unit function, forwarding each
 * action unchanged to the view model.
 */
package io.renvanor.customer.feature.checkout.presentation

import io.renvanor.customer.feature.purchasing.cart.presentation.CartViewModel
import io.renvanor.customer.feature.purchasing.cart.presentation.model.CartScreenAction

class CartActionHandler2(private val cartViewModel: CartViewModel) : (CartScreenAction) -> Unit {
    override fun invoke(action: CartScreenAction) {
        this.cartViewModel.processAction(action)
    }
}
