/*
 * Turns a validated-cart callback into an add-to-cart action on the search view model, hiding the
 * soft keyboard first.
 */
package io.renvanor.customer.feature.search

import androidx.compose.ui.platform.SoftwareKeyboardController
import io.renvanor.customer.common.cart.domain.model.CartValidationData

public class CartValidatedHandler(
    private val keyboardController: SoftwareKeyboardController?,
    private val viewModel: SearchViewModel
) : (CartValidationData, String) -> Unit {
    override fun invoke(cartValidationData: CartValidationData, source: String) {
        // A null controller skips the hiding step, but the action is still sent.
        keyboardController?.hide()
        viewModel.handleAction(SearchAction.AddToCart(cartValidationData, source))
    }
}
