/*
 * Click handler that copies the referral code to the clipboard and then tells the view model the
 * code was copied.
 */
package io.renvanor.customer.feature.profile.referralcode

import androidx.compose.runtime.State
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import io.renvanor.customer.feature.profile.referralcode.presentation.ReferralViewModel
import io.renvanor.customer.feature.profile.referralcode.presentation.model.ReferralAction
import io.renvanor.customer.feature.profile.referralcode.presentation.model.ReferralViewState

internal class CopyReferralCodeAction(
    private val clipboardManager: ClipboardManager,
    private val uiState: State<ReferralViewState>,
    private val viewModel: ReferralViewModel
) : () -> Unit {

    override fun invoke() {
        // Reads uiState.value when clicked, not at construction, so the latest code is copied even
        // if the state changed after this object was built.
        clipboardManager.setText(AnnotatedString(uiState.value.code))
        viewModel.onAction(ReferralAction.CopyCode)
    }
}
