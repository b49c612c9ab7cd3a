/*
 * A no-argument callback that sends SearchAction.ClearHistory to the view model's handleAction
 * each time it is invoked.
 */
package io.renvanor.customer.feature.search

/**
 * Handles search clear action.
 */
class ClearSearchHandler(
    private val viewModel: SearchViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.handleAction(SearchAction.ClearHistory)
    }
}
