package io.renvanor.customer.feature.profile

import io.renvanor.customer.feature.profile.summary.presentation.ProfileSummaryViewModel

/**
 * Lets a composable send summary actions without holding the view model; each action goes straight
 * to handleAction.
 */
public final class ProfileSummaryProcessHandler(private val model: ProfileSummaryViewModel) : Function1<ProfileSummaryViewModel.Action, Unit> {
    public override operator fun invoke(p1: ProfileSummaryViewModel.Action) {
        val it: ProfileSummaryViewModel.Action = p1
        model.handleAction(it)
    }
}
