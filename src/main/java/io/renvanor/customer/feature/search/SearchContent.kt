/*
 * Builds the composable body of the search screen as a lambda, so nothing runs until Compose
 * invokes it. Each run reads the current screen state and query, wraps the view model, keyboard
 * controller and navigation callbacks in small action objects, and passes them all to SearchBody.
 */
package io.renvanor.customer.feature.search

import androidx.compose.material.z4
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.SoftwareKeyboardController
import io.renvanor.customer.feature.search.components.searchresults.ProductSuggestionFormUiState

// Main content of the search screen
private fun searchContent(
    uiState: State<SearchScreenState>,
    searchQuery: State<String>,
    scaffoldState: z4,
    focusManager: SoftwareKeyboardController,
    onNavigateBack: () -> Unit,
    viewModel: SearchViewModel,
    searchText: State<String>,
    onSearch: (String, String) -> Unit,
): @Composable () -> Unit = {
    SearchBody(
        uiState.value,
        scaffoldState,
        ProductSuggestionFormUiState(
            searchQuery.value,
            ProductSuggestionChangeAction(viewModel),
            ProductSuggestionSubmitAction(viewModel),
        ),
        ClearSearchFieldAction(focusManager, viewModel),
        SearchSubmitAction(focusManager, viewModel, searchText),
        SearchQueryChangeAction(focusManager, viewModel),
        RecentSearchClickAction(focusManager, viewModel),
        RecentSearchesClearAction(focusManager, viewModel),
        ProductClickAction(focusManager, viewModel, onSearch),
        remember(focusManager, onNavigateBack) {
            // Only this action is remembered, keyed on the keyboard controller and back callback,
            // so it keeps its instance across recompositions until one of those changes; the other
            // actions are built anew on each run of the lambda.
            NavigateBackAction(focusManager, onNavigateBack)
        },
        RetrySearchAction(viewModel),
        DismissErrorAction(viewModel),
    )
}
