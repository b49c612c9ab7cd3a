/*
 * Describes one ordered product by its id, name and quantity, with an optional image, price and
 * deposit amount.
 */
package io.renvanor.customer.feature.postorder.domain

import io.renvanor.customer.core.monetary.MonetaryAmount

data class OrderProductDomainModel(
    val id: String,
    val image: String?,
    val name: String,
    val quantity: Int,
    val price: MonetaryAmount?,
    val depositAmount: MonetaryAmount?
)
