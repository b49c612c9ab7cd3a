/*
 * Navigation outcomes the screen reports; BackNavigation answers Close.
 */
package io.renvanor.customer.feature.onboarding.address.sharelocation.presentation

internal sealed class ShareLocationEvent {
    /**
     * Nested so observers can handle every navigation event in a single branch.
     */
    sealed class NavigationEvent : ShareLocationEvent() {

        data object BackNavigation : NavigationEvent()

        data object OnboardingComplete : NavigationEvent()
    }
}
