/*
 * Draws an icon button that calls onClick when tapped. It shows the standard close drawable unless
 * another painter is passed. contentDescription is the label that accessibility services announce
 * for it.
 */
package io.renvanor.customer.common.ui

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import com.dravirel.getgoodys.R

@Composable
fun CloseButton(
  onClick: () -> Unit,
  contentDescription: String,
  painter: Painter = painterResource(id = R.drawable.ic_standard_close),
) {
  IconButton(
    onClick = onClick,
  ) {
    Icon(
      painter = painter,
      contentDescription = contentDescription,
    )
  }
}
