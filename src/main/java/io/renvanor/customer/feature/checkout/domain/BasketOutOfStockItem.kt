/*
 * A product id and quantity reported as out of stock.
 */
package io.renvanor.customer.feature.checkout.domain

data class BasketOutOfStockItem(
    val productId: String,
    val quantity: Int,
)
