/*
 * Callback object that, when invoked with no arguments, always sends
 * HomeScreenAction.ViewAllAction to onSelect.
 */
package io.renvanor.customer.feature.home.presentation.homescreen

internal class BannerSelectAction(
    private val onSelect: (HomeScreenAction) -> Unit,
) : () -> Unit {

    override fun invoke() {
        onSelect.invoke(HomeScreenAction.ViewAllAction)
    }
}
