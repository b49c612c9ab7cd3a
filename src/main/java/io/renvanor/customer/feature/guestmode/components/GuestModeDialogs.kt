/*
 * Shows the sign-up confirmation dialog from a DialogState and turns its two buttons into
 * GuestModeAction values. The caller owns both the state and the handler. The dialog is drawn only
 * for Showing, and its buttons only send an action through processAction, so it stays open until
 * the caller changes the state to Hidden.
 */
package io.renvanor.customer.feature.guestmode.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.dravirel.getgoodys.R
import io.renvanor.common.extensions.dialogModifier
import io.renvanor.common.testTags.NamedTestTag
import io.renvanor.customer.uicore.component.ConfirmationDialog
import io.renvanor.customer.uicore.component.internal.DialogMessage

@Composable
fun DialogForState(state: DialogState, processAction: (GuestModeAction) -> Unit) {
    when (state) {
        // The when has no else branch, so every DialogState case must be handled here, and a new
        // case will not compile until it gets a branch.
        DialogState.Showing -> ConfirmDialog(
            onConfirm = { processAction(GuestModeAction.ConfirmAction) },
            onDismiss = { processAction(GuestModeAction.DismissAction) },
        )

        DialogState.Hidden -> Unit
    }
}

/**
 * Tests find the dialog through NamedTestTag. dialogModifier is chained onto the caller's
 * modifier, so the caller's settings are kept.
 */
@Composable
fun ConfirmDialog(onConfirm: () -> Unit, onDismiss: () -> Unit, modifier: Modifier = Modifier) {
    NamedTestTag(stringResource(R.string.test_tag_sign_up_dialog)) {
        ConfirmationDialog(
            stringResource(R.string.browsing_mode_popup_title),
            DialogMessage.Resource(R.string.browsing_mode_popup_message),
            stringResource(R.string.browsing_mode_bottom_button),
            stringResource(R.string.browsing_mode_popup_button_cancel),
            onConfirm,
            onDismiss,
            modifier.dialogModifier(),
        )
    }
}
