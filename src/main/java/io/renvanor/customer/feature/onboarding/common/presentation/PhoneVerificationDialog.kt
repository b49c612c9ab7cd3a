/*
 * Shows an alert dialog asking the user to confirm sending a verification code to the given phone
 * number. The confirm button sends the code and the dismiss button lets the user change the
 * number. Each action goes to its own callback, and the dialog keeps no state of its own. To hide
 * it, the caller must stop composing it.
 */
package io.renvanor.customer.feature.onboarding.common.presentation

import androidx.compose.material.AlertDialog
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dravirel.getgoodys.R

@Composable
fun PhoneVerificationDialog(
    phoneNumber: String,
    onDialogDismiss: () -> Unit,
    onCancelClick: () -> Unit,
    onConfirmClick: () -> Unit,
) {
    // onDismissRequest fires on a back press or an outside tap, separately from onCancelClick, so
    // the caller can handle the two differently.
    AlertDialog(
        onDismissRequest = onDialogDismiss,
        confirmButton = {
            TextButton(onClick = onConfirmClick) {
                Text(text = stringResource(R.string.phone_verification_popup_send_code_btn))
            }
        },
        dismissButton = {
            TextButton(onClick = onCancelClick) {
                Text(text = stringResource(R.string.phone_verification_popup_change_number_btn))
            }
        },
        title = { Text(text = stringResource(R.string.phone_verification_popup_send_code_title)) },
        text = {
            Text(
                text = stringResource(
                    R.string.phone_verification_popup_send_code_description,
                    phoneNumber
                ), style = MaterialTheme.typography.body2
            )
        },
    )
}
