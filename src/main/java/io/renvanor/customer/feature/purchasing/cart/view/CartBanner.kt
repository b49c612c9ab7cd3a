/*
 * Draws a dismissable banner card: a caller-chosen icon, a text and a close icon in one row. The
 * Card supplies the small shape, a 1dp border and elevation. The inner Row paints the surface
 * colour and adds grid padding. Nothing is stored here: the caller decides when the banner appears
 * and hides it from onCloseClicked.
 */
package io.renvanor.customer.feature.purchasing.cart.view

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dravirel.getgoodys.R
import io.renvanor.customer.uicore.component.internal.StyledText
import io.renvanor.customer.uicore.component.internal.TextSource
import io.renvanor.customer.uicore.theme.AppTheme
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions
import io.renvanor.libraries.thejungle.foundation.LocalJungleTypography
import io.renvanor.libraries.thejungle.foundation.JungleTheme

/**
 * The text fills all width left after the two fixed 20dp icons and the two spacers, so the close
 * icon stays at the right edge.
 */
@Composable
fun CartBanner(
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int,
    text: String,
    onCloseClicked: () -> Unit
) {
    Card(
        modifier = modifier,
        shape = MaterialTheme.shapes.small,
        border = BorderStroke(1.dp, AppTheme.colors.border),
        elevation = LocalJungleDimensions.current.elevation2,
        content = {
            Row(
                modifier = Modifier
                    .background(AppTheme.colors.surface, RectangleShape)
                    .fillMaxWidth()
                    .padding(horizontal = JungleTheme.dimensions.grid2, vertical = JungleTheme.dimensions.grid1),
            ) {
                // The leading icon is decorative, so it has no content description, and it is
                // tinted onSurface to match the surface background.
                Icon(
                    painter = painterResource(id = iconRes),
                    contentDescription = null,
                    modifier = Modifier
                        .size(20.dp)
                        .align(Alignment.CenterVertically),
                    tint = AppTheme.colors.onSurface
                )

                // This Spacer has no size of its own, so its size comes from padding gridHalf on
                // every side, which makes a gap twice gridHalf wide between the icon and the text.
                Spacer(
                    modifier = Modifier
                        .padding(JungleTheme.dimensions.gridHalf)
                )

                // weight(1f) gives the text every pixel not used by its siblings; the plain string
                // is wrapped in TextSource.PlainString for StyledText.
                StyledText(
                    modifier = Modifier
                        .weight(1f)
                        .align(Alignment.CenterVertically),
                    text = TextSource.PlainString(text),
                    style = LocalJungleTypography.current.paragraph.medium.medium
                )

                Spacer(
                    modifier = Modifier
                        .padding(JungleTheme.dimensions.gridHalf)
                )

                // Only this 20dp icon is clickable; it has no tint or CenterVertically alignment,
                // so it uses Icon's default tint and the Row's default top alignment.
                Icon(
                    painter = painterResource(id = R.drawable.ic_standard_close),
                    contentDescription = null,
                    modifier = Modifier
                        .size(20.dp)
                        .clickable(onClick = onCloseClicked),
                )
            }
        }
    )
}
