/*
 * Handles a product tap by hiding the keyboard, letting the view model record the click, and then
 * calling the caller's select callback with the same id and source.
 */
package io.renvanor.customer.feature.search

import androidx.compose.ui.platform.SoftwareKeyboardController

public class ProductSelectHandler(
    private val keyboardController: SoftwareKeyboardController?,
    private val viewModel: SearchViewModel,
    private val onSelect: (String, String) -> Unit
) : (String, String) -> Unit {
    override fun invoke(productId: String, source: String) {
        keyboardController?.hide()
        viewModel.handleAction(SearchAction.ProductClicked(productId, source))
        onSelect(productId, source)
    }
}
