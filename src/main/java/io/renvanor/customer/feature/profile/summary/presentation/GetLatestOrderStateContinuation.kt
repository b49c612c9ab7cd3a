/*
 * Runs getLatestOrderState on the view model and ignores the state it returns.
 */
package io.renvanor.customer.feature.profile.summary.presentation

internal class GetLatestOrderStateContinuation(
    private val viewModel: ProfileSummaryViewModel,
) {
    public suspend fun invokeSuspend() {
        viewModel.getLatestOrderState()
    }
}
