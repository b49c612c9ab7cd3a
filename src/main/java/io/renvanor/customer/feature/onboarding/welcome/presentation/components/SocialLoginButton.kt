/*
 * Draws a social-network sign-in button. It is a Material Button in the theme's surface colors,
 * holding the network's icon, a gap from the jungle dimensions and a label. Only the label color
 * and the icon vary per network.
 */
package io.renvanor.customer.feature.onboarding.welcome.presentation.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import io.renvanor.customer.uicore.theme.AppTheme
import io.renvanor.customer.uicore.component.ButtonHeight
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions

@Composable
fun SocialLoginButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    socialNetworkPainter: Painter,
    text: String,
    textColor: Color,
    enabled: Boolean = true
) {

    // defaultMinSize is chained after the caller's modifier, so the button is at least
    // ButtonHeight tall unless the caller sets a size. The content color is overridden for the
    // label by textColor.
    Button(
        onClick = onClick,
        modifier = modifier.defaultMinSize(minHeight = ButtonHeight),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = AppTheme.colors.surface,
            contentColor = AppTheme.colors.onSurface
        ),
        enabled = enabled
    )  {

        // contentDescription is null, so accessibility services read only the Text label next to
        // the icon.
        Image(
            painter = socialNetworkPainter,
            contentDescription = null,
        )
        // The gap width comes from the LocalJungleDimensions composition local, so it follows
        // whatever dimensions are provided higher in the tree.
        Spacer(modifier = Modifier.width(LocalJungleDimensions.current.grid1_5))
        Text(
            text = text,
            color = textColor,
            style = MaterialTheme.typography.button
        )
    }
}
