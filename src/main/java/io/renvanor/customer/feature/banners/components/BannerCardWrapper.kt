/*
 * Adapts the banner's argument order to ProductItem, which takes width before product, and passes
 * every callback through unchanged.
 */
package io.renvanor.customer.feature.banners.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import io.renvanor.customer.common.cart.domain.model.CartValidationData
import io.renvanor.customer.common.cart.domain.model.RemoveFromCartData
import io.renvanor.customer.common.product.presentation.model.ProductSummaryUi

/**
 * Returns whatever ProductItem emits; arguments are positional, so a change to ProductItem's
 * parameter order must be matched here.
 */
@Composable
internal fun BannerCardWrapper(
    product: ProductSummaryUi,
    width: Dp,
    onItemClick: (String) -> Unit,
    onCartClick: (CartValidationData) -> Unit,
    onStatusClick: (RemoveFromCartData) -> Unit,
    onFavoriteChange: (String, Boolean) -> Unit,
) = ProductItem(
    width, product,
    onItemClick,
    onCartClick,
    onStatusClick,
    onFavoriteChange,
)
