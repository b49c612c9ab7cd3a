/*
 * Maps a no-argument callback onto HomeScreenAction.ViewAllAction, whatever triggers it.
 */
package io.renvanor.customer.feature.home.presentation.homescreen

class EmptyActionHandler(
    private val action: (HomeScreenAction) -> Unit
) : () -> Unit {
    override fun invoke() {
        action(HomeScreenAction.ViewAllAction)
    }
}
