/*
 * Retry callback whose every call sends ReloadAction to the view model, so a retry performs a
 * reload.
 */
package io.renvanor.customer.feature.home.presentation.homescreen

private class ScreenRetryHandler(
    private val viewModel: HomeScreenViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.processAction(HomeScreenAction.ReloadAction)
    }
}
