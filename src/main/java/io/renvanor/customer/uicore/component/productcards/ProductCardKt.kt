/*
 * Draws one product as a horizontal card: an image area with badges and an optional label on the
 * left, and a content area on the right. ProductCard only lays out the row and passes its
 * arguments and callbacks down to ProductCardBadges and ProductCardContent. Accessibility is
 * flattened on purpose. The image area's semantics are cleared, and the price and name column
 * exposes only the caller's contentDescription. The favorite button and quantity stepper sit
 * outside that cleared column, so its clearing does not reach them.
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
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import io.renvanor.customer.uicore.component.ComponentInfo
import io.renvanor.customer.uicore.component.FavoriteButton
import io.renvanor.customer.uicore.component.ProductBadge
import io.renvanor.customer.uicore.component.ProductLabel
import io.renvanor.customer.uicore.component.ProductLabelTag
import io.renvanor.customer.uicore.component.QuantityStepper
import io.renvanor.customer.uicore.component.productcards.internal.PriceColumn
import io.renvanor.customer.uicore.component.productcards.internal.ProductName
import io.renvanor.customer.uicore.theme.AppTheme
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions
import kotlinx.collections.immutable.ImmutableList

// Height of the product image and of the text column next to it.
val ProductImageSize: Dp = 96.dp

@Composable
fun ProductCard(nameAndInfo: String, details: String?, price: String, originalPrice: String?,
    badges: ImmutableList<ComponentInfo>, label: ProductLabel?, imageUrl: String?, quantity: Int,
    isPlaceholder: Boolean, inCart: Boolean, isFavorite: Boolean, contentDescription: String,
    onFavoriteClick: (Boolean) -> Unit, onClick: () -> Unit, onAddClick: () -> Unit,
    onRemoveClick: () -> Unit, modifier: Modifier = Modifier, isAvailable: Boolean = true) {
    // A tap anywhere on the row calls onClick. The row then clips to rounded corners of grid2
    // radius and paints the surface colour.
    Row(modifier = modifier.fillMaxWidth().clickable { onClick() }
        .clip(RoundedCornerShape(LocalJungleDimensions.current.grid2))
        .background(AppTheme.colors.surface)
    ) {
        // Clearing semantics here hides the image, badges and label from accessibility services,
        // so the card is announced through the content column instead.
        ProductCardBadges(imageUrl, badges, label, isPlaceholder,
            Modifier.clearAndSetSemantics(ClearSemanticsLambda))
        ProductCardContent(nameAndInfo, details, price, originalPrice, quantity, isAvailable, inCart,
            isPlaceholder, isFavorite, contentDescription, onFavoriteClick, onAddClick, onRemoveClick)
    }
}

@Composable
fun ProductCardBadges(imageUrl: String?, badges: ImmutableList<ComponentInfo>, label: ProductLabel?,
    isPlaceholder: Boolean, modifier: Modifier = Modifier) {
    Box(modifier = modifier) {
        // Called with the image URL, the placeholder flag and a modifier that pads by grid2 and
        // fixes the height to ProductImageSize.
        androidx.appcompat.a.f(imageUrl, isPlaceholder,
            Modifier.padding(LocalJungleDimensions.current.grid2).height(ProductImageSize))
        // At most two badges are drawn. With three badges, only indices 0 and 1 appear. The first
        // gets grid1 padding on every side, and the second only horizontal padding, so it sits
        // directly under the first.
        if (!badges.isEmpty()) {
            Column {
                ProductBadge(badges.get(0), Modifier.padding(LocalJungleDimensions.current.grid1))
                if (badges.size > 1) {
                    ProductBadge(badges.get(1),
                        Modifier.padding(horizontal = LocalJungleDimensions.current.grid1))
                }
            }
        }
        // Box stacks its children, so the label overlays the image at bottom-start, inset by
        // grid2.
        if (label != null) {
            ProductCardActions(label,
                Modifier.align(Alignment.BottomStart).padding(LocalJungleDimensions.current.grid2))
        }
    }
}

/**
 * Only forwards to ProductLabelTag, which takes the modifier first.
 */
@Composable
fun ProductCardActions(label: ProductLabel, modifier: Modifier = Modifier) {
    ProductLabelTag(modifier, label)
}

@Composable
fun ProductCardContent(nameAndInfo: String, details: String?, price: String, originalPrice: String?,
    quantity: Int, isAvailable: Boolean, inCart: Boolean, isPlaceholder: Boolean, isFavorite: Boolean,
    contentDescription: String, onFavoriteClick: (Boolean) -> Unit, onAddClick: () -> Unit,
    onRemoveClick: () -> Unit, modifier: Modifier = Modifier) {
    // The box is grid4 taller than the image. Favorite and stepper are aligned against its
    // corners.
    Box(modifier = modifier.height(LocalJungleDimensions.current.grid4 + ProductImageSize).fillMaxWidth()) {
        // The column is fixed to ProductImageSize, so it matches the image's height. SpaceBetween
        // pins the price and name block to the top and the next child to the bottom.
        Column(modifier = Modifier.align(Alignment.TopStart)
            .padding(vertical = LocalJungleDimensions.current.grid2)
            .padding(end = LocalJungleDimensions.current.grid2)
            .height(ProductImageSize)
            .clearAndSetSemantics { this.contentDescription = contentDescription },
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            Column {
                PriceColumn(price, originalPrice, false)
                ProductName(nameAndInfo, details)
            }
            // As the column's second child, it is pushed to the bottom by SpaceBetween and padded
            // by grid2 below.
            androidx.compose.foundation.text.j2.b(
                Modifier.padding(bottom = LocalJungleDimensions.current.grid2))
        }
        FavoriteButton(isFavorite, onFavoriteClick, Modifier.align(Alignment.TopEnd))
        // The stepper gets isPlaceholder, isAvailable and inCart. Since isAvailable defaults to
        // true in ProductCard, it counts as available unless the caller says otherwise.
        QuantityStepper(onAddClick, onRemoveClick, quantity, isPlaceholder, Modifier.align(Alignment.BottomEnd),
            isAvailable, inCart, false)
    }
}
