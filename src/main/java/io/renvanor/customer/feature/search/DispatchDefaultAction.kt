/*
 * Asks the view model to scroll to the top when invoked.
 */
package io.renvanor.customer.feature.search

class DispatchDefaultAction(
    private val viewModel: SearchViewModel
) : Function0<Unit> {

    override fun invoke() {
        viewModel.handleAction(SearchAction.ScrollToTop)
    }
}
