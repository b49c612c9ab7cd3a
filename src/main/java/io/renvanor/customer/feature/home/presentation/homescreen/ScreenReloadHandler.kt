/*
 * Callback that asks the view model to process a reload action each time it runs.
 */
package io.renvanor.customer.feature.home.presentation.homescreen

private class ScreenReloadHandler(
    private val viewModel: HomeScreenViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.processAction(HomeScreenAction.ReloadAction)
    }
}
