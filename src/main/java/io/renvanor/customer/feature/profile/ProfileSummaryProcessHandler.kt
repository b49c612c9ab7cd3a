package io.renvanor.customer.feature.profile

import io.renvanor.customer.feature.profile.summary.presentation.ProfileSummaryViewModel

/**
 * Lets a composable send summary actions without holding the view model; each action goes straight
 * to process.
 */
public final class ProfileSummaryProcessHandler(private val model: ProfileSummaryViewModel) : Function1<ProfileSummaryViewModel.ProfileSummaryAction, Unit> {
    public override operator fun invoke(p1: ProfileSummaryViewModel.ProfileSummaryAction) {
        val it: ProfileSummaryViewModel.ProfileSummaryAction = p1
        model.process(it)
    }
}
