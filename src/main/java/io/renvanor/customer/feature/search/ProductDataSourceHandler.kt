/*
 * Callback handed out for product removal. It hides the soft keyboard, if a controller exists, and
 * then passes the removal data and cart source to the view model as a remove-from-cart action.
 */
package io.renvanor.customer.feature.search

import androidx.compose.ui.platform.SoftwareKeyboardController
import io.renvanor.customer.common.cart.domain.model.CartSource
import io.renvanor.customer.common.cart.domain.model.RemoveFromCartData

public class ProductDataSourceHandler(
    private val keyboardController: SoftwareKeyboardController?,
    private val viewModel: SearchViewModel
) : (RemoveFromCartData, CartSource) -> Unit {
    override fun invoke(data: RemoveFromCartData, source: CartSource) {
        keyboardController?.hide()
        viewModel.handleAction(SearchAction.RemoveFromCart(data, source))
    }
}
