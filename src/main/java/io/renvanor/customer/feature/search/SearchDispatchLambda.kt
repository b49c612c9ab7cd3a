/*
 * A callback that asks the view model to dismiss the search error.
 */
package io.renvanor.customer.feature.search

class SearchDispatchLambda(val model: SearchViewModel) : () -> Unit {
    override fun invoke() {
        model.handleAction(SearchAction.DismissError)
    }
}
