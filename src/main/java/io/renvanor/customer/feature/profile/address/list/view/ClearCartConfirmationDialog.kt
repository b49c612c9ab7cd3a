package io.renvanor.customer.feature.profile.address.list.view

import androidx.appcompat.c
import androidx.compose.runtime.Composable
import com.dravirel.getgoodys.R
import io.renvanor.customer.uicore.component.MessageDialog

/**
 * Asks the user to confirm clearing the cart during address selection; both buttons only forward
 * to the given callbacks.
 */
@Composable
fun ClearCartConfirmationDialog(onConfirm: () -> Unit, onDismiss: () -> Unit) {
    // All four texts come from string resources, so wording changes belong there.
    MessageDialog(
        title = c.T(R.string.common_address_selection_clear_cart_confirmation_title),
        description = c.T(R.string.common_address_selection_clear_cart_confirmation_description),
        confirmButtonText = c.T(R.string.common_address_selection_clear_cart_confirmation_confirm_button),
        dismissButtonText = c.T(R.string.common_address_selection_clear_cart_confirmation_dismiss_button),
        onConfirm = onConfirm,
        onDismiss = onDismiss,
    )
}
