/*
 * A closed set of navigation events: four stateless objects and one data class that carries text
 * and cost strings.
 */
package io.renvanor.customer.feature.home.presentation.homescreen

internal sealed interface NavigationEvent {

    object Dismiss : NavigationEvent
    object Refresh : NavigationEvent
    object Retry : NavigationEvent

    object Back : NavigationEvent
    /**
     * charterCost is the only nullable field, so consumers must handle the case where it is
     * absent.
     */
    data class NavigateToCharterNewFeature(
        val title: String,
        val description: String,
        val expressTitle: String,
        val expressCost: String,
        val charterTitle: String,
        val charterCost: String?,
    ) : NavigationEvent
}
