package io.renvanor.customer.feature.home.presentation.homescreen

import kotlinx.coroutines.flow.FlowCollector

/**
 * Parameters are matched by position, so each event runs whichever lambda the caller put in that
 * slot.
 */
class NavigationEventCollector(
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
        String
    ) -> Unit
) : FlowCollector<HomeNavigationEvent> {
    /**
     * Callbacks run inside emit, so the flow waits for each one to return before delivering the
     * next event.
     */
    override suspend fun emit(value: HomeNavigationEvent) {
        when (value) {
            HomeNavigationEvent.Back -> onBack()
            HomeNavigationEvent.Retry -> onRetry()
            HomeNavigationEvent.Dismiss -> onDismiss()
            HomeNavigationEvent.Refresh -> onRefresh()
            is HomeNavigationEvent.NavigateToCharterNewFeature -> onNavigateToCharterNewFeature(
                value.title, value.description, value.expressTitle,
                value.expressCost, value.charterTitle, value.charterCost
            )
        }
    }

}
