/*
 * Reports that the order cards were scrolled. The latest order state is fetched from the view
 * model first and passed into the OrderCardsScrolledEvent sent through tracker.pookie.
 */
package io.renvanor.customer.feature.profile.summary.presentation

import io.renvanor.customer.feature.postorder.domain.LatestOrderState
import io.renvanor.customer.feature.profile.presentation.tracking.OrderCardsScrolledEvent

internal class OnOrderCardsScrolledContinuation(
    private val viewModel: ProfileSummaryViewModel,
) {
    public suspend fun invokeSuspend() {
        val latestOrderState: LatestOrderState = viewModel.getLatestOrderState()
        viewModel.tracker.pookie.track(OrderCardsScrolledEvent(latestOrderState))
    }
}
