/*
 * Compose pieces for a banner screen: a transparent text button, a title block, a grid row of up
 * to three product cards and a top bar that fades in as the content scrolls. ProductRow sizes and
 * places ProductItem cards, and each card passes its click, add, remove and favourite events to
 * caller callbacks with the product's id or cart data. TopBar gets scroll values as lambdas and
 * reads them inside graphicsLayer and drawBehind blocks, so they are evaluated when the layer is
 * drawn rather than when the function is composed.
 */
package io.renvanor.customer.feature.banners.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import io.renvanor.customer.common.cart.domain.model.CartValidationData
import io.renvanor.customer.common.cart.domain.model.RemoveFromCartData
import io.renvanor.customer.common.product.presentation.model.ProductSummaryUi
import io.renvanor.customer.uicore.component.BackgroundMode
import io.renvanor.customer.uicore.component.OpacityButton
import io.renvanor.customer.uicore.component.productcards.ProductCard
import io.renvanor.customer.uicore.theme.AppTheme
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions

/**
 * Thin wrapper that fixes OpacityButton to a transparent background; callers must always pass a
 * modifier because there is no default.
 */
@Composable
internal fun LabeledTextButton(
    label: String,
    onClick: () -> Unit,
    enabled: Boolean,
    modifier: Modifier
) {
    OpacityButton(
        onClick = onClick,
        text = label,
        modifier = modifier,
        enabled = enabled,
        backgroundMode = BackgroundMode.TRANSPARENT
    )
}

/**
 * Renders one grid row: first is always shown, while second and third are optional, and third is
 * checked only inside the second branch, so Triple(a, null, c) shows just a.
 */
@Composable
internal fun ProductRow(
    rowProducts: Triple<ProductSummaryUi, ProductSummaryUi?, ProductSummaryUi?>,
    navigateToProduct: (String) -> Unit,
    onAddClick: (CartValidationData) -> Unit,
    onRemoveClick: (RemoveFromCartData) -> Unit,
    onFavouriteClick: (String, Boolean) -> Unit
) {
    BoxWithConstraints(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = LocalJungleDimensions.current.grid2,
                vertical = LocalJungleDimensions.current.grid1
            )
    ) {
        // Three items per row, separated by two spacers
        val itemWidth = (this.maxWidth - LocalJungleDimensions.current.grid2 * 2) / 3
        // Because maxWidth is measured inside the horizontal padding, the width is always split
        // into three. For example, with maxWidth 344.dp and grid2 16.dp, each card is (344 - 32) /
        // 3 = 104.dp. A row with one or two products leaves the rest of the row empty instead of
        // stretching the cards.
        Row {
            ProductItem(
                width = itemWidth,
                product = rowProducts.first,
                onProductClick = navigateToProduct,
                onAddClick = onAddClick,
                onRemoveClick = onRemoveClick,
                onFavouriteClick = onFavouriteClick
            )
            // Each spacer sits inside the null check for the card that follows it, so a short row
            // never ends with a gap.
            if (rowProducts.second != null) {
                Spacer(Modifier.width(LocalJungleDimensions.current.grid2))
                ProductItem(
                    width = itemWidth,
                    product = rowProducts.second!!,
                    onProductClick = navigateToProduct,
                    onAddClick = onAddClick,
                    onRemoveClick = onRemoveClick,
                    onFavouriteClick = onFavouriteClick
                )
                if (rowProducts.third != null) {
                    Spacer(Modifier.width(LocalJungleDimensions.current.grid2))
                    ProductItem(
                        width = itemWidth,
                        product = rowProducts.third!!,
                        onProductClick = navigateToProduct,
                        onAddClick = onAddClick,
                        onRemoveClick = onRemoveClick,
                        onFavouriteClick = onFavouriteClick
                    )
                }
            }
        }
    }
}

/**
 * Maps one ProductSummaryUi onto ProductCard. The card's selected state comes from isFeatured,
 * isVisible is always false, and preDiscountPrice is null whenever discountInfo is null.
 */
@Composable
internal fun ProductItem(
    width: Dp,
    product: ProductSummaryUi,
    onProductClick: (String) -> Unit,
    onAddClick: (CartValidationData) -> Unit,
    onRemoveClick: (RemoveFromCartData) -> Unit,
    onFavouriteClick: (String, Boolean) -> Unit
) {
    // The favourite callback gets the negation of the current flag. A product with isFavourite
    // true sends (id, false), and the caller is expected to store the new state and recompose.
    ProductCard(
        nameAndInfo = product.nameAndInfo,
        info = product.caption,
        price = product.price,
        preDiscountPrice = product.discountInfo?.preDiscountedPrice,
        imageUrl = product.imageUrl,
        badges = product.badges,
        label = product.productLabel,
        isVisible = false,
        quantity = product.numberInCart,
        isSelected = product.isFeatured,
        isFavorite = product.isFavourite,
        contentDescription = product.contentDescription,
        modifier = Modifier.width(width),
        onClick = { onProductClick(product.id) },
        onAddClick = { onAddClick(product.cartValidationData) },
        onRemoveClick = { onRemoveClick(product.removeFromCartData) },
        onFavouriteClick = { onFavouriteClick(product.id, !product.isFavourite) }
    )
}

/**
 * Stacks the title, an optional subtitle and a description, all drawn in the theme's surface
 * color.
 */
@Composable
internal fun TitleWithDescription(
    title: String,
    subtitle: String?,
    description: String,
    modifier: Modifier
) {
    Column(modifier = modifier) {
        Text(
            text = title,
            style = MaterialTheme.typography.h1,
            color = MaterialTheme.colors.surface
        )
        // A null or blank subtitle is skipped together with its leading spacer, so no gap is left
        // behind. The description uses the same rule when it is blank.
        if (!subtitle.isNullOrBlank()) {
            Spacer(Modifier.height(LocalJungleDimensions.current.grid2))
            Text(
                text = subtitle,
                style = MaterialTheme.typography.h2,
                color = MaterialTheme.colors.surface
            )
        }
        if (description.isNotBlank()) {
            Spacer(Modifier.height(LocalJungleDimensions.current.grid2))
            Text(
                text = description,
                style = MaterialTheme.typography.body1,
                color = MaterialTheme.colors.surface
            )
        }
    }
}

/**
 * navigateBack returns whether a back step happened. scrollOffset and scrollOffsetProgress are
 * passed as lambdas so that every frame reads a fresh value.
 */
@Composable
internal fun TopBar(
    title: String,
    navigateBack: () -> Boolean,
    navigateToHome: () -> Unit,
    topBarHeight: Dp,
    scrollOffset: () -> Float,
    scrollOffsetProgress: () -> Float,
    scrollThreshold: Float
) {
    val spacing = LocalJungleDimensions.current.grid1

    TopAppBar(
        modifier = Modifier
            .height(topBarHeight)
            .fillMaxWidth()
            .graphicsLayer {
                // Uses exact float equality, so the bar moves down by grid1 (converted to pixels)
                // only when the offset equals the threshold. With a threshold of 200f, an offset
                // of 200f shifts the bar, but 199.5f leaves it in place.
                translationY = if (scrollOffset() == scrollThreshold) spacing.toPx() else 0f
            },
        backgroundColor = Color.Transparent,
        elevation = 0.dp,
        contentPadding = PaddingValues(bottom = LocalJungleDimensions.current.grid0_5)
    ) {
        // The background box and the content row share this Box, so the fading background is drawn
        // behind the icon and the title.
        Box(modifier = Modifier.fillMaxSize()) {
            // Bar background fades in with the scroll progress
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .graphicsLayer {
                        // A progress of 0 leaves the bar fully see-through over the content, and a
                        // progress of 1 makes the surface fully opaque.
                        alpha = scrollOffsetProgress()
                    }
                    .background(color = AppTheme.colors.surface)
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .statusBarsPadding()
                    .padding(
                        start = LocalJungleDimensions.current.grid1_5,
                        end = LocalJungleDimensions.current.grid4
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Taken here, in the composable scope, so the draw lambda below works with a plain
                // color value.
                val backgroundColor = AppTheme.colors.background
                IconButton(
                    onClick = { if (!navigateBack()) navigateToHome() },
                    modifier = Modifier.drawBehind {
                        // Draws an 8dp rounded backdrop behind the back icon. Its alpha uses the
                        // same progress as the bar background, so the icon stays readable over
                        // content while the bar is still transparent.
                        drawRoundRect(
                            color = backgroundColor,
                            alpha = scrollOffsetProgress(),
                            cornerRadius = CornerRadius(8.dp.toPx())
                        )
                    }
                ) {
                    Icon(
                        imageVector = Icons.Filled.ArrowBack,
                        contentDescription = null
                    )
                }
                // weight(1f) gives the title all the width left after the icon, keeping it to one
                // line with an ellipsis. It fades in together with the bar.
                Text(
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = LocalJungleDimensions.current.grid0_5)
                        .graphicsLayer {
                            alpha = scrollOffsetProgress()
                        },
                    text = title,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.h2,
                    color = AppTheme.colors.placeholder
                )
            }
        }
    }
}
