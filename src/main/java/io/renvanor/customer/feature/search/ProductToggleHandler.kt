package io.renvanor.customer.feature.search

import androidx.compose.ui.platform.SoftwareKeyboardController

public class ProductToggleHandler(
    private val keyboardController: SoftwareKeyboardController?,
    private val viewModel: SearchViewModel
) : (String, Boolean, String) -> Unit {
    /**
     * The action takes isFavorite before source, as this handler's parameters do.
     */
    override fun invoke(productId: String, isFavorite: Boolean, source: String) {
        keyboardController?.hide()
        viewModel.handleAction(SearchAction.ToggleFavorite(productId, isFavorite, source))
    }
}
