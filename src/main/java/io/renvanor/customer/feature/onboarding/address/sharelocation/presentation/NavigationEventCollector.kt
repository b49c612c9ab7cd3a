/*
 * Routes share-location events to navigation callbacks: OnboardingComplete and BackNavigation each
 * call their own lambda, and every other event is ignored.
 */
package io.renvanor.customer.feature.onboarding.address.sharelocation.presentation

import io.renvanor.customer.feature.onboarding.address.sharelocation.presentation.ShareLocationEvent.NavigationEvent
import kotlinx.coroutines.flow.FlowCollector

internal class NavigationEventCollector(
    private val onOnboardingComplete: () -> Unit,
    private val onBackNavigation: () -> Unit,
) :
    FlowCollector<ShareLocationEvent> {
    override suspend fun emit(value: ShareLocationEvent) {
        // Events that are not navigation events reach the else branch and are consumed with no
        // effect.
        when (value) {
            is NavigationEvent.OnboardingComplete -> onOnboardingComplete()
            is NavigationEvent.BackNavigation -> onBackNavigation()
            else -> Unit
        }
    }
}
