/*
 * Zero-argument callback that sends OpenDetails to the summary view model each time it runs, with
 * no other effect.
 */
package io.renvanor.customer.feature.profile

import io.renvanor.customer.feature.profile.summary.presentation.ProfileSummaryViewModel

public final class ProfileSummaryOpenDetails(private val viewModel: ProfileSummaryViewModel) : Function0<Unit> {
    public override operator fun invoke(): Unit {
        viewModel.process(ProfileSummaryViewModel.ProfileSummaryAction.OpenDetails);
    }
}
