/*
 * Pairs a product with how many of it the cart holds and whether it is a favourite.
 */
package io.renvanor.customer.feature.purchasing.cart.domain.model

import io.renvanor.customer.common.product.domain.model.ProductSummary

data class CartProductSummary(
    val product: ProductSummary,
    val quantity: Int,
    val isFavorite: Boolean,
)
