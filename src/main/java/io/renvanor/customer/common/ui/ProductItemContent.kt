package io.renvanor.customer.common.ui

import androidx.compose.runtime.Composable
import io.renvanor.customer.common.cart.domain.model.CartValidationData
import io.renvanor.customer.common.cart.domain.model.RemoveFromCartData
import io.renvanor.customer.common.product.presentation.model.ProductSummaryUi

/**
 * Displays an individual product card in the product grid.
 *
 * @param product The product summary data to display.
 * @param onProductClick Callback invoked when the product card is clicked.
 * @param onAddToCart Callback invoked when the add to cart action is triggered.
 * @param onOptionChange Callback invoked when a product option is changed.
 * @param onNameClick Callback invoked when the product name is clicked.
 */
@Composable
internal fun ProductItemContent(
    product: ProductSummaryUi,
    onProductClick: (CartValidationData) -> Unit,
    onAddToCart: (RemoveFromCartData) -> Unit,
    onOptionChange: (String, Boolean) -> Unit,
    onNameClick: (String) -> Unit,
) {
    // The callbacks pass through unchanged under the card's own names: onProductClick becomes
    // onAddClick, onAddToCart becomes onRemoveClick, onOptionChange becomes onFavouriteClick and
    // onNameClick becomes onCardClick. This layer binds no product data, so the card supplies the
    // callback arguments itself.
    ProductCard(
        product = product,
        onAddClick = onProductClick,
        onRemoveClick = onAddToCart,
        onFavouriteClick = onOptionChange,
        onCardClick = onNameClick
    )
}
