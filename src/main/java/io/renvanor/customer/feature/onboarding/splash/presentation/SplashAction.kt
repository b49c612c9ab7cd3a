/*
 * Defines the single user action the splash view model receives.
 */
package io.renvanor.customer.feature.onboarding.splash.presentation

sealed class SplashAction {
    object Continue: SplashAction()
}
