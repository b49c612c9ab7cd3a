package io.renvanor.customer.uicore.component

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import io.renvanor.customer.uicore.theme.JungleTheme
import io.renvanor.customer.uicore.theme.heading

/**
 * A text button showing an icon followed by a text.
 *
 * Renders a [TextButton] with the icon [iconRes], a spacer and the text [textRes].
 *
 * @param modifier Modifier applied to the button.
 * @param textRes the string resource ID of the text.
 * @param iconRes the drawable resource ID of the icon shown before the text.
 * @param onClick Callback invoked when the button is clicked.
 */
@Composable
fun IconTextButton(
  modifier: Modifier = Modifier,
  @StringRes textRes: Int,
  @DrawableRes iconRes: Int,
  onClick: () -> Unit,
) {
  // No enabled flag is passed, so TextButton keeps its default and the button is always clickable.
  TextButton(
    onClick = onClick,
    modifier = modifier,
  ) {
    // With no contentDescription, the icon is announced by nothing of its own. Accessibility
    // relies on the text beside it.
    Icon(
      painter = androidx.appcompat.a.t(iconRes, currentComposer),
      contentDescription = null,
      tint = JungleTheme.colors.onBackground,
    )
    // Gap between icon and text, sized by JungleTheme.dimensions.grid1_5.
    androidx.compose.foundation.layout.Spacer(
      androidx.compose.foundation.layout.u1.o(Modifier, JungleTheme.dimensions.grid1_5),
      currentComposer,
      0,
    )
    // Same onBackground color as the icon, so both render alike.
    Text(
      text = androidx.appcompat.c.T(textRes, currentComposer),
      color = JungleTheme.colors.onBackground,
      style = MaterialTheme.typography.heading,
    )
  }
}
