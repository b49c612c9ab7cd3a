/*
 * Forwards selected suggestion text to the view model as a product suggestion action.
 */
package io.renvanor.customer.feature.search

class SuggestionSelectedHandler(private val viewModel: SearchViewModel) : (String) -> Unit {
    override fun invoke(suggestionText: String) {
        viewModel.handleAction(SearchAction.ProductSuggestionInput(suggestionText))
    }
}
