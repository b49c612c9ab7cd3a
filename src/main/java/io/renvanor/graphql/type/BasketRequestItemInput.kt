/*
 * Input pairing a product id with a requested quantity for a basket request.
 */
package io.renvanor.graphql.type

data class BasketRequestItemInput(
    val productId: String,
    val quantity: Int
)
