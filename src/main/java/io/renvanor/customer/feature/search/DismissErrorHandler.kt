package io.renvanor.customer.feature.search

/**
 * Dispatches a retry of the search.
 */
class DismissErrorHandler(
    private val viewModel: SearchViewModel,
) : () -> Unit {
    override fun invoke() {
        // Only RetrySearch is dispatched; no other state changes here.
        viewModel.handleAction(SearchAction.RetrySearch)
    }
}
