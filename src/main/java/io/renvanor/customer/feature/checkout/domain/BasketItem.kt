package io.renvanor.customer.feature.checkout.domain

import io.renvanor.customer.core.monetary.MonetaryAmount

/**
 * Basket line; discount, discountedPrice and maxQuantity are null when not set.
 */
data class BasketItem(
    val productId: String,
    val quantity: Int,
    val price: MonetaryAmount,
    val discount: MonetaryAmount?,
    val discountedPrice: MonetaryAmount?,
    val maxQuantity: Int?,
)

/** The cart view model's name for a validated basket's item. */
typealias CheckoutPrice = BasketItem
