/*
 * Returns column-scope sheet content that always shows the empty state, passing the query and both
 * callbacks through unchanged.
 */
package io.renvanor.customer.feature.search.components.searchresults

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

internal fun SearchResultsSheetContent(
    query: String,
    onSearchClick: () -> Unit,
    onQueryChange: (String) -> Unit
): @Composable ColumnScope.() -> Unit = {
    EmptyStateContent(query, onSearchClick, onQueryChange)
}
