/*
 * Wraps the view model as a plain function that forwards each action to processAction.
 */
package io.renvanor.customer.feature.home.presentation.homescreen

private class ProcessActionFunction(
    private val viewModel: HomeScreenViewModel,
) : Function1<HomeScreenAction, Unit> {
    override operator fun invoke(action: HomeScreenAction) = viewModel.processAction(action)
}
