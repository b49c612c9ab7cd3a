/*
 * Renders a product card price, with the layout chosen by discount state. A discounted price
 * stacks the current price above the old one; otherwise the two sit side by side. Both layouts
 * draw the current price through PriceText. Only when preDiscountedPrice is non-null do they add a
 * quarter-grid spacer and the old price, struck through. Each text is limited to one line and
 * carries a string-resource test tag.
 */
package io.renvanor.customer.uicore.component.productcards.internal

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp
import com.dravirel.getgoodys.R
import io.renvanor.common.extensions.testTag
import io.renvanor.libraries.thejungle.foundation.JungleDimensionsProvider

@Composable
internal fun ProductPrice(
    price: String,
    preDiscountedPrice: String?,
    isDiscounted: Boolean,
    modifier: Modifier = Modifier,
) {
    // Only isDiscounted picks the layout, so a non-null old price with isDiscounted false still
    // shows, in the row.
    if (isDiscounted) {
        PriceColumn(modifier, price, preDiscountedPrice)
    } else {
        PriceRow(modifier, price, preDiscountedPrice)
    }
}

@Composable
internal fun PriceColumn(modifier: Modifier, price: String, preDiscountedPrice: String?) {
    Column(modifier = modifier) {
        // The stacked layout shrinks subtitle1 to 12sp, while the row keeps the theme size.
        PriceText(
            priceText = price,
            style = MaterialTheme.typography.subtitle1.copy(fontSize = 12.sp),
        )
        // A null old price skips both the spacer and the text, leaving only the current price.
        if (preDiscountedPrice != null) {
            Spacer(
                modifier = Modifier.height(
                    JungleDimensionsProvider.current.grid0_25,
                ),
            )
            PreDiscountedPrice(price = preDiscountedPrice)
        }
    }
}

@Composable
private fun PriceRow(modifier: Modifier, price: String, preDiscountedPrice: String?) {
    // Vertical centering lines up the smaller caption-style old price with the larger current
    // price.
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        PriceText(
            priceText = price,
            style = MaterialTheme.typography.subtitle1,
        )
        if (preDiscountedPrice != null) {
            Spacer(
                modifier = Modifier.width(
                    JungleDimensionsProvider.current.grid0_25,
                ),
            )
            PreDiscountedPrice(price = preDiscountedPrice)
        }
    }
}

@Composable
private fun PriceText(
    priceText: String,
    style: TextStyle,
) {
    // With maxLines = 1, a long price string is clipped instead of wrapping inside the card.
    Text(
        text = priceText,
        style = style,
        modifier = Modifier.testTag(
            stringResource(
                R.string.test_tag_product_price,
            ),
        ),
        color = MaterialTheme.colors.onSurface,
        maxLines = 1,
    )
}

@Composable
private fun PreDiscountedPrice(price: String) {
    Text(
        text = price,
        modifier = Modifier.testTag(
            stringResource(
                R.string.test_tag_product_pre_discounted_price,
            ),
        ),
        color = MaterialTheme.colors.onSurface,
        textDecoration = TextDecoration.LineThrough,
        maxLines = 1,
        style = MaterialTheme.typography.caption,
    )
}

/**
 * Reads false where no provider sets it. Being static, a newly provided value recomposes the whole
 * subtree under the provider.
 */
internal val IsDiscountedLocal = staticCompositionLocalOf { false }
