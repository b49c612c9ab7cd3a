/*
 * Selection callback that first clears the current focus through the FocusManager and then
 * forwards the chosen search result to onResultSelected, in that order.
 */
package io.renvanor.customer.common.address.presentation.components

import androidx.compose.ui.focus.FocusManager
import io.renvanor.customer.common.address.presentation.model.SearchResult

class SearchResultSelectListener(
    val focusManager: FocusManager,
    val onResultSelected: (SearchResult) -> Unit
) : (SearchResult) -> Unit {
    override fun invoke(searchResult: SearchResult) {
        focusManager.clearFocus()
        onResultSelected(searchResult)
    }
}
