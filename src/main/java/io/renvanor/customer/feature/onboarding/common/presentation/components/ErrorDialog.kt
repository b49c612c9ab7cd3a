/*
 * Shows an ErrorView inside a dialog. Its title is the given message, or the generic error string
 * when no message is passed.
 */
package io.renvanor.customer.feature.onboarding.common.presentation.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import com.dravirel.getgoodys.R
import io.renvanor.customer.uicore.component.ErrorView

@Composable
fun ErrorDialog(
    message: String = stringResource(R.string.common_generic_error_message),
    onDismiss: () -> Unit,
    onTryAgainClicked: () -> Unit,
) {
    // A back press or an outside tap calls onDismiss, and the ErrorView's primary button calls
    // onTryAgainClicked.
    Dialog(
        onDismissRequest = onDismiss,
        content = {
            ErrorView(
                title = message,
                buttonPrimary = onTryAgainClicked
            )
        }
    )
}
