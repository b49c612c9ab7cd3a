/*
 * Wraps each received url unchanged in OpenLegalLink and passes it to a caller-supplied onAction
 * rather than directly to a view model.
 */
package io.renvanor.customer.feature.profile

import io.renvanor.customer.feature.profile.summary.presentation.ProfileSummaryViewModel

class UrlEventForwarder(val onAction: (ProfileSummaryViewModel.Action) -> Unit) : (String) -> Unit {

    override fun invoke(url: String) {
        onAction(ProfileSummaryViewModel.Action.OpenLegalLink(url))
    }
}
