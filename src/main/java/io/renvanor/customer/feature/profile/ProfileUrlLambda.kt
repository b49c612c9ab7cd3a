/*
 * Receives a url string and passes it unchanged, wrapped in OpenUrl, to the captured view model's
 * onAction.
 */
package io.renvanor.customer.feature.profile

import io.renvanor.customer.feature.profile.summary.presentation.ProfileSummaryViewModel

class ProfileUrlLambda(val viewModel: ProfileSummaryViewModel) : (String) -> Unit {

    override fun invoke(url: String) {
        viewModel.onAction(ProfileSummaryViewModel.Action.OpenUrl(url))
    }
}
