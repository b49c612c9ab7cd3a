/*
 * Builds a no-argument click handler that sends the product's cart validation data to onCartClick.
 */
package io.renvanor.customer.feature.banners.components

import io.renvanor.customer.common.cart.domain.model.CartValidationData
import io.renvanor.customer.common.product.presentation.model.ProductSummaryUi

/**
 * cartValidationData is read when the click fires, not when the lambda is created.
 */
internal fun CartItemClickAction(onCartClick: (CartValidationData) -> Unit, product: ProductSummaryUi): () -> Unit =
    { onCartClick(product.cartValidationData) }
