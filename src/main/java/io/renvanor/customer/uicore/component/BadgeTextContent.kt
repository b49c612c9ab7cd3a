/*
 * Returns a RowScope composable lambda that draws the given text in bold 12sp caption style.
 */
package io.renvanor.customer.uicore.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * The colour is contentColorFor(MaterialTheme.colors.error), which is the theme's content colour
 * for an error-coloured surface.
 */
internal fun BadgeTextContent(
    text: String
): @Composable RowScope.() -> Unit = {
  Text(
      text = text,
      color = contentColorFor(MaterialTheme.colors.error),
      style = MaterialTheme.typography.caption.copy(
          fontSize = 12.sp,
          fontWeight = FontWeight.Bold
      )
  )
}
