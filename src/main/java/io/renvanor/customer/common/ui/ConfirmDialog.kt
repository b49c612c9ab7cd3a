package io.renvanor.customer.common.ui

import androidx.compose.material.AlertDialog
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dravirel.getgoodys.R

object ConfirmDialog {

    /**
     * Dialog asking to reset the progress. Without [onCancelClick], the cancel button falls back
     * to [onDismiss].
     */
    @Composable
    fun show(
        onDismiss: () -> Unit,
        onConfirmClick: () -> Unit,
        onCancelClick: (() -> Unit)? = null
    ) {
        // This is either onDismiss or onCancelClick, fixed before the button lambda captures it.
        val cancelOnClick = onCancelClick ?: onDismiss
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = {
                TextButton(onClick = onConfirmClick) {
                    Text(stringResource(R.string.signup_button_go_back))
                }
            },
            dismissButton = {
                TextButton(onClick = cancelOnClick) {
                    Text(stringResource(R.string.common_button_cancel))
                }
            },
            title = {
                Text(
                    stringResource(R.string.signup_popup_reset_progress_title),
                    style = MaterialTheme.typography.h2
                )
            },
            text = {
                Text(
                    stringResource(R.string.signup_popup_reset_progress_description),
                    style = MaterialTheme.typography.body1
                )
            }
        )
    }
}

/**
 * The reset-progress dialog, as screens call it: [onConfirm] goes back, [onDismiss] closes it.
 */
@Composable
fun ConfirmDialog(onConfirm: () -> Unit, onDismiss: () -> Unit) =
    ConfirmDialog.show(onDismiss = onDismiss, onConfirmClick = onConfirm)
