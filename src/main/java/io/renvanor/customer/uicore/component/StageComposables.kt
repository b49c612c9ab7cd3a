/*
 * Renders an order summary card and its row of fixed-size thumbnail slots. ModelCard lays out a
 * header row and a status line, then one of three product-content variants. The Images variant
 * goes to StageList, which spreads six equal Frame slots across the card width. Sizes and padding
 * come from LocalJungleDimensions and text styles from LocalJungleTypography, so an enclosing
 * theme must provide both.
 */
package io.renvanor.customer.uicore.component

import androidx.compose.material.MaterialTheme
import io.renvanor.libraries.thejungle.foundation.LocalJungleTypography
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.renvanor.customer.uicore.component.stages.StagesRow
import io.renvanor.libraries.thejungle.foundation.JungleTheme
import io.renvanor.libraries.thejungle.foundation.JungleTypography
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions

/**
 * Merging descendant semantics makes accessibility services read the title, date and status as one
 * node, and the whole card is a single click target.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ModelCard(
    uiModel: OrderSummaryCardUiModel,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    val letterSpacing = 0.sp
    Card(
        onClick = onClick,
        modifier = modifier.fillMaxWidth().semantics(mergeDescendants = true) {},
    ) {
        Column(
            modifier = Modifier.padding(LocalJungleDimensions.current.contentPadding),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                // When stateTitle is null only promisedBy is shown, and with SpaceBetween a single
                // child sits at the start of the row.
                uiModel.stateTitle?.let { title ->
                    Text(
                        text = stringResource(title),
                        letterSpacing = 0.sp,
                        style = LocalJungleTypography.current.paragraph.medium.regular,
                    )
                }
                Text(
                    text = uiModel.promisedBy,
                    letterSpacing = letterSpacing,
                    style = LocalJungleTypography.current.paragraph.medium.regular.copy(fontWeight = FontWeight.Bold),
                )
            }
            Spacer(modifier = Modifier.height(LocalJungleDimensions.current.grid1))
            Text(
                text = uiModel.statusDescription,
                letterSpacing = 0.sp,
                overflow = TextOverflow.Ellipsis,
                style = LocalJungleTypography.current.paragraph.large.regular.copy(
                    color = MaterialTheme.colors.secondary
                ),
            )

            // Each branch casts productContent to the type its is-check has just matched, so the
            // cast cannot fail. StagesRow gets contentPadding above it, while StageList adds its
            // own grid1 top padding.
            when (uiModel.productContent) {
                is OrderSummaryCardUiModel.ProductContent.Images -> StageList(
                    items = (uiModel.productContent as OrderSummaryCardUiModel.ProductContent.Images).urls,
                )
                is OrderSummaryCardUiModel.ProductContent.Stages -> StagesRow(
                    stages = (uiModel.productContent as OrderSummaryCardUiModel.ProductContent.Stages).stages,
                    modifier = Modifier.padding(
                        top = LocalJungleDimensions.current.contentPadding
                    )
                )
                OrderSummaryCardUiModel.ProductContent.EmptyContent -> Unit
            }
        }
    }
}

@Composable
fun StageList(items: List<String>) {
    // SpaceBetween spreads six equal-width Frames, so the gaps depend on the card width, not on
    // how many items exist.
    Row(
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .padding(
                top = LocalJungleDimensions.current.grid1,
            )
            .fillMaxWidth()
    ) {
        (0..4).forEach { index ->
            Frame {
                // Indices past the end of the list leave an empty Frame, which keeps every
                // thumbnail in the same position. With 3 items, slots 3 and 4 stay blank and the
                // row is still six slots wide.
                if (index < items.size) {
                    // clip keeps the content inside the rounded corners, and border draws the
                    // outline with the same 4 dp shape. IndexedItemLabel's result for this index
                    // becomes the Box content.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .clip(RoundedCornerShape(4.dp))
                            .border(
                                1.dp,
                                MaterialTheme.colors.secondary,
                                RoundedCornerShape(4.dp)
                            ),
                        content = IndexedItemLabel(items, index),
                    )
                }
            }
        }
        // Last slot shows how many items did not fit into the first five
        Frame {
            // Only the first five items get a slot, so 7 items show "+2", while 5 or fewer leave
            // this slot blank.
            if (items.size > 5) {
                Text(
                    text = "+${items.size - 5}",
                    fontWeight = FontWeight.Bold,
                )
            }
        }
    }
}

@Composable
fun Frame(content: @Composable BoxScope.() -> Unit) {
    // A fixed thumbnailSize square with centered content, used for both filled and empty slots so
    // they take up identical space.
    Box(
        modifier = Modifier
            .width(LocalJungleDimensions.current.thumbnailSize)
            .height(LocalJungleDimensions.current.thumbnailSize),
        contentAlignment = Alignment.Center
    ) {
        content()
    }
}
