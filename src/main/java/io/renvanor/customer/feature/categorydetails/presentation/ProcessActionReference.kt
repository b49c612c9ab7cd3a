/*
 * Lets the view model's action handler be passed anywhere a plain (Action) -> Unit is expected,
 * while keeping the view model private.
 */
package io.renvanor.customer.feature.categorydetails.presentation

/** Forwards actions to [CategoriesViewModel.onAction]. */
class ProcessActionReference(
    private val viewModel: CategoriesViewModel,
) : (CategoriesViewModel.Action) -> Unit {
    override fun invoke(action: CategoriesViewModel.Action) {
        viewModel.onAction(action)
    }
}
