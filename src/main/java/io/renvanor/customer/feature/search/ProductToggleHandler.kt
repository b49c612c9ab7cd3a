package io.renvanor.customer.feature.search

import androidx.compose.ui.platform.k2

public class ProductToggleHandler(
    private val keyboardController: k2?,
    private val viewModel: SearchViewModel
) : (String, Boolean, String) -> Unit {
    /**
     * The action takes source before isFavorite, unlike this handler's parameters.
     */
    override fun invoke(productId: String, isFavorite: Boolean, source: String) {
        keyboardController?.a()
        viewModel.dispatch(SearchAction.ToggleFavorite(productId, source, isFavorite))
    }
}
