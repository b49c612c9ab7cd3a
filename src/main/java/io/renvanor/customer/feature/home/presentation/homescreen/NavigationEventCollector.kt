/*
 * Routes each navigation event to the constructor callback for its type, and unpacks the charter
 * feature event into six arguments, the last of which, the charter cost, may be null.
 */
package io.renvanor.customer.feature.home.presentation.homescreen

import kotlinx.coroutines.flow.FlowCollector

internal class NavigationEventCollector(
    private val onBack: () -> Unit,
    private val onRetry: () -> Unit,
    private val onDismiss: () -> Unit,
    private val onRefresh: () -> Unit,
    private val onNavigateToCharterNewFeature: (
        String,
        String,
        String,
        String,
        String,
        String?
    ) -> Unit
) : FlowCollector<NavigationEvent> {
    /**
     * Runs on the collecting coroutine, so each callback finishes before the next event is taken
     * from the flow.
     */
    override suspend fun emit(value: NavigationEvent) {
        when (value) {
            NavigationEvent.Back -> onBack()
            NavigationEvent.Retry -> onRetry()
            NavigationEvent.Dismiss -> onDismiss()
            NavigationEvent.Refresh -> onRefresh()
            is NavigationEvent.NavigateToCharterNewFeature -> onNavigateToCharterNewFeature(
                value.title, value.description, value.expressTitle,
                value.expressCost, value.charterTitle, value.charterCost
            )
        }
    }

}
