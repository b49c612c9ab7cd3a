/*
 * Adds a placeholder overlay with a fade highlight to any Modifier, taking its colors from the
 * palette in LocalColors.
 */
package io.renvanor.customer.uicore.extensions

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.RectangleShape
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.fade
import com.google.accompanist.placeholder.placeholder
import io.renvanor.customer.uicore.theme.LocalColors

/**
 * Apply a placeholder with fade animation.
 *
 * @param visible should the placeholder be visible
 */
internal fun Modifier.placeholder(visible: Boolean): Modifier = composed {
    // composed lets this modifier read LocalColors at composition time. The placeholder therefore
    // follows whichever palette the nearest provider supplies, or defaultColors when there is
    // none.
    val bgColor = LocalColors.current.onError
    val highlightColor = LocalColors.current.border
    val animation = PlaceholderHighlight.fade(highlightColor = highlightColor)
    placeholder(
        visible = visible,
        color = bgColor,
        highlight = animation,
        shape = RectangleShape
    )
}
