/*
 * Zero-argument callback that sends the Close summary action to the held view model each time it
 * is invoked.
 */
package io.renvanor.customer.feature.profile

import io.renvanor.customer.feature.profile.summary.presentation.ProfileSummaryViewModel

public final class ProfileSummaryCloseAction(private val viewModel: ProfileSummaryViewModel) : Function0<Unit> {
    public override operator fun invoke(): Unit {
        viewModel.process(ProfileSummaryViewModel.ProfileSummaryAction.Close);
    }
}
