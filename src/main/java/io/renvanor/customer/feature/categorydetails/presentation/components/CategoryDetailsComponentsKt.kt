/*
 * Renders a category's items as a two-column lazy grid. Subcategory titles span both columns,
 * products take one cell each, and an optional fees row comes last. Each product cell wraps the
 * shared product card and turns its taps into CategoryDetailsAction values sent to processAction.
 * A card tap also calls the ProductClickListener after that action. Add and favourite taps first
 * dismiss any visible snackbar.
 */
package io.renvanor.customer.feature.categorydetails.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.material.MaterialTheme
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dravirel.getgoodys.R
import io.renvanor.common.testTags.IndexedTestTag
import io.renvanor.customer.common.ui.ActionButtonContent
import io.renvanor.customer.common.product.presentation.model.ProductSummaryUi
import io.renvanor.customer.feature.categorydetails.presentation.CategoryDetailsAction
import io.renvanor.customer.feature.categorydetails.presentation.CategoryListItem
import io.renvanor.customer.uicore.theme.AppTheme
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions
import io.renvanor.libraries.thejungle.foundation.JungleDimensionsProvider
import io.renvanor.libraries.thejungle.foundation.LocalJungleTypography
import kotlinx.collections.immutable.ImmutableList

/**
 * Lays uiItems out over the theme background with grid2 side padding, grid1_5 top and bottom
 * padding, and grid1_5 gaps between cells. lazyGridState is passed straight through, so the caller
 * owns the scroll position. showFees and both fee callbacks affect only the trailing row.
 */
@Composable
internal fun ProductGrid(
    modifier: Modifier = Modifier,
    lazyGridState: LazyGridState,
    uiItems: ImmutableList<CategoryListItem>,
    showFees: Boolean,
    onFeesClick: () -> Unit,
    onPaymentMethodsClick: () -> Unit,
    categoryDetailsProductClickListener: ProductClickListener,
    processAction: (CategoryDetailsAction) -> Unit,
    snackbarHostState: SnackbarHostState
) {
    val colors = AppTheme.colors
    LazyVerticalGrid(
        modifier = modifier.background(colors.background).fillMaxSize(),
        columns = GridCells.Fixed(2),
        state = lazyGridState,
        contentPadding = PaddingValues(
            horizontal = JungleDimensionsProvider.LocalJungleDimensions.current.grid2,
            vertical = JungleDimensionsProvider.LocalJungleDimensions.current.grid1_5
        ),
        horizontalArrangement = Arrangement.spacedBy(JungleDimensionsProvider.LocalJungleDimensions.current.grid1_5),
        verticalArrangement = Arrangement.spacedBy(JungleDimensionsProvider.LocalJungleDimensions.current.grid1_5)
    ) {

        // Keys come from the title id or product id, so Compose keeps each item's state when the
        // list changes; they must be unique across the grid. A span of 2 fills a whole row, so a
        // title always starts a new row: with three products and then a title, the rows are [p1
        // p2], [p3, empty cell], [title].
        itemsIndexed(
            items = uiItems,
            key = { _, item ->
                when (item) {
                    is CategoryListItem.SubCategoryTitle -> item.id
                    is CategoryListItem.Product -> item.product.id
                }
            },
            span = { _, item ->
                when (item) {
                    is CategoryListItem.SubCategoryTitle -> GridItemSpan(2)
                    is CategoryListItem.Product -> GridItemSpan(1)
                }
            },
            contentType = { _, item ->
                when (item) {
                    is CategoryListItem.SubCategoryTitle -> "Header"
                    is CategoryListItem.Product -> "Product"
                }
            }
        ) { index, item ->
            IndexedTestTag(
                tagName = stringResource(R.string.test_tag_category_products_item),
                index = index
            ) {
                // Titles and products share one tag name. Their tag index is their position in
                // uiItems, so titles are counted: in [title, p1, p2], p2 gets index 2.
                when (item) {
                    is CategoryListItem.SubCategoryTitle -> {
                        SectionTitle(
                            text = item.title,
                        )
                    }

                    is CategoryListItem.Product -> {
                        ProductCard(
                            product = item.product,
                            clickListener = categoryDetailsProductClickListener,
                            processAction = processAction,
                            snackbarHostState = snackbarHostState,
                        )
                    }
                }
            }
        }

        // The fees row is added after the indexed items, so it is always the last row and takes
        // the full width. When showFees is false, the grid ends with the last title or product.
        if (showFees) {
            item(
                span = { GridItemSpan(2) },
                contentType = "Fees"
            ) {
                // A tap opens the fees and a long press the payment methods, as in the other grids.
                ActionButtonContent(
                    modifier = Modifier
                        .background(AppTheme.colors.background)
                        .padding(vertical = LocalJungleDimensions.current.grid6),
                    onClick = onFeesClick,
                    onLongClick = onPaymentMethodsClick
                )
            }
        }
    }
}

/**
 * Heading for one subcategory. It has no side padding of its own. There is grid1_5 above it and
 * only grid0_5 below it, so it sits closer to the products it heads.
 */
@Composable
private fun SectionTitle(
    text: String,
) {
    Text(
        modifier = Modifier.padding(
            start = 0.dp,
            top = JungleDimensionsProvider.LocalJungleDimensions.current.grid1_5,
            end = 0.dp,
            bottom = JungleDimensionsProvider.LocalJungleDimensions.current.grid0_5
        ),
        text = text,
        color = MaterialTheme.colors.onBackground,
        style = LocalJungleTypography.current.heading.small
    )
}

/**
 * Adapts a ProductSummaryUi to the shared product card. Each card callback becomes a
 * CategoryDetailsAction carrying this product's id or its prepared cart data.
 */
@Composable
private fun ProductCard(
    product: ProductSummaryUi,
    processAction: (CategoryDetailsAction) -> Unit,
    clickListener: ProductClickListener,
    snackbarHostState: SnackbarHostState,
) {

    // Fully qualified so the call reaches the shared card, not this same-named wrapper. A card tap
    // sends ProductClicked before notifying the listener. Add and favourite taps dismiss the
    // current snackbar first, but remove does not. The favourite callback ignores its first
    // argument and uses product.id.
    io.renvanor.customer.common.ui.ProductCard(
        product = product,
        onCardClick = {
            processAction(
                CategoryDetailsAction.ProductClicked(
                    productId = product.id
                )
            )
            clickListener.onProductClick(
                productId = product.id
            )
        },
        onAddClick = {
            snackbarHostState.currentSnackbarData?.dismiss()
            processAction(
                CategoryDetailsAction.AddToCart(
                    product.cartValidationData
                )
            )
        },
        onRemoveClick = {
            processAction(
                CategoryDetailsAction.RemoveFromCart(
                    product.removeFromCartData
                )
            )
        },
        onFavouriteClick = { _, isFavourite ->
            snackbarHostState.currentSnackbarData?.dismiss()
            processAction(
                CategoryDetailsAction.ToggleFavorite(
                    productId = product.id, isChecked = isFavourite
                )
            )
        },
    )

}
