/*
 * Click callback that sends HeaderClicked to the captured view model's onAction each time it is
 * invoked.
 */
package io.renvanor.customer.feature.profile

import io.renvanor.customer.feature.profile.summary.presentation.ProfileSummaryViewModel

class ProfileActionLambda0(val viewModel: ProfileSummaryViewModel) : () -> Unit {

    override fun invoke() {
        viewModel.onAction(ProfileSummaryViewModel.Action.HeaderClicked)
    }
}
