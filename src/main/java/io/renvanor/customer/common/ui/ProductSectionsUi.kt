/*
 * Builds a titled, horizontally scrolling product carousel and a placeholder version shown while
 * products load. ProductSection stacks ProductSectionHeader (a single-line title and a "see all"
 * button) over ProductCarousel, which sizes cards so about three fit the visible width and draws
 * each through ProductItem. ProductItem maps one ProductSummaryUi onto a ProductCard and turns its
 * clicks into calls that carry the product id or its cart data. ProductsLoadingSkeleton mirrors
 * the same layout with placeholder boxes, using CarouselLoadingSkeleton for the card row. No state
 * is kept here; the caller supplies the LazyListState.
 */
package io.renvanor.customer.common.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag as platformTestTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.dravirel.getgoodys.R
import io.renvanor.common.extensions.testTag
import io.renvanor.customer.common.cart.domain.model.CartValidationData
import io.renvanor.customer.common.cart.domain.model.RemoveFromCartData
import io.renvanor.customer.common.product.presentation.model.ProductSummaryUi
import io.renvanor.customer.uicore.component.ButtonVariant
import io.renvanor.customer.uicore.component.TextButton
import io.renvanor.customer.uicore.component.productcards.ProductCard
import io.renvanor.customer.uicore.extensions.placeholder
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions

@Composable
fun ProductsLoadingSkeleton() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = LocalJungleDimensions.current.spacingMedium),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // Placeholder for the section title, matched by the smaller placeholder after it for the
        // "see all" button.
        Box(
            modifier = Modifier
                .size(156.dp, 24.dp)
                .placeholder(true)
        )
        Box(
            modifier = Modifier
                .size(60.dp, 24.dp)
                .placeholder(true)
        )
    }
    // Keeps the same gap between header and cards as ProductSection, so the layout does not jump
    // when the real content replaces the skeleton.
    Spacer(modifier = Modifier.height(LocalJungleDimensions.current.spacingMedium))
    CarouselLoadingSkeleton()
}

@Composable
fun ProductCarousel(
    modifier: Modifier = Modifier,
    products: List<ProductSummaryUi>,
    onAddToCart: (CartValidationData) -> Unit,
    onRemoveClick: (RemoveFromCartData) -> Unit,
    onFavouriteClick: (String, Boolean) -> Unit,
    navigateToProductDetails: (String) -> Unit,
    state: LazyListState,
) {
    BoxWithConstraints(
        modifier = modifier,
    ) {
        // Example for the width below: with maxWidth 360dp, spacingMedium 16dp and spacingSmall
        // 8dp, itemWidth is (360 - 48 - 8) / 3 ≈ 101.3dp. The remember keys make it recompute when
        // the constraints or either spacing change.
        val spacingSmall = LocalJungleDimensions.current.spacingSmall
        val spacingMedium = LocalJungleDimensions.current.spacingMedium
        // Three cards share the width left after the spacing
        val itemWidth = remember(maxWidth, spacingMedium, spacingSmall) { (maxWidth - spacingMedium * 3 - spacingSmall) / 3 }
        LazyRow(
            state = state,
        ) {
            // Leading inset matching the horizontal padding ProductSection gives the header, so
            // the first card lines up with the title.
            item {
                Spacer(modifier = Modifier.width(spacingMedium))
            }
            // An empty list leaves only the leading spacer, so the row is blank but still present.
            items(products) { product ->
                ProductItem(
                    width = itemWidth,
                    product = product,
                    onAddToCart = onAddToCart,
                    onRemoveClick = onRemoveClick,
                    onDetailsClick = navigateToProductDetails,
                    onFavouriteClick = onFavouriteClick,
                )
                // Every card is followed by a small gap, including the last one, which leaves a
                // trailing gap at the end of the scroll.
                Spacer(modifier = Modifier.width(spacingSmall))
            }
        }
    }
}

@Composable
fun CarouselLoadingSkeleton() {
    BoxWithConstraints {
        // Each placeholder takes a third of the available width. The row places the boxes
        // spacingMedium apart.
        val boxWidth = maxWidth / 3
        Row(
            horizontalArrangement = Arrangement.spacedBy(LocalJungleDimensions.current.spacingMedium)
        ) {
            repeat(3) {
                Box(
                    modifier = Modifier
                        .size(boxWidth, 270.dp)
                        .placeholder(true)
                )
            }
        }
    }
    // Emitted after BoxWithConstraints, so it is laid out by the caller's container and not inside
    // the measured box.
    Spacer(modifier = Modifier.height(LocalJungleDimensions.current.spacingMedium))
}

@Composable
fun ProductSectionHeader(
    modifier: Modifier = Modifier,
    title: String,
    onSeeAllClick: () -> Unit,
    showHeaderFees: Boolean
) {
    // Marking the row as a heading lets accessibility services step through sections by their
    // titles.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .semantics { heading() },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the title only the space the button leaves, and maxLines = 1 keeps a
        // long title on one line, so the button is never pushed off.
        Text(
            text = title,
            modifier = Modifier
                .weight(1f)
                .testTag(stringResource(R.string.test_tag_product_title)),
            maxLines = 1,
            style = MaterialTheme.typography.subtitle1
        )
        // Arguments are passed by position, so their order must follow TextButton's parameter
        // list.
        TextButton(
            { onSeeAllClick() },
            stringResource(R.string.common_see_all),
            Modifier.testTag(stringResource(R.string.test_tag_product_see_all_button)),
            ButtonVariant.VARIANT,
            showHeaderFees,
        )
    }
}

/**
 * The default scroll state is remembered at this call site. Pass a state held higher up when the
 * scroll position must survive this section leaving composition.
 */
@Composable
fun ProductSection(
    title: String,
    products: List<ProductSummaryUi>,
    onAddClick: (CartValidationData) -> Unit,
    onRemoveClick: (RemoveFromCartData) -> Unit,
    onFavouriteClick: (String, Boolean) -> Unit,
    navigateToProductDetails: (String) -> Unit,
    navigateToSeeAll: () -> Unit,
    state: LazyListState = rememberLazyListState(),
    showHeaderFees: Boolean = true,
) {
    ProductSectionHeader(
        modifier = Modifier.padding(horizontal = LocalJungleDimensions.current.spacingMedium),
        title = title,
        onSeeAllClick = navigateToSeeAll,
        showHeaderFees = showHeaderFees
    )
    Spacer(modifier = Modifier.height(LocalJungleDimensions.current.spacingMedium))
    ProductCarousel(
        products = products,
        onAddToCart = onAddClick,
        onRemoveClick = onRemoveClick,
        onFavouriteClick = onFavouriteClick,
        navigateToProductDetails = navigateToProductDetails,
        state = state,
    )
}

@Composable
fun ProductItem(
    width: Dp,
    product: ProductSummaryUi,
    onAddToCart: (CartValidationData) -> Unit,
    onRemoveClick: (RemoveFromCartData) -> Unit,
    onDetailsClick: (String) -> Unit,
    onFavouriteClick: (String, Boolean) -> Unit
) {
    // Each callback captures this product, so callers get the id or prebuilt cart data without
    // handling the card. isVisible is always false here, and the card's selected flag comes from
    // isFeatured.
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
        modifier = Modifier
            .width(width)
            .platformTestTag(stringResource(R.string.test_tag_product_card)),
        onClick = {
            onDetailsClick.invoke(product.id)
        },
        onAddClick = {
            onAddToCart.invoke(product.cartValidationData)
        },
        onRemoveClick = {
            onRemoveClick.invoke(product.removeFromCartData)
        },
        onFavouriteClick = { isChecked ->
            onFavouriteClick.invoke(product.id, isChecked)
        },
    )
}
