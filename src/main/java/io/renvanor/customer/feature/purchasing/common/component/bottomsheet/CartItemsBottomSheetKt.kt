/*
 * Shows a sheet that lists problem products from the cart under a title and message, followed by a
 * primary button and an optional secondary one. The button texts and callbacks are first wrapped
 * as BottomSheetButton values. The product list is then grouped by id, so repeated entries
 * collapse into one row. Each row has an image, a one-line name and an optional price, with a
 * divider after it. The callbacks run only when a button is tapped.
 */
package io.renvanor.customer.feature.purchasing.common.component.bottomsheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import io.renvanor.customer.common.cart.domain.ProductErrorItem
import io.renvanor.customer.feature.checkout.presentation.component.BottomSheetButton
import io.renvanor.customer.uicore.component.Button
import io.renvanor.customer.uicore.component.ButtonVariant
import io.renvanor.customer.uicore.component.LegacySheetContent
import io.renvanor.customer.uicore.theme.AppTheme
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions
import io.renvanor.libraries.thejungle.foundation.LocalJungleTypography

@Composable
fun CartItemsBottomSheet(
    modifier: Modifier = Modifier,
    products: List<ProductErrorItem>,
    title: String = "",
    message: String = "",
    positiveButtonText: String = "",
    onPositiveButtonClicked: () -> Unit,
    showNegativeButton: Boolean = false,
    negativeButtonText: String = "",
    onNegativeButtonClicked: (() -> Unit)? = null,
) {
    val positiveButton = BottomSheetButton(positiveButtonText, onPositiveButtonClicked)
    // A secondary button is built only when showNegativeButton is true; if onNegativeButtonClicked
    // is null, the button still shows and tapping it does nothing.
    val negativeButton =
        if (showNegativeButton) BottomSheetButton(negativeButtonText) { onNegativeButtonClicked?.invoke() } else null

    LegacySheetContent(
        modifier = modifier,
        title = title,
    ) {
        Text(text = message, style = MaterialTheme.typography.body2)
        Spacer(modifier = Modifier.height(LocalJungleDimensions.current.grid2))
        // One row per product id, showing the first item of each group
        val groupedProducts = products.groupBy { product -> product.id }
        // With an empty product list, no rows or dividers are drawn, and the buttons follow the
        // message spacer directly.
        groupedProducts.forEach { item ->
            val imageUrl = item.value.first().imageUrl
            val nameAndInfo = item.value.first().nameAndInfo
            val price = item.value.first().price
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .semantics(mergeDescendants = true) {},
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = rememberAsyncImagePainter(model = imageUrl),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp)
                )
                Spacer(modifier = Modifier.width(LocalJungleDimensions.current.grid2))
                Text(
                    text = nameAndInfo,
                    modifier = Modifier.weight(1f),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = LocalJungleTypography.current.paragraph.small.medium
                )
                // Without a price, the spacer is skipped as well, so the name can reach the row's
                // end.
                if (price != null) {
                    Spacer(modifier = Modifier.width(LocalJungleDimensions.current.grid2))
                    Text(
                        text = price,
                        style = LocalJungleTypography.current.paragraph.small.regular
                    )
                }
            }
            // A divider follows every row, including the last, before the buttons.
            Divider(
                modifier = Modifier.padding(vertical = LocalJungleDimensions.current.grid1),
                color = AppTheme.colors.divider
            )
        }
        Button(
            onClick = positiveButton.onClick,
            text = positiveButton.text,
            modifier = Modifier.fillMaxWidth(1f)
        )
        // The secondary button follows only when there is one.
        if (negativeButton != null) {
            // The gap and the secondary button appear only together.
            Spacer(Modifier.height(LocalJungleDimensions.current.grid1))
            Button(
                onClick = negativeButton.onClick,
                text = negativeButton.text,
                modifier = Modifier.fillMaxWidth(1f),
                variant = ButtonVariant.SECONDARY
            )
        }
    }
}
