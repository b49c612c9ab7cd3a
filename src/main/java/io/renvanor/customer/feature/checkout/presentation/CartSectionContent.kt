/*
 * Renders the cart section by calling CartViews.CartContent with the cart state, the snackbar
 * state and a CartActionHandler2 that sends cart actions to the view model.
 */
package io.renvanor.customer.feature.checkout.presentation

import androidx.compose.material.n6
import androidx.compose.runtime.Composer
import androidx.compose.runtime.b3
import io.renvanor.customer.feature.purchasing.cart.presentation.CartViewModel
import io.renvanor.customer.feature.purchasing.cart.presentation.model.CartUiState
import io.renvanor.customer.feature.purchasing.cart.view.CartViews

class CartSectionContent(
    private val cartState: b3<CartUiState>,
    private val snackbarState: n6,
    private val viewModel: CartViewModel
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xb) == 2 && composer.r()) {
            composer.x()
        } else {
            // cartState.value is read on each call, so the latest CartUiState is passed in, and a
            // fresh CartActionHandler2 wraps viewModel every time.
            CartViews.CartContent(this.cartState.value, this.snackbarState, CartActionHandler2(this.viewModel), composer, 56)
        }
    }
}
