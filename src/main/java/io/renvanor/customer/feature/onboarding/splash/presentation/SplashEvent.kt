/*
 * Defines the one-time event the splash screen turns into navigation.
 */
package io.renvanor.customer.feature.onboarding.splash.presentation

sealed class SplashEvent{
    data class Navigation(val route: String): SplashEvent()
}
