/*
 * Sends Dismiss on the view model's event channel when guest mode is enabled, otherwise Refresh.
 */
package io.renvanor.customer.feature.home.presentation.homescreen

internal suspend fun HomeScreenViewModel.addressSelectionCoroutine() {
    when {
        guestModeUseCase.isGuestModeEnabled() -> events.send(HomeEvent.Dismiss)
        else -> events.send(HomeEvent.Refresh)
    }
}
