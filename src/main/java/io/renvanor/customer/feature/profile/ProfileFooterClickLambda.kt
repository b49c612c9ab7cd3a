/*
 * Click callback that sends FooterClicked to the captured view model's onAction each time it is
 * invoked.
 */
package io.renvanor.customer.feature.profile

import io.renvanor.customer.feature.profile.summary.presentation.ProfileSummaryViewModel

class ProfileFooterClickLambda(val viewModel: ProfileSummaryViewModel) : () -> Unit {

    override fun invoke() {
        viewModel.onAction(ProfileSummaryViewModel.Action.FooterClicked)
    }
}
