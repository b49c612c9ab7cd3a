/*
 * Compose building blocks for snackbars and single-line text, padded at the sides by the theme's
 * grid2 dimension from LocalJungleDimensions. JungleSnackbarHost renders whatever hostState
 * queues, while DroppedSnack draws one snackbar directly, without any host state.
 */
package io.renvanor.customer.common.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions

/**
 * Shows the snackbars of [hostState], lifted [bottomPadding] above the bottom edge.
 */
@Composable
fun JungleSnackbarHost(hostState: SnackbarHostState, bottomPadding: Dp) {
    // The host draws the default Snackbar for each message that hostState shows.
    SnackbarHost(
        hostState = hostState,
        modifier = Modifier.padding(
            start = LocalJungleDimensions.current.grid2,
            end = LocalJungleDimensions.current.grid2,
            bottom = bottomPadding
        )
    )
}

/**
 * One snackbar showing [message], lifted [offset] dp; its action dismisses it through [onDismiss].
 */
@Composable
fun DroppedSnack(message: String, onDismiss: () -> Unit, offset: Float) {
    // offset is read as dp, so 8f lifts the snackbar by 8.dp.
    Snackbar(
        modifier = Modifier.padding(
            start = LocalJungleDimensions.current.grid2,
            end = LocalJungleDimensions.current.grid2,
            bottom = offset.dp
        ),
        action = {
            TextButton(onClick = onDismiss) { Text(text = "\u2715") }
        }
    ) {
        Text(text = message)
    }
}

/**
 * Plain text in [style] drawn in [textColor].
 */
@Composable
internal fun BaseText(
    text: String,
    style: TextStyle,
    textColor: Color,
    modifier: Modifier = Modifier,
    overflow: TextOverflow = TextOverflow.Clip
) {
    // maxLines = 1 keeps the text on one line, and with the default Clip overflow longer text is
    // cut at the edge.
    Text(text = text, modifier = modifier, color = textColor, style = style, overflow = overflow, maxLines = 1)
}
