/*
 * Captures the modifier and colour into a composable lambda that calls FloatTransitionSpec when it
 * is invoked.
 */
package io.renvanor.customer.uicore.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

internal fun TintedContent(
    modifier: Modifier,
    color: Color
): @Composable () -> Unit = {
  FloatTransitionSpec(modifier, color)
}
