/*
 * Suspends while the flow is collected, passing each event to a NavigationEventCollector built
 * from the two callbacks.
 */
package io.renvanor.customer.feature.onboarding.address.sharelocation.presentation

import kotlinx.coroutines.flow.Flow

internal suspend fun Flow<ShareLocationEvent>.ShareLocationEventsCollector(
    onOnboardingComplete: () -> Unit,
    onBackNavigation: () -> Unit,
) {
    collect(NavigationEventCollector(onOnboardingComplete, onBackNavigation))
}
