/*
 * Lays out a clickable delivery option card with Compose Material. The card holds a row: the
 * leading icon, a weighted column with the label and title, then a trailing price text. All
 * spacing comes from the Jungle dimensions.
 */
package io.renvanor.customer.feature.purchasing.checkout.view.component

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import io.renvanor.customer.uicore.theme.AppTheme
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions

/**
 * One delivery option card: icon, label and title, then the free-delivery text when given, else
 * the cost. shouldFocus outlines the card in the primary colour; showOtIconTag repeats the icon as
 * a small tag after the title; verticalSpace is the card's elevation. A click calls onChange.
 */
@Composable
fun showOption(
    modifier: Modifier = Modifier,
    label: String,
    @DrawableRes icon: Int,
    title: String,
    cost: String?,
    onChange: () -> Unit,
    showOtIconTag: Boolean = false,
    shouldFocus: Boolean = false,
    freeDelivery: String? = null,
    verticalSpace: Dp = 0.dp,
) {
    // The dimensions are read once here and used for every padding, gap and tag size below.
    val dimensions = LocalJungleDimensions.current
    // With shouldFocus false the border is null, so the card keeps its default outline.
    Card(
        modifier = modifier,
        border = if (shouldFocus) BorderStroke(2.dp, AppTheme.colors.primary) else null,
        elevation = verticalSpace,
    ) {
        // clickable comes before padding, so the whole row, padding included, responds to a click.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.fillMaxWidth().clickable(onClick = onChange).padding(dimensions.grid2),
        ) {
            // The icon is decorative, so it has no content description, and it is tinted in the
            // primary colour.
            Icon(painter = painterResource(icon), contentDescription = null, tint = AppTheme.colors.primary)
            // The gap between the icon and the text column is grid2.
            Spacer(Modifier.width(dimensions.grid2))
            // weight(1f) lets the column take all the space that is left, which pushes the
            // trailing text to the row's end. When freeDelivery and cost are both null, no
            // trailing text is drawn.
            Column(Modifier.weight(1f)) {
                // An empty label draws nothing, so the title alone fills the column.
                if (label.isNotEmpty()) Text(text = label, style = MaterialTheme.typography.caption)
                // The title and the optional tag share a row and are centred vertically.
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(text = title, style = MaterialTheme.typography.body1)
                    if (showOtIconTag) {
                        // The tag reuses the option's icon at grid2 size, with grid0_5 padding at
                        // its start.
                        Icon(painterResource(icon), null, Modifier.padding(start = dimensions.grid0_5).size(dimensions.grid2))
                    }
                }
            }
            (freeDelivery ?: cost)?.let { Text(text = it, style = MaterialTheme.typography.body2) }
        }
    }
}
