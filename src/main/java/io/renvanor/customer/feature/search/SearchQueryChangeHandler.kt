/*
 * Starts a popular-keyword search for a tapped query string, hiding the soft keyboard first when a
 * controller is present.
 */
package io.renvanor.customer.feature.search

import androidx.compose.ui.platform.SoftwareKeyboardController

public class SearchQueryChangeHandler(
    private val keyboardController: SoftwareKeyboardController?,
    private val viewModel: SearchViewModel
) : (String) -> Unit {
    override fun invoke(query: String) {
        keyboardController?.hide()
        viewModel.handleAction(SearchAction.SearchInput.PopularKeywordSearch(query))
    }
}
