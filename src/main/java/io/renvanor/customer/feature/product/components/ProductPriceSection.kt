package io.renvanor.customer.feature.product.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.dravirel.getgoodys.R
import io.renvanor.common.extensions.testTag
import io.renvanor.customer.uicore.component.CartStateButtons
import io.renvanor.customer.uicore.component.AddRemoveState

/**
 * Shared by the price column's minimum height and the button's height, so the price text lines up
 * vertically with the button.
 */
val ButtonSpacing = 48.dp

/**
 * Product price and add/remove to cart button section.
 * Displays the product price (with optional original price for sales) and add/remove button.
 *
 * @param price Current product price (formatted string)
 * @param addToCartButtonState Current state of the add to cart button
 * @param onAddToCartClick Callback when add button is clicked
 * @param onRemoveFromCartClick Callback when remove button is clicked
 * @param originalPrice Original price if on sale (null if not on sale)
 * @param modifier Modifier to apply to this composable
 */
@Composable
fun priceAndAddToCart(
    price: String,
    addToCartButtonState: AddRemoveState,
    onAddToCartClick: () -> Unit,
    onRemoveFromCartClick: () -> Unit,
    originalPrice: String?,
    modifier: Modifier = Modifier
) {
    // The weighted first Box takes all width left after the button is measured, which keeps the
    // button at the row's end.
    Row(modifier = modifier) {
        Box(modifier = Modifier.weight(1f)) {
            // BottomStart keeps the prices at the bottom edge when the row grows taller than the
            // button.
            Column(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .defaultMinSize(minHeight = ButtonSpacing),
                verticalArrangement = Arrangement.Center
            ) {
                // A null original price shows only the current price. Otherwise the struck-through
                // original price sits above it.
                if (originalPrice != null) {
                    Text(
                        text = originalPrice,
                        modifier = Modifier.testTag(stringResource(R.string.test_tag_product_original_price)),
                        textDecoration = TextDecoration.LineThrough,
                        style = MaterialTheme.typography.body2
                    )
                }
                Text(
                    text = price,
                    modifier = Modifier.testTag(stringResource(R.string.test_tag_product_price)),
                    style = MaterialTheme.typography.h1
                )
            }
        }
        // This Box has no weight, so it takes only the button's own width.
        Box {
            CartStateButtons(
                onAddClick = onAddToCartClick,
                onRemoveClick = onRemoveFromCartClick,
                state = addToCartButtonState,
                modifier = Modifier
                    .testTag(stringResource(R.string.test_tag_product_add_to_cart_button))
                    .height(ButtonSpacing)
            )
        }
    }
}
