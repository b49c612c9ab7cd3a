/*
 * Callback with no arguments that sends SettingsClicked to the captured onAction on every call. It
 * holds no other state.
 */
package io.renvanor.customer.feature.profile

import io.renvanor.customer.feature.profile.summary.presentation.ProfileSummaryViewModel

class EventForwarderLambda(val onAction: (ProfileSummaryViewModel.Action) -> Unit) : () -> Unit {

    override fun invoke() {
        onAction(ProfileSummaryViewModel.Action.SettingsClicked)
    }
}
