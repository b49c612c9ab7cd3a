/*
 * Callback with no arguments that sends MenuClicked to the captured onAction on every call. It
 * keeps no state of its own.
 */
package io.renvanor.customer.feature.profile

import io.renvanor.customer.feature.profile.summary.presentation.ProfileSummaryViewModel

class ForwardMenuEventLambda(val onAction: (ProfileSummaryViewModel.Action) -> Unit) : () -> Unit {

    override fun invoke() {
        onAction(ProfileSummaryViewModel.Action.MenuClicked)
    }
}
