/*
 * Wraps locationNotGivenPopup in a Dialog and forwards the button callback to it; when onDismiss
 * is null, NoOpAction is passed as the dismiss handler instead.
 */
package io.renvanor.customer.common.address.presentation.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog
import io.renvanor.customer.uicore.component.locationNotGivenPopup

@Composable
fun ConfirmPopup(
    onButtonClick: () -> Unit,
    onDismiss: (() -> Unit)? = null,
) {
    Dialog(
        onDismissRequest = onDismiss ?: NoOpAction,
        content = {
            locationNotGivenPopup(
                onButtonClick = onButtonClick,
            )
        }
    )
}
