package io.renvanor.customer.common.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import com.dravirel.getgoodys.R
import io.renvanor.common.testTags.IndexedTestTag
import io.renvanor.customer.common.cart.domain.model.CartValidationData
import io.renvanor.customer.common.cart.domain.model.RemoveFromCartData
import io.renvanor.customer.common.product.presentation.model.ProductSummaryUi
import io.renvanor.customer.uicore.theme.AppTheme
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions
import kotlinx.collections.immutable.ImmutableList

/**
 * Builds the content of the product grid.
 *
 * Adds one item per product, keyed by the product ID, and, if [showFees] is set,
 * a fees item spanning the full line.
 *
 * @param products The list of product summaries to display in the grid.
 * @param showFees Whether the fees item is appended after the products.
 * @param onProductClick Callback invoked when a product card is clicked.
 * @param onAddToCart Callback invoked when the add to cart button is clicked.
 * @param onOptionChange Callback invoked when a products option is changed.
 * @param onNameClick Callback invoked when the product name is clicked.
 * @param onFeesPrimaryClick Callback invoked when the fees item is clicked.
 * @param onFeesSecondaryClick Callback invoked when the fees item is long-clicked.
 * @return A lambda that configures a [LazyGridScope] with the products and the fees item.
 */
internal fun productGridBuilder(
    products: ImmutableList<ProductSummaryUi>,
    showFees: Boolean,
    onProductClick: (data: CartValidationData) -> Unit,
    onAddToCart: (cartData: RemoveFromCartData) -> Unit,
    onOptionChange: (productId: String, isSelected: Boolean) -> Unit,
    onNameClick: (productId: String) -> Unit,
    onFeesPrimaryClick: () -> Unit,
    onFeesSecondaryClick: () -> Unit,
): LazyGridScope.() -> Unit = {
    itemsIndexed(
        items = products,
        key = { _, product -> product.id },
        contentType = { _, _ -> "Product" }
    ) { index, product ->
        IndexedTestTag(stringResource(R.string.test_tag_lazy_products), index) {
            // Items are keyed by product ID, so IDs must be unique in the list, because Compose
            // lazy grids reject duplicate keys. The test tag takes the position index, so tags
            // follow order, not product.
            ProductItemContent(
                product = product,
                onProductClick = onProductClick,
                onAddToCart = onAddToCart,
                onOptionChange = onOptionChange,
                onNameClick = onNameClick
            )
        }
    }
    if (showFees) {
        // The fees item comes after every product and spans maxLineSpan, so it fills a whole row
        // whatever the column count. Its own content type keeps it from reusing product item
        // compositions.
        item(
            span = { GridItemSpan(maxLineSpan) },
            contentType = "Fees"
        ) {
            // A tap calls the primary callback and a long press calls the secondary one.
            // Background comes before padding, so it covers the padded area, and
            // ActionButtonContent adds height(40.dp) inside it. The total height is therefore 40dp
            // plus twice grid1_5.
            ActionButtonContent(
                modifier = Modifier
                    .background(
                        color = AppTheme.colors.background,
                        shape = RectangleShape
                    )
                    .padding(vertical = LocalJungleDimensions.current.grid1_5),
                onClick = onFeesPrimaryClick,
                onLongClick = onFeesSecondaryClick
            )
        }
    }
}
