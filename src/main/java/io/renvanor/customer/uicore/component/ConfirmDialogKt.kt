/*
 * Shows a centred confirmation dialog with a close icon, a title, a message and one full-width
 * confirm button on a padded surface. ConfirmDialog routes the window's dismiss requests and the
 * close icon to onDismiss, while onConfirm fires only from the button. TextOverlayDialog forwards
 * its arguments by position, so onConfirmed becomes onConfirm and onDismissRequest becomes
 * onDismiss, and reordering either parameter list swaps the callbacks.
 */
package io.renvanor.customer.uicore.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.dravirel.getgoodys.R
import io.renvanor.common.extensions.testTag
import io.renvanor.customer.uicore.theme.LocalColors
import io.renvanor.libraries.thejungle.foundation.JungleDimensionsProvider

@Composable
fun ConfirmDialog(
    title: String,
    message: String,
    buttonText: String,
    dismissOnBackPress: Boolean = false,
    dismissOnClickOutside: Boolean = false,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Both flags default to false, so unless a caller enables them the close icon is the only way
    // to reach onDismiss; the properties are passed by position, so the back-press flag must come
    // first.
    Dialog(
        onDismissRequest = onDismiss,
        DialogProperties(dismissOnBackPress, dismissOnClickOutside),
    ) {
        // Width is filled before padding, so the surface spans the window minus grid1 on each side
        // instead of overflowing it.
        Surface(
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = JungleDimensionsProvider.current.grid1),
            elevation = JungleDimensionsProvider.current.spacingTiny
        ) {
            // The background comes before the padding, so the surface colour also lies under the
            // inner padding; the top inset is spacingMedium, while the other sides use grid1.
            Column(
                modifier = Modifier
                    .background(
                        color = LocalColors.current.surface,
                        shape = RectangleShape
                    ).padding(
                        start = JungleDimensionsProvider.current.grid1,
                        end = JungleDimensionsProvider.current.grid1,
                        top = JungleDimensionsProvider.current.spacingMedium,
                        bottom = JungleDimensionsProvider.current.grid1
                    )
            ) {
                // The icon is aligned to the column's end and calls onDismiss on tap whatever the
                // dismiss flags are.
                Icon(
                    painter = painterResource(id = R.drawable.ic_standard_close),
                    contentDescription = "",
                    modifier = Modifier
                        .align(Alignment.End)
                        .clickable { onDismiss() }
                )

                // A zero-size spacer padded on all sides, so the vertical gap is twice
                // spacingSmall; for example, 16dp when spacingSmall is 8dp.
                Spacer(modifier = Modifier.padding(JungleDimensionsProvider.current.spacingSmall))

                Text(
                    modifier = Modifier.fillMaxWidth(1f),
                    text = title, style = MaterialTheme.typography.h2,
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.padding(JungleDimensionsProvider.current.spacingSmall))

                Text(
                    modifier = Modifier.fillMaxWidth(1f),
                    text = message, style = MaterialTheme.typography.body2,
                    textAlign = TextAlign.Center
                )

                // The button carries the same confirm-button test tag as ConfirmButtonLambda, so
                // UI tests find either one by a single string.
                Button(
                    onClick = onConfirm,
                    modifier = Modifier
                        .padding(top = JungleDimensionsProvider.current.spacingLarge)
                        .fillMaxWidth()
                        .testTag(stringResource(id = R.string.test_tag_dialog_confirm_Button)),
                    text = buttonText
                )
            }
        }
    }
}

/** ConfirmDialog under the name and parameters the post-order screen calls it by. */
@Composable
fun TextOverlayDialog(
    title: String,
    description: String,
    dismissText: String,
    dismissOnBackPress: Boolean,
    dismissOnClickOutside: Boolean,
    onDismissRequest: () -> Unit,
    onConfirmed: () -> Unit,
) = ConfirmDialog(title, description, dismissText, dismissOnBackPress, dismissOnClickOutside, onConfirmed, onDismissRequest)
