/*
 * Pairs a product id with how many units of it the cart holds.
 */
package io.renvanor.customer.common.cart.domain

data class CartItem(
    val productId: String,
    val count: Int
)
