/*
 * Pairs a full product summary with its quantity in the cart.
 */
package io.renvanor.customer.common.cart.domain

import io.renvanor.customer.common.product.domain.model.ProductSummary

data class CartProduct(
    val product: ProductSummary,
    val count: Int
)
