/*
 * Renders a dismissible notification banner as a rounded surface holding a single row. The status
 * supplies the stripe colour and the default icon through resolveColor and iconRes, while the
 * message fills the flexible middle. Spacing and sizes come from LocalJungleDimensions, and the
 * surface and button backgrounds come from LocalColors.
 */
package io.renvanor.customer.uicore.component

import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions
import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import com.dravirel.getgoodys.R
import io.renvanor.common.extensions.withTestTag
import io.renvanor.customer.uicore.theme.LocalColors
import io.renvanor.customer.uicore.theme.SnackbarMinHeight

/**
 * Banner with a coloured leading stripe, icon, message and close button. iconRes and color
 * override the status's icon and tint; dismiss defaults to a no-op, but the close button is still
 * shown.
 */
@Composable
fun MessageBanner(
    modifier: Modifier = Modifier,
    message: String,
    status: NotificationStatus,
    @DrawableRes
    iconRes: Int? = null,
    color: Color? = null,
    dismiss: () -> Unit = {}
) {
  // Tags the surface with the snackbar test tag string and merges descendant semantics, so the
  // icon, text and button are read as one accessibility node. defaultMinSize keeps the banner at
  // least SnackbarMinHeight tall but lets it grow for longer messages.
  Surface(
      modifier = modifier
          .withTestTag(stringResource(R.string.test_tag_product_snackbar))
          .defaultMinSize(minHeight = SnackbarMinHeight)
          .semantics(mergeDescendants = true) {},
      shape = RoundedCornerShape(LocalJungleDimensions.current.grid1),
      color = LocalColors.current.surface
  ) {
    // Children are centred vertically, so the icon and close button stay level with the middle of
    // the message when it wraps.
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
      // Coloured stripe on the leading edge
      Divider(
          modifier = Modifier
              .background(status.resolveColor(), RectangleShape)
              .fillMaxHeight()
              .width(LocalJungleDimensions.current.grid0_5)
      )
      Spacer(Modifier.width(LocalJungleDimensions.current.grid1))
      // Only the icon takes the overrides; the stripe always keeps status.resolveColor(), so a custom color
      // gives a two-colour banner.
      Icon(
          painter = painterResource(iconRes ?: status.iconRes),
          contentDescription = null,
          modifier = Modifier.size(LocalJungleDimensions.current.grid4),
          tint = color ?: status.resolveColor()
      )
      // The gaps are grid1 after the stripe, grid2 between the icon and the text, and grid0_5
      // before the close button.
      Spacer(Modifier.width(LocalJungleDimensions.current.grid2))
      // weight(1f) gives the text all the width left after the fixed stripe, icons and spacers, so
      // long messages wrap rather than push the close button out.
      Text(
          text = message,
          modifier = Modifier
              .weight(1f)
              .padding(vertical = LocalJungleDimensions.current.grid0_5),
          style = MaterialTheme.typography.body2
      )
      Spacer(Modifier.width(LocalJungleDimensions.current.grid0_5))
      // dismiss is passed straight through and the banner holds no state, so the caller must
      // remove it from composition to hide it.
      IconButton(
          onClick = dismiss,
          modifier = Modifier
              .background(LocalColors.current.background, CircleShape)
              .size(LocalJungleDimensions.current.grid4)
      ) {
        // With a null contentDescription, the button carries no accessibility label of its own.
        Icon(Icons.Filled.Close, contentDescription = null)
      }
      // The closing grid1 gap keeps the button off the edge of the surface.
      Spacer(Modifier.width(LocalJungleDimensions.current.grid1))
    }
  }
}
