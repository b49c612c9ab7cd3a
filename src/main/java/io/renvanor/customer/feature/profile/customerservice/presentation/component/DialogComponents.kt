/*
 * Renders a generic error popup in a dialog while the state is an error, taking the message from
 * that state's string resource.
 */
package io.renvanor.customer.feature.profile.customerservice.presentation.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import com.dravirel.getgoodys.R
import io.renvanor.customer.uicore.component.alertPopup

@Composable
fun ErrorDialog(
    state: DialogState,
    onDismissed: () -> Unit,
) {
    // Any other state draws nothing, so replacing the state hides the dialog.
    if (state is DialogState.Error) {
        Dialog(
            onDismissRequest = onDismissed,
        ) {
            // Dismissing outside the popup and pressing its button both invoke onDismissed.
            alertPopup(
                emoji = stringResource(R.string.common_generic_error_emoji),
                title = stringResource(R.string.common_generic_error_title),
                message = stringResource(id = state.message),
                buttonText = stringResource(R.string.post_order_cancellation_accept_button),
                onButtonClick = onDismissed,
            )
        }
    }
}
