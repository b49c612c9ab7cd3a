/*
 * Reports a tap on all orders. It first gets the latest order state from the view model, then
 * sends an OrderHistoryClickedEvent carrying that state through tracker.pookie.
 */
package io.renvanor.customer.feature.profile.summary.presentation

import io.renvanor.customer.feature.postorder.domain.LatestOrderState
import io.renvanor.customer.feature.profile.presentation.tracking.OrderHistoryClickedEvent

internal class OnAllOrdersClickedContinuation(
    private val viewModel: ProfileSummaryViewModel,
) {
    public suspend fun invokeSuspend() {
        val latestOrderState: LatestOrderState = viewModel.getLatestOrderState()
        viewModel.tracker.pookie.track(OrderHistoryClickedEvent(latestOrderState))
    }
}
