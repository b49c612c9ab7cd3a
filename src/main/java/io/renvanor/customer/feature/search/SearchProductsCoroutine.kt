/*
 * Stores the new query text, then queues the search action on the view model's action channel.
 */
package io.renvanor.customer.feature.search

public class SearchProductsCoroutine(
    private val viewModel: SearchViewModel,
    private val action: SearchAction.SearchInput
) {
    public suspend fun run() {
        viewModel.query.value = action.searchQuery
        viewModel.actionChannel.send(action)
    }
}
