/*
 * Click callback that first sends Navigate to the summary view model and then calls onOrderClick,
 * so the model sees the action before the caller's callback runs.
 */
package io.renvanor.customer.feature.profile

import io.renvanor.customer.feature.profile.summary.presentation.ProfileSummaryViewModel

public final class ProfileSummaryNavigateAction(
    private val viewModel: ProfileSummaryViewModel,
    private val onOrderClick: () -> Unit,
) : Function0<Unit> {
    public override operator fun invoke(): Unit {
        viewModel.process(ProfileSummaryViewModel.ProfileSummaryAction.Navigate);
        onOrderClick.invoke();
    }
}
