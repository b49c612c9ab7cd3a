package io.renvanor.customer.feature.profile

import io.renvanor.customer.feature.profile.summary.presentation.ProfileSummaryViewModel
import io.renvanor.customer.feature.profile.view.ProfileTab

/**
 * Wraps the clicked tab unchanged in OnTabSelected; the view model handles the selection.
 */
class ProfileItemClickLambda(val viewModel: ProfileSummaryViewModel) : (ProfileTab) -> Unit {

    override fun invoke(it: ProfileTab) {
        viewModel.handleAction(ProfileSummaryViewModel.Action.OnTabSelected(it))
    }
}
