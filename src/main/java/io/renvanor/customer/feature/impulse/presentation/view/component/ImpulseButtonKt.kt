/*
 * Draws a full-width Material button with a fixed height, a background colour chosen by the caller
 * and a text label. A trailing arrow icon can be shown after the label. Clicks go straight to the
 * caller's onClick.
 */
package io.renvanor.customer.feature.impulse.presentation.view.component

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dravirel.getgoodys.R
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions

/**
 * The height is added after the caller's modifier in the chain, followed by fillMaxWidth.
 */
private val ButtonHeight = 48.dp

private val IconSpacing = 16.dp

@Composable
fun ImpulseButton(
    modifier: Modifier = Modifier,
    text: String,
    backgroundColor: Color,
    showIcon: Boolean,
    onClick: () -> Unit
) {
    Button(
        modifier = modifier.height(ButtonHeight).fillMaxWidth(),
        colors = ButtonDefaults.buttonColors(backgroundColor = backgroundColor),
        onClick = onClick
    ) {
        // The label is placed first in the button's row content, so the icon, when shown, comes
        // after it.
        Text(text = text)

        // When false, the spacer and the icon are both skipped, so no gap is left after the label.
        if (showIcon) {
            Spacer(modifier = Modifier.width(LocalJungleDimensions.current.grid1))
            // The content description is null, so accessibility services read only the label. The
            // icon is IconSpacing square, which is 16 dp on each side.
            Icon(
                painter = painterResource(R.drawable.ic_standard_arrow_right),
                contentDescription = null,
                modifier = Modifier.size(IconSpacing)
            )
        }
    }
}
