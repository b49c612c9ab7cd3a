/*
 * Shows the force-update popup inside a dialog whose dismiss requests are ignored, so only the
 * popup's button callback reaches the caller.
 */
package io.renvanor.customer.common.appupdate.presentation

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog
import io.renvanor.customer.uicore.component.forceUpdatePopup

@Composable
fun AppUpdateScreen(onButtonClick: () -> Unit) {
    Dialog(
        onDismissRequest = NoOpAction,
        content = {
            forceUpdatePopup(onButtonClick = onButtonClick)
        },
    )
}
