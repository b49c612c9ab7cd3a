/*
 * Draws a full-width button in the primary colour. Its label comes from a string resource, an
 * optional badge can follow the label, and a chevron sits at the trailing end. ButtonWithText
 * builds a fixed text style and wraps a Material Button whose height is the file-level minHeight.
 * It lays the content out so the chevron stays at the right edge. Colours are read from
 * LocalColors, so the button follows whatever values that local provides.
 */
package io.renvanor.customer.uicore.component

import io.renvanor.customer.uicore.theme.ThemeColors
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Badge
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dravirel.getgoodys.R
import io.renvanor.customer.uicore.theme.AppTheme
import io.renvanor.customer.uicore.theme.Dimensions
import io.renvanor.customer.uicore.theme.LocalColors
import io.renvanor.customer.uicore.theme.gilroyFontFamily
import io.renvanor.libraries.thejungle.foundation.JungleDimensionsProvider

/**
 * This is a public top-level value, and ButtonWithText uses it as its fixed height, so changing it
 * resizes every such button.
 */
val minHeight = 48.dp

@Composable
fun ButtonWithText(
    modifier: Modifier = Modifier,
    textRes: Int,
    enabled: Boolean = true,
    text: String? = null,
    onClick: () -> Unit = {}
) {
    // The style is built in code rather than taken from MaterialTheme.typography, so changes to
    // theme typography never reach this label. It is also rebuilt on every recomposition, because
    // it is not remembered.
    val textStyle = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = gilroyFontFamily,
        letterSpacing = 0.sp,
        lineHeight = 19.sp
    )
    // Padding comes before height in the chain, so the 48 dp applies inside the padding. With a
    // grid1_5 of, say, 12 dp, the button takes 48 + 2 × 12 = 72 dp of layout height.
    Button(
        onClick = onClick,
        modifier = modifier
            .padding(vertical = JungleDimensionsProvider.current.grid1_5)
            .height(minHeight)
            .fillMaxWidth()
            .defaultMinSize(minHeight = Dimensions.minimumTouchSize.dp),
        enabled = enabled,
        elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = LocalColors.current.primary,
            contentColor = LocalColors.current.onPrimary
        ),
        shape = MaterialTheme.shapes.medium
    ) {
        // With SpaceBetween and a weighted inner row, the inner row takes all the width left after
        // the chevron. This keeps the icon at the trailing edge even when the label is short.
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Row(Modifier.weight(1f)) {
                Text(stringResource(textRes), style = textStyle)
                // Optional badge shown next to the title
                if (text != null) {
                    // Only null hides the badge. An empty string still draws the grid1 gap and an
                    // error-coloured badge with no text.
                    Spacer(Modifier.width(JungleDimensionsProvider.current.grid1))
                    Badge(
                        Modifier.align(Alignment.CenterVertically),
                        backgroundColor = ThemeColors.Error
                    ) {
                        Text(text)
                    }
                }
            }
            // The null contentDescription makes accessibility services treat the chevron as
            // decoration, so only the label and badge are read out.
            Icon(painterResource(R.drawable.ic_standard_chevron_right), contentDescription = null)
        }
    }
}
