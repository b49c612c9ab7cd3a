/*
 * Thin wrapper over Material Text that fixes alignment, overflow and line limit, while the caller
 * supplies the text, modifier and style.
 */
package io.renvanor.customer.uicore.component.internal

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow

/**
 * Renders [text] centered in at most two lines, ellipsized when it is longer.
 */
@Composable
internal fun ThemedText(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = MaterialTheme.typography.button
) {
    // The ellipsis appears only once the text passes the two-line limit, and it is placed at the
    // end of the second line.
    Text(
        text = text,
        modifier = modifier,
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
        style = style
    )
}
