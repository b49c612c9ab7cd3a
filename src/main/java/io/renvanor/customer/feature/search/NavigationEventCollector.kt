/*
 * Passes each search effect to a callback: NavigateBack calls the first constructor lambda and
 * SearchSubmitted calls the second.
 */
package io.renvanor.customer.feature.search

import kotlinx.coroutines.flow.FlowCollector

class NavigationEventCollector(
    private val onNavigateBack: () -> Unit,
    private val onSearchSubmitted: () -> Unit,
) : FlowCollector<SearchEffect> {
    override suspend fun emit(value: SearchEffect) {
        when (value) {
            SearchEffect.NavigateBack -> onNavigateBack()
            SearchEffect.SearchSubmitted -> onSearchSubmitted()
        }
    }
}
