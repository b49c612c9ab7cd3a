/*
 * Builds a two-button confirmation dialog whose title, message and both button labels come from
 * the clear-cart string resources, leaving layout and button handling to ConfirmationDialog.
 */
package io.renvanor.customer.feature.profile.address.list.view

import androidx.compose.ui.res.stringResource
import androidx.compose.runtime.Composable
import com.dravirel.getgoodys.R
import io.renvanor.customer.uicore.component.ConfirmationDialog
import io.renvanor.customer.uicore.component.internal.DialogMessage

@Composable
fun ClearCartConfirmationDialog(onConfirm: () -> Unit, onDismiss: () -> Unit) {
    // The message is wrapped in DialogMessage.Text, and onConfirm and onDismiss are passed through
    // unchanged, so the caller decides what each button does and whether the dialog closes.
    ConfirmationDialog(
        title = stringResource(R.string.common_address_selection_clear_cart_confirmation_title),
        message = DialogMessage.Text(stringResource(R.string.common_address_selection_clear_cart_confirmation_description)),
        confirmText = stringResource(R.string.common_address_selection_clear_cart_confirmation_confirm_button),
        cancelText = stringResource(R.string.common_address_selection_clear_cart_confirmation_dismiss_button),
        onConfirm = onConfirm,
        onDismiss = onDismiss,
    )
}
