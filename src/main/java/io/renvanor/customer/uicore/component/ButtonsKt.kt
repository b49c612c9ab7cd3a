/*
 * Draws the app's themed buttons on top of Material components. Button fixes the height, caps the
 * width, flattens the elevation and applies variant colors and border, and it replaces its label
 * with a loading indicator while loading. OpacityButton places a Button inside a full-width box
 * painted with the theme background, either solid or at 90% alpha. TextButton shares colorsFor and
 * borderFor but is shorter and has no width cap. colorsFor selects colors by variant ordinal, and
 * borderFor outlines only SECONDARY.
 */
package io.renvanor.customer.uicore.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.renvanor.customer.uicore.component.internal.ThemedText
import io.renvanor.customer.uicore.theme.ButtonMaxWidth
import io.renvanor.customer.uicore.theme.DisabledButtonColor
import io.renvanor.customer.uicore.theme.InverseButtonColor
import io.renvanor.customer.uicore.theme.LocalColors
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions
import io.renvanor.libraries.thejungle.foundation.LocalJungleTypography
import io.renvanor.libraries.thejungle.foundation.LocalSpacing

/**
 * Also used as the loading indicator's size, so the indicator square is exactly as tall as the
 * button.
 */
public val ButtonHeight: Dp = 48.dp

public val TextButtonHeight: Dp = 24.dp

@Composable
public fun Button(
  onClick: () -> Unit,
  text: String,
  modifier: Modifier = Modifier,
  variant: ButtonVariant = ButtonVariant.PRIMARY,
  enabled: Boolean = true,
  loading: Boolean = false
) {
  // The caller's modifier comes first, so these height and max-width constraints are applied after
  // anything the caller sets.
  val buttonModifier = modifier.height(ButtonHeight).widthIn(max = ButtonMaxWidth)
  val colors = colorsFor(variant)
  val border = borderFor(variant)
  val horizontalPadding = LocalSpacing.current.large
  // Vertical padding is zero so the whole 48dp height is available to the label or indicator.
  val contentPadding = PaddingValues(horizontal = horizontalPadding, vertical = 0.dp)
  val shape = MaterialTheme.shapes.medium
  // Only the resting elevation is zeroed, and pressed and other states keep the ButtonDefaults
  // values.
  val elevation = ButtonDefaults.elevation(defaultElevation = 0.dp)
  androidx.compose.material.Button(
    onClick = { onClick() },
    modifier = buttonModifier,
    enabled = enabled,
    elevation = elevation,
    shape = shape,
    border = border,
    colors = colors,
    contentPadding = contentPadding
  ) {
    // Loading does not disable the button, so enabled alone decides whether onClick fires.
    if (loading) {
      // A square of ButtonHeight would fill the button vertically, so the small vertical padding
      // shrinks the drawn indicator inside it.
      val indicatorModifier = Modifier
        .size(ButtonHeight)
        .padding(vertical = LocalSpacing.current.small)
      // Reads contentColor from the same colorsFor result, so the indicator follows the label
      // color in both the enabled and disabled states.
      LoadingIndicator(
        modifier = indicatorModifier,
        color = colorsFor(variant).contentColor(enabled).value
      )
    } else {
      ThemedText(text = text)
    }
  }
}

@Composable
public fun OpacityButton(
  onClick: () -> Unit,
  text: String,
  modifier: Modifier = Modifier,
  variant: ButtonVariant = ButtonVariant.PRIMARY,
  enabled: Boolean = true,
  backgroundMode: BackgroundMode = BackgroundMode.OPAQUE
) {
  // Background by declaration order of BackgroundMode: full color, then 90% alpha.
  val backgroundColor = when (backgroundMode.ordinal) {
    0 -> LocalColors.current.background
    // At alpha 0.9, whatever lies behind the box shows through at 10% strength.
    1 -> LocalColors.current.background.copy(alpha = 0.9f)
    else -> throw NoWhenBranchMatchedException()
  }
  Box(modifier = modifier.fillMaxWidth().background(backgroundColor)) {
    val verticalPadding = LocalSpacing.current.large
    // loading is not forwarded, so this button always shows its text.
    Button(
      onClick = onClick,
      text = text,
      modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = LocalJungleDimensions.current.grid5, vertical = verticalPadding),
      variant = variant,
      enabled = enabled
    )
  }
}

@Composable
public fun TextButton(
  onClick: () -> Unit,
  text: String,
  modifier: Modifier = Modifier,
  variant: ButtonVariant = ButtonVariant.PRIMARY,
  enabled: Boolean = true,
  padding: PaddingValues = PaddingValues(
    horizontal = LocalSpacing.current.small,
    vertical = LocalJungleDimensions.current.grid0_5
  )
) {
  // The height is fixed at 24dp, and unlike Button no max width is applied.
  val buttonModifier = modifier.height(TextButtonHeight)
  val colors = colorsFor(variant)
  val border = borderFor(variant)
  androidx.compose.material.TextButton(
    onClick = onClick,
    modifier = buttonModifier,
    enabled = enabled,
    border = border,
    colors = colors,
    contentPadding = padding
  ) {
    // The explicit 13.sp takes precedence over the font size in the given style.
    Text(
      text = text,
      fontSize = 13.sp,
      style = LocalJungleTypography.current.paragraph.small.regular
    )
  }
}

// Colors by declaration order of ButtonVariant.
@Composable
public fun colorsFor(variant: ButtonVariant): ButtonColors =
  when (variant.ordinal) {
    // This is the only branch that sets disabled colors, and the other branches fall back to the
    // ButtonDefaults disabled colors.
    0 -> ButtonDefaults.buttonColors(
      backgroundColor = LocalColors.current.primary,
      contentColor = LocalColors.current.onPrimary,
      disabledBackgroundColor = DisabledButtonColor,
      disabledContentColor = LocalColors.current.onPrimary
    )
    1 -> ButtonDefaults.buttonColors(
      backgroundColor = LocalColors.current.background,
      contentColor = LocalColors.current.onBackground
    )
    2 -> ButtonDefaults.buttonColors(
      backgroundColor = LocalColors.current.secondary,
      contentColor = LocalColors.current.onSecondary
    )
    3 -> ButtonDefaults.buttonColors(
      backgroundColor = LocalColors.current.background,
      contentColor = LocalColors.current.onSurface
    )
    4 -> ButtonDefaults.buttonColors(
      backgroundColor = InverseButtonColor,
      contentColor = LocalColors.current.primary
    )
    else -> throw NoWhenBranchMatchedException()
  }

@Composable
public fun borderFor(variant: ButtonVariant): BorderStroke? =
  if (variant == ButtonVariant.SECONDARY) {
    val width = LocalJungleDimensions.current.grid0_25
    BorderStroke(width, SolidColor(LocalColors.current.primary))
  } else {
    // A null border means the Material button draws no outline.
    null
  }
