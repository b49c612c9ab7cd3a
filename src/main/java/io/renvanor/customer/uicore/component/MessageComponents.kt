/*
 * Draws a rounded, bordered message card laid out as a row: an optional emoji, a column holding an
 * optional title above the styled message body, and an optional trailing action. The
 * BannerVariant's colors() supplies the border, background, title and action-button colors, so all
 * of them follow one variant. Child semantics are merged so accessibility services treat the card
 * as a single node. Size changes are animated when the content changes.
 */
package io.renvanor.customer.uicore.component

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.sp
import io.renvanor.customer.uicore.component.internal.StyledText
import io.renvanor.customer.uicore.component.internal.TextSource
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions

/**
 * Close button sized to the grid3 dimension. The call inside resolves to Material's IconButton,
 * because this overload takes only onClick and cannot accept the modifier and content passed
 * there.
 */
@Composable
private fun IconButton(
    onClick: () -> Unit
) {
    IconButton(
        onClick = onClick,
        modifier = Modifier.size(LocalJungleDimensions.current.grid3)
    ) {
        Icon(imageVector = Icons.Filled.Close, contentDescription = null)
    }
}

/**
 * Compact text button colored from the variant's buttonColors. It is grid3 tall, with grid1
 * horizontal and grid0_5 vertical padding, and its label uses the button typography at 13sp.
 */
@Composable
private fun ActionTextButton(
    onClick: () -> Unit,
    text: String,
    variant: BannerVariant
) {
    TextButton(
        modifier = Modifier.height(LocalJungleDimensions.current.grid3),
        onClick = onClick,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = with(BannerVariant) { variant.colorsFor() }.colors.containerColor,
                contentColor = with(BannerVariant) { variant.colorsFor() }.colors.contentColor
            ),
        contentPadding = PaddingValues(
            start = LocalJungleDimensions.current.grid1,
            top = LocalJungleDimensions.current.grid0_5,
            end = LocalJungleDimensions.current.grid1,
            bottom = LocalJungleDimensions.current.grid0_5
        )
    ) {
        Text(
            text = text,
            style = MaterialTheme.typography.button.copy(fontSize = 13.sp)
        )
    }
}

/**
 * Title and action default to null, so a call with only style and message renders just the message
 * text.
 */
@Composable
internal fun MessageCard(
    style: BannerVariant,
    message: TextSource,
    modifier: Modifier = Modifier,
    title: NotificationCardTitle? = null,
    action: DialogAction? = null,
) {
    // Once its close button is tapped, the card draws nothing while it stays composed.
    var closed by remember { mutableStateOf(false) }
    if (closed) return
    val shapes = MaterialTheme.shapes.medium
    val colors = with(BannerVariant) { style.colorsFor() }
    val dimens = LocalJungleDimensions.current
    Row(
        modifier = modifier
            .animateContentSize()
            .fillMaxWidth()
            .border(dimens.grid0_25, colors.borderColor, shapes)
            .background(colors.colors.containerColor, shapes)
            .padding(dimens.grid2)
            .semantics(mergeDescendants = true) {}
    ) {
        // isNullOrBlank is true when title or its emoji is null, so this branch runs only when
        // both exist and the emoji is non-blank, and the !! below cannot throw.
        if (!title?.emoji.isNullOrBlank()) {
            Text(
                modifier = Modifier.padding(end = dimens.grid1),
                text = title!!.emoji!!,
            )
        }

        // weight(1f) gives the text column all remaining width, so the emoji and the action keep
        // their natural size at the row's edges.
        Column(modifier = Modifier.weight(1f)) {
            title?.let {
                Text(
                    modifier = Modifier.padding(bottom = dimens.grid1),
                    color = colors.textTint,
                    text = it.title,
                    style = MaterialTheme.typography.h3,
                )
            }
            StyledText(
                style = MaterialTheme.typography.body2,
                text = message
            )
        }

        (action)?.let {
            Box {
                // Any other DialogAction type falls to the else branch and leaves the Box empty.
                when (it) {
                    // CloseAction carries no callback of its own.
                    is DialogAction.CloseAction -> IconButton(onClick = { closed = true })
                    is DialogAction.ButtonAction -> ActionTextButton(onClick = it.action, text = it.text, variant = style)
                    else -> {}
                }
            }
        }
    }
}
