/*
 * Sends NavigateToComplementaryRecommendationsEvent through events, changes no screen state, and
 * leaves the navigation itself to whoever collects the events.
 */
package io.renvanor.customer.feature.purchasing.cart.presentation

import io.renvanor.customer.feature.purchasing.cart.presentation.model.CartEvent

internal suspend fun CartViewModel.NavigateToComplementaryRecommendations() {
    events.send(
        CartEvent.NavigateToComplementaryRecommendationsEvent,
    )
}
