/*
 * Binds the product's remove-from-cart data to onStatusClick as a no-argument click handler.
 */
package io.renvanor.customer.feature.banners.components

import io.renvanor.customer.common.cart.domain.model.RemoveFromCartData
import io.renvanor.customer.common.product.presentation.model.ProductSummaryUi

/**
 * removeFromCartData is read when the click fires.
 */
internal fun ProductStatusClickAction(onStatusClick: (RemoveFromCartData) -> Unit, product: ProductSummaryUi): () -> Unit =
    { onStatusClick(product.removeFromCartData) }
