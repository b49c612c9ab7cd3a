/*
 * Builds a clickable product card row with the image and its badges on the left, then a details
 * area holding price, name, optional caption and a bundle-amount label. ProductCard is the only
 * public entry point; it passes its inputs to ProductImages and ProductDetails, which read spacing
 * from the LocalJungleDimensions composition local. Accessibility output is assembled on purpose:
 * the image is cleared, the text column is replaced by the caller's contentDescription, and the
 * amount label speaks a plural string instead of its visible text. ProductImageHeight keeps the
 * image and the text column the same height.
 */
package io.renvanor.customer.uicore.component.productcards

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp
import com.dravirel.getgoodys.R
import io.renvanor.customer.uicore.component.ComponentInfo
import io.renvanor.customer.uicore.component.ProductBadge
import io.renvanor.customer.uicore.component.productcards.internal.ProductCaption
import io.renvanor.customer.uicore.component.productcards.internal.ProductName
import io.renvanor.customer.uicore.component.productcards.internal.ProductPrice
import io.renvanor.customer.uicore.theme.AppTheme
import io.renvanor.libraries.thejungle.foundation.JungleDimensionsProvider
import io.renvanor.libraries.thejungle.foundation.LocalJungleTypography
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

// Height of the product image and of the text column beside it.
val ProductImageHeight = 60.dp

/**
 * The visible text and the spoken text differ: the short bundle_amount_of_items string is shown,
 * while screen readers get the pluralized description.
 */
@Composable
private fun BundleAmountLabel(
    amount: Int,
    modifier: Modifier,
) {
    // amount is passed twice, once to pick the plural form and once as the format argument, so
    // amount 3 selects the form for 3 and prints 3 into it.
    val description = pluralStringResource(R.plurals.product_amount_in_bundle_description, amount, amount)
    val text = stringResource(R.string.bundle_amount_of_items, amount)
    Text(
        text = text,
        modifier = modifier
            .padding(JungleDimensionsProvider.LocalJungleDimensions.current.grid1)
            .clearAndSetSemantics { contentDescription = description },
        style = LocalJungleTypography.current.paragraph.small.regular,
    )
}

@Composable
fun ProductCard(
    imageUrl: String,
    name: String,
    amount: Int,
    contentDescription: String,
    onClick: () -> Unit,
    description: String?,
    price: String? = null,
    originalPrice: String? = null,
    badges: ImmutableList<ComponentInfo> = emptyList<ComponentInfo>().toImmutableList(),
    modifier: Modifier = Modifier,
) {
    // clickable comes before clip and background, so the clip and the surface colour apply only to
    // the modifiers that follow it.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .clip(RoundedCornerShape(JungleDimensionsProvider.LocalJungleDimensions.current.grid1))
            .background(AppTheme.colors.surface),
    ) {
        // The badges list arrives in ProductImages under the parameter name images.
        ProductImages(imageUrl, badges)
        ProductDetails(name, description, price, originalPrice, amount, contentDescription)
    }
}

/**
 * The Box stacks the badges over the image, starting from its top-start corner.
 */
@Composable
private fun ProductImages(
    imageUrl: String,
    images: List<ComponentInfo>,
    modifier: Modifier = Modifier,
) {
    Box(modifier = modifier) {
        val dimensions = JungleDimensionsProvider.LocalJungleDimensions
        // The image's semantics are cleared to an empty description, so the card is read through
        // the details column instead.
        androidx.appcompat.a.f(
            imageUrl,
            false,
            Modifier
                .padding(vertical = dimensions.current.grid1)
                .padding(start = dimensions.current.grid1, end = dimensions.current.grid1_5)
                .height(ProductImageHeight)
                .clearAndSetSemantics(ClearAndSetDescriptionLambda),
        )
        // At most two badges are drawn and any further entries are ignored. The first is padded on
        // all sides and the second only horizontally, so it sits directly below the first.
        if (!images.isEmpty()) {
            Column {
                ProductBadge(images[0], Modifier.padding(dimensions.current.grid0_5))
                if (images.size > 1) {
                    ProductBadge(images[1], Modifier.padding(horizontal = dimensions.current.grid0_5))
                }
            }
        }
    }
}

@Composable
private fun ProductNameAndDescription(
    name: String,
    description: String?,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier) {
        ProductName(name, 2)
        // The caption is skipped when description is null, empty or whitespace only.
        if (!description.isNullOrBlank()) {
            ProductCaption(description, 1)
        }
    }
}

/**
 * The row is grid2 taller than ProductImageHeight. The text column inside it is ProductImageHeight
 * tall, plus grid1 of padding above and below.
 */
@Composable
private fun ProductDetails(
    name: String,
    description: String?,
    price: String?,
    originalPrice: String?,
    amount: Int,
    contentDescription: String,
) {
    val dimensions = JungleDimensionsProvider.LocalJungleDimensions
    Row(
        modifier = Modifier
            .height(dimensions.current.grid2 + ProductImageHeight)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        // weight(1f) gives the text column all the width the amount label leaves. SpaceBetween
        // pushes the label to the end, and the caller's contentDescription replaces the semantics
        // of every child.
        Column(
            modifier = Modifier
                .align(Alignment.Top)
                .padding(vertical = dimensions.current.grid1)
                .height(ProductImageHeight)
                .weight(1f)
                .clearAndSetSemantics { this.contentDescription = contentDescription },
            // Without a price the name block is centred vertically.
            verticalArrangement = if (price.isNullOrBlank()) Arrangement.Center else Arrangement.Top,
        ) {
            // ProductPrice is drawn above the name only when a price is given, so originalPrice
            // has no effect without one.
            if (price != null) {
                ProductPrice(price, originalPrice, false)
            }
            ProductNameAndDescription(name, description)
        }
        // The label is centred vertically within the full row height.
        BundleAmountLabel(amount, Modifier.align(Alignment.CenterVertically))
    }
}
