/*
 * Reports an FAQ tap. It reads the latest order state from the view model, then tracks a
 * FaqClickedEvent built from that state through tracker.pookie.
 */
package io.renvanor.customer.feature.profile.summary.presentation

import io.renvanor.customer.feature.postorder.domain.LatestOrderState
import io.renvanor.customer.feature.profile.presentation.tracking.FaqClickedEvent

internal class OnFaqClickedContinuation(
    private val viewModel: ProfileSummaryViewModel,
) {
    public suspend fun invokeSuspend() {
        val latestOrderState: LatestOrderState = viewModel.getLatestOrderState()
        viewModel.tracker.pookie.track(FaqClickedEvent(latestOrderState))
    }
}
