/*
 * Renders a favorite toggle whose checked state is owned by the caller. Each tap is forwarded
 * through onCheckedChanged, and the button redraws when the caller passes back a new checked
 * value. Inside ToggleIconButton, the icon and tint are picked from checked. A transition on
 * checked drives a scale value, and GraphicsLayerScaleBlock applies that value to the icon's
 * graphics layer. When the new state is checked and the button is enabled, the device also
 * vibrates.
 */
package io.renvanor.customer.uicore.component

import android.annotation.SuppressLint
import androidx.annotation.DrawableRes
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.dravirel.getgoodys.R
import io.renvanor.common.extensions.testTag
import io.renvanor.customer.uicore.extensions.getVibrator
import io.renvanor.customer.uicore.extensions.vibrateIf
import io.renvanor.customer.uicore.theme.LocalColors
import io.renvanor.libraries.thejungle.foundation.LocalJungleColors
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions

/**
 * Default outer size of the toggle, passed to ToggleIconButton as size.
 */
val FavoriteButtonDefaultSize: Dp = 40.dp

@SuppressLint("UnusedTransitionTargetStateParameter")
@Composable
fun FavoriteButton(
    checked: Boolean,
    onCheckedChanged: (isChecked: Boolean) -> Unit,
    modifier: Modifier = Modifier,
    contentDescription: String = stringResource(R.string.common_favorite_button_description),
    isEnabled: Boolean = true,
    size: Dp = FavoriteButtonDefaultSize,
    contentPadding: Dp = LocalJungleDimensions.current.grid3,
    @DrawableRes offIcon: Int = R.drawable.ic_standard_favorite_off,
    @DrawableRes onIcon: Int = R.drawable.ic_standard_favorite_on,
    activeTint: Color = LocalColors.current.onPrimary,
    inactiveTint: Color = LocalJungleColors.current.slot16,
) {
    // No vibrator is looked up while rendering in previews
    val vibrator = if (LocalInspectionMode.current) null else LocalContext.current.getVibrator()

    // The caller's callback runs first, then the vibration. Vibration happens only when the new
    // state is checked and isEnabled is true, so unchecking never vibrates. isEnabled is used only
    // for this check.
    ToggleIconButton(
        checked = checked,
        onCheckedChange = { isChecked ->
            onCheckedChanged(isChecked)
            vibrator.vibrateIf { isChecked && isEnabled }
        },
        modifier = modifier.testTag(stringResource(R.string.test_tag_product_add_to_favorites_button)),
        size = size,
    ) {
        // Keyed on checked, so icon and tint are recomputed when the state flips.
        val icon = remember(checked) { if (checked) onIcon else offIcon }
        val tint = remember(checked) { if (checked) activeTint else inactiveTint }
        val transition = updateTransition(checked, label = "Heart Transition")
        // Both states rest at full scale; the keyframes give a short pulse on each change
        val scale = transition.animateFloat(
            transitionSpec = {
                keyframes {
                    // Worked example: the scale starts at 1, reaches 1.2 at 200 ms and returns to
                    // its target of 1 at 400 ms.
                    durationMillis = 400
                    1.2f at 200
                }
            },
            label = "Heart Transition",
        ) { 1f }
        // The icon is sized by contentPadding, not by size. With the defaults, the 40 dp toggle
        // holds an icon of the theme's grid3 dimension.
        Icon(
            painter = painterResource(id = icon),
            contentDescription = contentDescription,
            modifier = Modifier
                .size(contentPadding)
                .graphicsLayer(remember(scale) { GraphicsLayerScaleBlock(scale) }),
            tint = tint,
        )
    }
}
