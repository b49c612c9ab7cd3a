package io.renvanor.customer.common.ui

import androidx.compose.material.AlertDialog
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object ConfirmDialog {

    /**
     * Dialog asking to reset the progress. When [onCancelClick] is left out,
     * the cancel button falls back to [onDismiss].
     */
    @JvmStatic
    @Composable
    fun show(
        onDismiss: () -> Unit,
        onConfirmClick: () -> Unit,
        onCancelClick: (() -> Unit)? = null
    ) {
        val confirmButton: @Composable () -> Unit = {
            TextButton(
                onClick = onConfirmClick,
                content = DialogSingletons.goBackButtonText
            )
        }
        // This is either onDismiss or onCancelClick, fixed before the lambdas capture it.
        val cancelOnClick = onCancelClick ?: onDismiss
        AlertDialog(
            onDismiss,
            confirmButton,
            Modifier,
            {
                TextButton(
                    onClick = cancelOnClick,
                    content = DialogSingletons.cancelButtonText
                )
            },
            DialogSingletons.resetTitleText,
            DialogSingletons.resetDescriptionText,
        )
    }
}

/**
 * The reset-progress dialog, as screens call it: [onConfirm] goes back, [onDismiss] closes it.
 */
@Composable
fun ConfirmDialog(onConfirm: () -> Unit, onDismiss: () -> Unit) =
    ConfirmDialog.show(onDismiss = onDismiss, onConfirmClick = onConfirm)
