/*
 * A basket disclaimer with a title and an integer type code.
 */
package io.renvanor.customer.feature.checkout.domain

data class BasketDisclaimer(
    val title: String,
    val type: Int
)
