package io.renvanor.customer.feature.profile

import io.renvanor.customer.feature.profile.summary.presentation.ProfileSummaryViewModel

/**
 * Same forwarding as ProfileSummaryProcessHandler: every summary action goes unchanged to
 * model.handleAction.
 */
public final class ProfileSummaryActionHandler(private val model: ProfileSummaryViewModel) : Function1<ProfileSummaryViewModel.Action, Unit> {
    public override operator fun invoke(action: ProfileSummaryViewModel.Action) {
        model.process(action);
    }
}
