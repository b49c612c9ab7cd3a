/*
 * Passes the favorites list state and callbacks on to FavoritesContentList without changing them,
 * but in a different positional order.
 */
package io.renvanor.customer.feature.favorites.presentation

import androidx.compose.runtime.Composable
import io.renvanor.customer.common.cart.domain.model.CartValidationData
import io.renvanor.customer.common.cart.domain.model.RemoveFromCartData
import io.renvanor.customer.common.product.presentation.model.ProductSummaryUi

/**
 * Arguments are positional, so the navigation callbacks go before the cart callbacks and
 * onToggleFavorite goes last. The two navigation lambdas share a type, so swapping them would
 * still compile.
 */
@Composable
fun FavoritesContent(
    products: List<ProductSummaryUi>,
    displayPaymentMethodsAndFees: Boolean,
    onAddToCart: (CartValidationData) -> Unit,
    onRemoveFromCart: (RemoveFromCartData) -> Unit,
    onToggleFavorite: (String, Boolean) -> Unit,
    onProductClick: (String) -> Unit,
    onNavigateToDeliveryFees: () -> Unit,
    onNavigateToPaymentMethods: () -> Unit
) = FavoritesContentList(
    products,
    displayPaymentMethodsAndFees,
    onNavigateToDeliveryFees,
    onNavigateToPaymentMethods,
    onAddToCart,
    onRemoveFromCart,
    onProductClick,
    onToggleFavorite,
)
