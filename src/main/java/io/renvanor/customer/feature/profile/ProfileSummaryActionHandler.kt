package io.renvanor.customer.feature.profile

import io.renvanor.customer.feature.profile.summary.presentation.ProfileSummaryViewModel

/**
 * Same forwarding as ProfileSummaryProcessHandler: every summary action goes unchanged to
 * model.process.
 */
public final class ProfileSummaryActionHandler(private val model: ProfileSummaryViewModel) : Function1<ProfileSummaryViewModel.ProfileSummaryAction, Unit> {
    public override operator fun invoke(p1: ProfileSummaryViewModel.ProfileSummaryAction) {
        val action: ProfileSummaryViewModel.ProfileSummaryAction = p1;
        model.process(action);
    }
}
