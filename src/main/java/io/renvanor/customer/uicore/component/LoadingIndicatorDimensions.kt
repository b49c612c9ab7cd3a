package io.renvanor.customer.uicore.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import io.renvanor.customer.uicore.theme.ThemeColors

/** Sizes of the loading dialog and of the circle, arc and logo inside it. */
object LoadingIndicatorDimensions {
    val dialogSize = 120.dp
    val containerSize = 72.dp
    val progressSize = 64.dp
    val strokeWidth = 4.dp
    val logoSize = 40.dp
}

/** Rounded corners of the loading dialog. */
object LoadingIndicatorRoundedCornerShape {
    val shape = RoundedCornerShape(16.dp)
}

/** Background of the loading dialog. */
val dialogBackgroundColor = ThemeColors.OnPrimary

/** Where the brand logo is drawn, which picks its colour. */
enum class LogoStyle(val color: Color) {
    LOADING(ThemeColors.OnPrimary),
    DEFAULT(ThemeColors.Background)
}

/** The brand logo mark: a plain disc in the colour of [style]. */
@Composable
fun RenvanorLogoOptimized(modifier: Modifier = Modifier, style: LogoStyle = LogoStyle.DEFAULT) {
    Box(modifier.background(style.color, CircleShape))
}
