/*
 * Adds one lazy-list row for each address search result, with a Divider below each row except the
 * last. Clicking a row clears focus first and then passes the result to onSelect.
 */
package io.renvanor.customer.common.address.presentation.components

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Divider
import androidx.compose.ui.focus.FocusManager
import io.renvanor.common.presentation.SearchQueryViewState
import io.renvanor.customer.common.address.presentation.model.AddressSearchResult

fun LazyListScope.addressSearchResultItems(
    addresses: List<AddressSearchResult>,
    state: SearchQueryViewState<AddressSearchResult>,
    focusManager: FocusManager,
    onSelect: (AddressSearchResult) -> Unit
) {
    // Focus is cleared before onSelect runs, so whichever element holds focus, such as a search
    // field, releases it before the caller reacts to the selection.
    itemsIndexed(addresses) { index, item ->
        AddressSearchResultItem(
            addressSearchResult = item,
            onClick = { result ->
                focusManager.clearFocus()
                onSelect(result)
            }
        )

        // No divider below the last result
        if (index != state.results.size - 1) {
            Divider()
        }
    }
}
