/*
 * Draws a 40 dp tall, centered text label in green medium paragraph style that runs one callback
 * on tap and another on long press.
 */
package io.renvanor.customer.common.ui

import io.renvanor.libraries.thejungle.foundation.JungleColors
import io.renvanor.libraries.thejungle.foundation.LocalJungleTypography
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import io.renvanor.customer.uicore.theme.AppTheme

@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun ActionButtonContent(
    modifier: Modifier = Modifier,
    text: String = "",
    onClick: () -> Unit,
    onLongClick: () -> Unit = {},
) {
    // Because onLongClick defaults to an empty lambda, a long press is still handled as its own
    // gesture: it does nothing and does not fall back to onClick.
    Box(
        modifier = modifier
            .height(40.dp)
            .combinedClickable(
                onClick = onClick,
                onLongClick = onLongClick
            ),
        contentAlignment = Alignment.Center
    ) {
        // Overflowing text ends in an ellipsis. With the default empty text, the box still keeps
        // its 40 dp height and stays clickable.
        BaseText(
            text = text,
            style = LocalJungleTypography.current.paragraph.medium.medium,
            textColor = JungleColors.Green,
            overflow = TextOverflow.Ellipsis
        )
    }
}
