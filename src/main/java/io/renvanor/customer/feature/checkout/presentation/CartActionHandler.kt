/*
 * Function object that forwards each cart screen action it receives to the cart view model's
 * processAction.
 */
package io.renvanor.customer.feature.checkout.presentation

import io.renvanor.customer.feature.purchasing.cart.presentation.CartViewModel
import io.renvanor.customer.feature.purchasing.cart.presentation.model.CartScreenAction

internal class CartActionHandler(private val viewModel: CartViewModel) : (CartScreenAction) -> Unit {
    override fun invoke(action: CartScreenAction) {
        viewModel.processAction(action)
    }
}
