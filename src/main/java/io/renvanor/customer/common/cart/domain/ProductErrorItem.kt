/*
 * Holds display data for a cart product with an error, where the price and image may be absent.
 */
package io.renvanor.customer.common.cart.domain

data class ProductErrorItem(
    val id: String,
    val nameAndInfo: String,
    val price: String?,
    val imageUrl: String?
)
