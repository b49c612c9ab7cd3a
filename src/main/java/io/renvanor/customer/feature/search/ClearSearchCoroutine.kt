/*
 * Empties the query, then clears the search results through SearchViewModel.clearSearchResults.
 */
package io.renvanor.customer.feature.search

class ClearSearchCoroutine(private val viewModel: SearchViewModel) {
    fun clearSearch() {
        viewModel.query.value = ""
        SearchViewModel.clearSearchResults(viewModel)
    }
}
