/*
 * Pairs a product id with the category limit it exceeds.
 */
package io.renvanor.customer.feature.checkout.domain

data class BasketCategoryLimitExceeded(
    val limit: Int,
    val productId: String
)
