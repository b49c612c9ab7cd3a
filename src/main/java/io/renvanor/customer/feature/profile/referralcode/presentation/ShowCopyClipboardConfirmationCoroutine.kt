/*
 * Sends a single ShowSnackbar effect that carries SnackbarEvent.Cancelled to the view model's
 * event channel; no clipboard work happens in this class.
 */
package io.renvanor.customer.feature.profile.referralcode.presentation

import io.renvanor.customer.core.snackbar.SnackbarEvent
import io.renvanor.customer.feature.profile.referralcode.presentation.model.ReferralEffect

class ShowCopyClipboardConfirmationCoroutine(private val viewModel: ReferralViewModel) {

    suspend fun run() {
        viewModel.eventChannel.send(
            ReferralEffect.ShowSnackbar(
                SnackbarEvent.Cancelled
            )
        )
    }
}
