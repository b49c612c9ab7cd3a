/*
 * Shows the products of an order inside a collapsible section, one row per product with an image
 * and price lines. ItemsSection owns the expanded flag and hands OrderItemList to
 * ExpandableSection as its content. OrderItemList draws an OrderItemRow for each product and,
 * through ItemDivider, a divider between neighbouring rows. DetailRow lays out a title and a value
 * side by side. OrderItemsSection simply forwards to ItemsSection.
 */
package io.renvanor.customer.feature.postorder.presentation.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import com.dravirel.getgoodys.R
import io.renvanor.customer.feature.postorder.presentation.entity.OrderProductViewData
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions
import io.renvanor.libraries.thejungle.foundation.LocalJungleTypography

@Composable
internal fun ItemsSection(
    modifier: Modifier = Modifier,
    items: List<OrderProductViewData>,
) {
    // Starts as true, so the list shows on first display. The click handler flips it. Plain
    // remember keeps the value across recompositions but does not restore it after the composable
    // is recreated.
    var isExpanded by remember { mutableStateOf(true) }

    ExpandableSection(
        titleRes = R.string.post_order_items_list_title,
        expanded = isExpanded,
        onClicked = { isExpanded = !isExpanded },
        modifier = modifier,
        content = { OrderItemList(items) },
    )
}

@Composable
internal fun OrderItemList(items: List<OrderProductViewData>) {
    Column(
        modifier =
            Modifier.wrapContentHeight()
                .fillMaxWidth()
                .padding(bottom = LocalJungleDimensions.current.grid1_5),
    ) {
        // For an empty list nothing is drawn except the column's bottom padding.
        items.forEachIndexed { index, product ->
            OrderItemRow(product)
            ItemDivider(index, items)
        }
    }
}

@Composable
private fun OrderItemRow(product: OrderProductViewData) {
    Row(
        modifier =
            Modifier.fillMaxWidth()
                .padding(vertical = LocalJungleDimensions.current.grid1_5),
    ) {
        // Coil loads product.image asynchronously into a fixed grid8 square. FillHeight scales the
        // picture to that square's height.
        Image(
            painter = rememberAsyncImagePainter(product.image),
            contentDescription = stringResource(R.string.product_image_description),
            modifier =
                Modifier.padding(horizontal = LocalJungleDimensions.current.grid2)
                    .size(LocalJungleDimensions.current.grid8),
            contentScale = ContentScale.FillHeight,
        )
        Column(modifier = Modifier.fillMaxWidth()) {
            DetailRow(title = product.title, value = product.price)
            // The deposit line appears only for a non-empty string, so an empty bottleDeposit
            // hides both the spacer and its row.
            if (product.bottleDeposit.isNotEmpty()) {
                Spacer(modifier = Modifier.padding(vertical = LocalJungleDimensions.current.grid0_5))
                DetailRow(
                    title = stringResource(R.string.post_order_item_bottle_deposit),
                    value = product.bottleDeposit,
                )
            }
        }
    }
}

@Composable
private fun ItemDivider(index: Int, items: List<OrderProductViewData>) {
    // A divider goes only between rows. With three items, lastIndex is 2, so dividers follow
    // indexes 0 and 1 but not 2.
    if (index < items.lastIndex) {
        Divider(
            modifier =
                Modifier.fillMaxWidth()
                    .padding(horizontal = LocalJungleDimensions.current.grid2),
        )
    }
}

@Composable
fun DetailRow(title: String, value: String) {
    Row {
        // Weight 1f gives the title all the width the value leaves over, and maxLines 1 keeps a
        // long title on one line instead of pushing the value aside.
        Text(
            modifier =
                Modifier.weight(
                    weight = 1f,
                    fill = true,
                ),
            text = title,
            letterSpacing = 0.sp,
            maxLines = 1,
            style = LocalJungleTypography.current.paragraph.small.regular,
        )
        // The value keeps its natural width and has no line limit, so it is measured before the
        // weighted title.
        Text(
            modifier =
                Modifier.padding(horizontal = LocalJungleDimensions.current.grid2),
            text = value,
            letterSpacing = 0.sp,
            style = LocalJungleTypography.current.paragraph.small.regular,
        )
    }
}

/** ItemsSection under the name and parameters the post-order screen calls it by. */
@Composable
internal fun OrderItemsSection(modifier: Modifier = Modifier, orderItem: List<OrderProductViewData>) = ItemsSection(modifier, orderItem)
