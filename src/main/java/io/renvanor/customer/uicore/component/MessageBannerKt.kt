package io.renvanor.customer.uicore.component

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
import com.facebook.internal.security.b
import io.renvanor.common.extensions.withTestTag
import io.renvanor.customer.uicore.theme.LocalCustomerColors
import io.renvanor.customer.uicore.theme.SnackbarMinHeight
import io.renvanor.libraries.thejungle.foundation.LocalRadius
import kotlin.jvm.internal.c0

/**
 * Banner with a coloured leading stripe, icon, message and close button. iconRes and color
 * override the type's icon and tint; onDismiss defaults to a no-op, but the close button is still
 * shown.
 */
@Composable
fun MessageBanner(
    modifier: Modifier = Modifier,
    message: String,
    type: NotificationStatus,
    @DrawableRes
    iconRes: Int? = null,
    color: Color? = null,
    onDismiss: () -> Unit = {}
) {
  // mergeDescendants lets accessibility services treat the banner as one node; both icons have
  // null descriptions, so the message text is what gets spoken.
  Surface(
      modifier = c0.j(
          modifier
              .withTestTag(stringResource(R.string.test_tag_product_snackbar))
              .defaultMinSize(minHeight = SnackbarMinHeight)
      ).semantics(mergeDescendants = true) {},
      shape = RoundedCornerShape(LocalRadius.current.small),
      color = LocalCustomerColors.current.snackbarBackground
  ) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
      // Coloured stripe on the leading edge
      Divider(
          modifier = Modifier
              .background(type.color, RectangleShape)
              .fillMaxHeight()
              .width(b.B().xxSmall)
      )
      Spacer(Modifier.width(b.B().small))
      // Only the icon takes the overrides; the stripe always keeps type.color, so a custom color
      // gives a two-colour banner.
      Icon(
          painter = painterResource(iconRes ?: type.icon),
          contentDescription = null,
          modifier = Modifier.size(b.B().xLarge),
          tint = color ?: type.color
      )
      Spacer(Modifier.width(b.B().medium))
      // weight(1f) lets long messages wrap instead of pushing the close button out of the row.
      Text(
          text = message,
          modifier = Modifier
              .weight(1f)
              .padding(vertical = b.B().xSmall),
          style = MaterialTheme.typography.body2
      )
      Spacer(Modifier.width(b.B().xSmall))
      IconButton(
          onClick = onDismiss,
          modifier = Modifier
              .background(LocalCustomerColors.current.closeButtonBackground, CircleShape)
              .size(b.B().xLarge)
      ) {
        Icon(Icons.Filled.Close, contentDescription = null)
      }
      Spacer(Modifier.width(b.B().small))
    }
  }
}
