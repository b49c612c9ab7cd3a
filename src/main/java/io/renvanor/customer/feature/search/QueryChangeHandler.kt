package io.renvanor.customer.feature.search

import androidx.compose.runtime.State

/**
 * Runs a full-text search for the current query.
 */
class QueryChangeHandler(
    private val viewModel: SearchViewModel,
    private val queryState: State<String>,
) : (String) -> Unit {
    /**
     * The passed value is ignored; the query is read from queryState at call time.
     */
    override fun invoke(it: String) {
        viewModel.handleAction(
            SearchAction.SearchInput.FullText(queryState.value),
        )
    }
}
