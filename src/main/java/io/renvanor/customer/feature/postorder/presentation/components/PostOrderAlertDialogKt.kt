/*
 * Shows a Material alert dialog with a styled title and body, where both the OK button and an
 * outside dismiss request call the same onDialogDismiss callback, so any way of closing has the
 * same effect.
 */
package io.renvanor.customer.feature.postorder.presentation.components

import androidx.compose.material.AlertDialog
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

@Composable
fun PostOrderAlertDialog(
    title: String,
    content: String,
    onDialogDismiss: () -> Unit,
) = AlertDialog(
    onDismissRequest = onDialogDismiss,
    confirmButton = {
        TextButton(onClick = onDialogDismiss) {
            // The OK label comes from the platform's android.R strings rather than an app
            // resource, so it follows the device locale.
            Text(text = stringResource(id = android.R.string.ok))
        }
    },
    title = { Text(text = title, style = MaterialTheme.typography.h2) },
    text = { Text(text = content, style = MaterialTheme.typography.body2) },
)

/** PostOrderAlertDialog under the name and parameters the post-order screen calls it by. */
@Composable
fun InfoDialog(title: String, content: String, onDismiss: () -> Unit) = PostOrderAlertDialog(title, content, onDismiss)
