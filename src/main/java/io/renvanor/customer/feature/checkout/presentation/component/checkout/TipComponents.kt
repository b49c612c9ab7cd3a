/*
 * Renders the rider-tip section of checkout as a titled, horizontally scrolling row of tip cards
 * followed by a subtitle. TipSelector lays out the section and gives each TipOptionCard a callback
 * that pairs the card's list index with the amount the card reports. The component keeps no state
 * of its own. The caller supplies tipOptions with isSelected already set, and must update that
 * list in onSelected for the highlighted card to change.
 */
package io.renvanor.customer.feature.checkout.presentation.component.checkout

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import com.dravirel.getgoodys.R
import io.renvanor.customer.core.monetary.MonetaryAmount
import io.renvanor.customer.feature.checkout.presentation.TipItemViewState
import io.renvanor.customer.feature.checkout.presentation.component.CheckoutHeaders
import io.renvanor.customer.uicore.theme.AppTheme
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions
import io.renvanor.libraries.thejungle.foundation.LocalJungleTypography

object TipComponents {

    /**
     * Stacks the title, a grid2 gap, the tip row, another grid2 gap and the subtitle, in that
     * order. The grid3 horizontal inset is applied to the title, the subtitle and the LazyRow
     * contentPadding, so the first card lines up with the text while the row still scrolls edge to
     * edge.
     */
    @Composable
    fun TipSelector(
        modifier: Modifier = Modifier,
        tipOptions: List<TipItemViewState>,
        onSelected: (index: Int, amount: MonetaryAmount) -> Unit,
    ) {
        Column(
            modifier = modifier,
        ) {
            CheckoutHeaders.SectionTitle(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(horizontal = LocalJungleDimensions.current.grid3),
                title = stringResource(id = R.string.checkout_rider_tip_title),
            )

            Spacer(
                modifier = Modifier.height(LocalJungleDimensions.current.grid2),
            )
            LazyRow(
                modifier = Modifier.fillMaxWidth(1f),
                contentPadding = PaddingValues(horizontal = LocalJungleDimensions.current.grid3),
            ) {
                // Items are keyed by their display text, so each tip's text must be unique within
                // tipOptions. Lazy lists reject duplicate keys. For example, two options both
                // labelled "€2" would collide.
                itemsIndexed(tipOptions, key = { _, tip -> tip.text }) { index, tip ->
                    TipOptionCard(
                        tip = tip,
                        onSelected = { amount -> onSelected(index, amount) },
                    )
                    // The grid1 gap is emitted after every card, including the last, so it also
                    // sits at the end of the row.
                    Spacer(
                        modifier = Modifier.width(LocalJungleDimensions.current.grid1),
                    )
                }
            }
            Spacer(
                modifier = Modifier.height(LocalJungleDimensions.current.grid2),
            )
            Text(
                modifier = Modifier.padding(
                    horizontal = LocalJungleDimensions.current.grid3,
                ),
                text = stringResource(id = R.string.checkout_rider_tip_subtitle),
                style = LocalJungleTypography.current.paragraph.medium.regular,
            )
        }
    }

    /**
     * Draws one tip as a rounded, clickable card. The card reports its own amount on every tap,
     * including when it is already selected.
     */
    @Composable
    fun TipOptionCard(
        modifier: Modifier = Modifier,
        tip: TipItemViewState,
        onSelected: (MonetaryAmount) -> Unit,
    ) {
        Box(
            modifier = modifier
                .run {
                    // A black border is added only for the selected tip. Because it comes before
                    // clip, it follows the same medium shape as the clipped card.
                    if (tip.isSelected) {
                        border(
                            width = borderWidth.dp,
                            color = Color.Black,
                            shape = MaterialTheme.shapes.medium,
                        )
                    } else {
                        // Returns the receiver unchanged, so an unselected card keeps the incoming
                        // modifier chain without a border.
                        this
                    }
                }
                .clip(MaterialTheme.shapes.medium)
                .clickable(role = Role.Checkbox, onClick = {
                    onSelected(tip.amount)
                })
                .background(AppTheme.colors.surface)
                .padding(
                    horizontal = LocalJungleDimensions.current.grid2,
                    vertical = LocalJungleDimensions.current.grid1,
                ),
            contentAlignment = Alignment.Center,
        ) {
            // The label is taken from tip.text unchanged and centred by the Box's
            // contentAlignment.
            Text(
                text = tip.text,
                style = MaterialTheme.typography.h3,
            )
        }
    }

    /**
     * Stored as a plain Float and turned into dp at the point of use, giving a 2.dp border.
     */
    private val borderWidth = 2f
}
