/*
 * One product id and quantity sent in the items of placeOrder.
 */
package io.renvanor.customer.feature.checkout.domain

data class BasketRequestItem(
    val productId: String,
    val quantity: Int,
)
