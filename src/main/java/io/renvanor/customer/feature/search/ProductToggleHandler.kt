package io.renvanor.customer.feature.search

import androidx.compose.ui.platform.a
import androidx.compose.ui.platform.k2

public class ProductToggleHandler(
    private val keyboardController: k2?,
    private val viewModel: SearchViewModel
) : (String, Boolean, String) -> Unit {
    /**
     * The action takes isFavorite before source, as this handler's parameters do.
     */
    override fun invoke(productId: String, isFavorite: Boolean, source: String) {
        keyboardController?.a()
        viewModel.handleAction(SearchAction.ToggleFavorite(productId, isFavorite, source))
    }
}
