package io.renvanor.customer.feature.search

/**
 * Dispatches an as-you-type search for each query change.
 */
class QueryInputHandler(private val viewModel: SearchViewModel) : (String) -> Unit {
    override fun invoke(value: String) {
        // Each value is sent unchanged, including an empty string.
        viewModel.handleAction(SearchAction.SearchInput.AsYouType(value))
    }
}
