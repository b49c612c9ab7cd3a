package io.renvanor.customer.common.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import io.renvanor.customer.common.cart.domain.model.CartValidationData
import io.renvanor.customer.common.cart.domain.model.RemoveFromCartData
import io.renvanor.customer.common.product.presentation.model.ProductSummaryUi

/**
 * Displays a product list item.
 *
 * The callbacks are bound to the given product: clicks hand over its cart data,
 * option changes and name clicks hand over its ID.
 *
 * @param elevation The elevation of the product item.
 * @param line The product summary data to display.
 * @param onProductClick Callback invoked with the product's cart validation data when the product is tapped.
 * @param onAddToCart Callback invoked with the product's remove-from-cart data.
 * @param onOptionChange Callback invoked with the product ID and the new checked state.
 * @param onNameClick Callback invoked with the product ID when the product name is clicked.
 */
@Composable
internal fun ProductRowContent(
    elevation: Dp,
    line: ProductSummaryUi,
    onProductClick: (CartValidationData) -> Unit,
    onAddToCart: (RemoveFromCartData) -> Unit,
    onOptionChange: (String, Boolean) -> Unit,
    onNameClick: (String) -> Unit,
) {
    // Each lambda captures this line, so ProductItem only reports that something happened. The
    // line supplies the cart data or ID, and an option change forwards just the new checked state.
    // This differs from ProductItemContent, which passes the callbacks on unbound.
    ProductItem(
        line = line,
        onProductClick = { onProductClick(line.cartValidationData) },
        onAddToCart = { onAddToCart(line.removeFromCartData) },
        onOptionChange = { isChecked -> onOptionChange(line.id, isChecked) },
        onNameClick = { onNameClick(line.id) },
        elevation = elevation
    )
}
