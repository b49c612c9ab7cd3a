/*
 * Draws one checkout choice as a card row with an icon, a title, an optional description, an
 * optional cost and an optional badge. Clicking the row does not change any selection here; it
 * hands the option's type string to onClicked, and the caller must pass isSelected back in to get
 * the highlighted border. isEnabled does two things: it blocks clicks and it switches the tint
 * used by the icon and the texts.
 */
package io.renvanor.customer.feature.purchasing.checkout.view.component

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import io.renvanor.libraries.thejungle.foundation.LocalJungleColors as LocalColors
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions as LocalDimensions
import io.renvanor.libraries.thejungle.foundation.LocalJungleShapes as LocalShapes
import io.renvanor.libraries.thejungle.foundation.LocalJungleTypography as LocalTypography

@Composable
fun CheckoutOptionItem(
    modifier: Modifier = Modifier,
    type: String,
    isEnabled: Boolean = true,
    isSelected: Boolean = false,
    @DrawableRes iconResId: Int,
    title: String,
    description: String? = null,
    cost: String? = null,
    badge: String? = null,
    elevation: Dp = 0.dp,
    onClicked: (String) -> Unit
) {
    val colors = LocalColors.current
    // The border is only rebuilt when isSelected changes. A null border gives the card no outline,
    // so only the selected option is framed with a 2dp line.
    val border = remember(isSelected) {
        if (isSelected) {
            BorderStroke(2.dp, colors.slot3)
        } else {
            null
        }
    }

    Card(
        modifier = modifier,
        shape = LocalShapes.current.medium,
        backgroundColor = LocalColors.current.slot25,
        border = border,
        elevation = elevation
    ) {
        // The clickable modifier comes before padding, so the whole card interior, padding
        // included, reacts to taps. The click lambda is remembered per onClicked and type, so the
        // same instance is reused across recompositions. It reports the type and not the title.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .clickable(enabled = isEnabled, onClick = remember(onClicked, type) { { onClicked(type) } })
                .padding(all = LocalDimensions.current.large)
        ) {
            // Icon and texts are greyed out while the option is disabled
            val tint = remember(isEnabled) {
                // This single tint is shared by the icon, title, description and cost, so they all
                // switch colour together. The badge text does not use it.
                if (isEnabled) colors.slot3 else colors.slot17
            }

            Icon(
                painter = painterResource(iconResId),
                contentDescription = null,
                tint = tint
            )

            Spacer(modifier = Modifier.width(LocalDimensions.current.large))

            // weight(1f) gives this column all the width left after the icon, the spacers, the
            // cost and the badge. That pushes the cost and the badge to the row's end.
            Column(
                modifier = Modifier.weight(1f)
            ) {
                Text(
                    text = title,
                    color = tint,
                    style = LocalTypography.current.paragraph.medium.regular
                )

                // The second line is skipped only when description is null. An empty string still
                // adds a Text.
                description?.let {
                    Text(
                        text = it,
                        color = tint,
                        style = LocalTypography.current.label.s.bold
                    )
                }
            }

            // This gap is always added, even when there is neither cost nor badge.
            Spacer(modifier = Modifier.width(LocalDimensions.current.large))

            cost?.let {
                Box {
                    Text(
                        text = it,
                        color = tint,
                        style = LocalTypography.current.label.m.bold
                    )
                }
            }

            // The badge comes after the cost in a small rounded card of its own. It uses default
            // text styling, so it stays the same whether the option is enabled or disabled.
            badge?.let {
                Box {
                    Card(
                        backgroundColor = LocalColors.current.slot5,
                        shape = LocalShapes.current.large
                    ) {
                        Text(text = it)
                    }
                }
            }
        }
    }
}
