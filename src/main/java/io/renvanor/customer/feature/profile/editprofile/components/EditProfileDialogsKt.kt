package io.renvanor.customer.feature.profile.editprofile.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dravirel.getgoodys.R
import io.renvanor.customer.feature.profile.editprofile.EditProfileAction
import io.renvanor.customer.feature.profile.editprofile.EditProfileDialogState
import io.renvanor.customer.uicore.component.showMessageDialog
import timber.log.Timber

/**
 * Displays a confirmation dialog for deleting the user's account.
 *
 * @param onDismiss The callback to dismiss the dialog.
 * @param onConfirm The callback to confirm and proceed with the account deletion.
 */
@Composable
fun DeleteAccountDialog(
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
    // Strings are resolved during composition, so the dialog text follows the current locale and
    // configuration.
    showMessageDialog(
        title = stringResource(R.string.profile_delete_dialog_title),
        text = stringResource(R.string.profile_delete_dialog_subtitle),
        confirmButtonText = stringResource(R.string.profile_delete_dialog_button),
        dismissButtonText = stringResource(R.string.common_button_cancel),
        onConfirm = onConfirm,
        onDismiss = onDismiss,
    )
}

/**
 * Displays the appropriate dialog based on the current [EditProfileDialogState].
 *
 * @param dialogState The current state of the dialog.
 * @param processDialogAction The callback to handle dialog actions.
 */
@Composable
fun EditProfileDialog(
    dialogState: EditProfileDialogState,
    processDialogAction: (EditProfileAction) -> Unit,
) {
    // Only one dialog can be visible at a time, because the state holds a single value.
    when (dialogState) {
        EditProfileDialogState.Hidden -> {
            // Hidden draws nothing. The log line runs on every recomposition while no dialog is
            // shown.
            Timber.d("EditProfileDialog is dismissed")
        }
        EditProfileDialogState.DeleteAccount -> {
            // Cancel and dismissal both close the dialog; only the confirm button sends
            // ConfirmDeleteAccount.
            DeleteAccountDialog(
                onDismiss = { processDialogAction(EditProfileAction.DismissOverlay) },
                onConfirm = { processDialogAction(EditProfileAction.ConfirmDeleteAccount) },
            )
        }
        EditProfileDialogState.SaveProfile -> {
            // Leaving with unsaved changes: confirming leaves without saving, cancel and dismissal
            // keep the screen.
            SaveProfileDialog(
                onDismiss = { processDialogAction(EditProfileAction.Overlay.Cancel) },
                onConfirm = { processDialogAction(EditProfileAction.Overlay.Confirm) },
            )
        }
        // The legal-age states are never set on this screen.
        else -> Unit
    }
}

/**
 * Displays a confirmation dialog for saving changes to the user's profile.
 *
 * @param onDismiss The callback to dismiss the dialog.
 * @param onConfirm The callback to confirm and save the profile changes.
 */
@Composable
fun SaveProfileDialog(
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
    showMessageDialog(
        title = stringResource(R.string.profile_edit_save_title),
        text = stringResource(R.string.profile_edit_save_subtitle),
        confirmButtonText = stringResource(R.string.profile_edit_save_button),
        dismissButtonText = stringResource(R.string.common_button_cancel),
        onConfirm = onConfirm,
        onDismiss = onDismiss,
    )
}
