/*
 * Turns a DialogState into the matching dialog and converts each button press into a
 * LegalAgeAction for the caller's single handler, so a screen keeps one state and one result path
 * for both dialogs.
 */
package io.renvanor.customer.common.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dravirel.getgoodys.R
import io.renvanor.customer.feature.postorder.presentation.components.PostOrderAlertDialog

/**
 * A dialog is composed only while the state is something other than Hidden.
 */
@Composable
internal fun ProcessDialogState(
    dialogState: DialogState,
    processAction: (LegalAgeAction) -> Unit
) =
    when (dialogState) {
        is DialogState.LegalAgeDialogState -> {
            // The named arguments resolve to the messageType overload in the other file, not the
            // state-taking LegalAgeDialog below; confirming hands the state's cart data back to
            // the handler.
            LegalAgeDialog(
                messageType = dialogState.messageType,
                onConfirm = { processAction(LegalAgeAction.ConfirmLegalAge(dialogState.cartValidationData)) },
                onDismiss = { processAction(LegalAgeAction.DismissLegalAge) }
            )
        }

        // Dismissing this dialog also reports DismissLegalAge, so handlers get the same action
        // from either dialog.
        DialogState.CancellationSuccess -> {
            PostOrderAlertDialog(
                title = stringResource(R.string.post_order_cancellation_success_dialog_title),
                content = stringResource(R.string.post_order_cancellation_success_dialog_content),
                onDialogDismiss = { processAction(LegalAgeAction.DismissLegalAge) }
            )
        }

        DialogState.Hidden -> { /* do nothing */
        }
    }

/** The search screen's name for ProcessDialogState. */
@Composable
internal fun LegalAgeDialog(dialogState: DialogState, onDialogResult: (LegalAgeAction) -> Unit) = ProcessDialogState(dialogState, onDialogResult)

/** The category screen's name for ProcessDialogState. */
@Composable
internal fun RenvanorDialogHandler(dialogState: DialogState, processDialogAction: (LegalAgeAction) -> Unit) = ProcessDialogState(dialogState, processDialogAction)
