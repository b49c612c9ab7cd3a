/*
 * Submits a full-text search from the current input: it hides the keyboard, then dispatches the
 * query text to the view model.
 */
package io.renvanor.customer.feature.search

import androidx.compose.runtime.b3
import androidx.compose.ui.platform.SoftwareKeyboardController

public class SearchSubmitAction(
    private val keyboardController: SoftwareKeyboardController?,
    private val viewModel: SearchViewModel,
    private val queryState: b3<String>
) : () -> Unit {
    override fun invoke() {
        keyboardController?.hide()
        // The text is read at invoke time, not when the handler is built.
        viewModel.dispatch(SearchAction.SearchInput.FullTextSearch(queryState.value))
    }
}
