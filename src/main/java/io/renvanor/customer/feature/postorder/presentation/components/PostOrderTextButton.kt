/*
 * Places a text button and a close-icon button side by side in a row. The text button calls
 * onClick and the icon calls onSecondaryClick, keeping the two actions separate. The caller's
 * modifier applies to the row, not to either button.
 */
package io.renvanor.customer.feature.postorder.presentation.components

import androidx.compose.foundation.layout.Row
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

@Composable
fun PostOrderTextButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
    onSecondaryClick: () -> Unit,
) = Row(modifier = modifier) {
    TextButton(onClick = onClick) {
        Text(text = text, textAlign = TextAlign.Center)
    }
    TextButton(onClick = onSecondaryClick) {
        Icon(imageVector = Icons.Default.Close, contentDescription = null)
    }
}
