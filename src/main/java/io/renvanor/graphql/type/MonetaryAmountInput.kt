/*
 * Money input with a currency code, an Int precision and a Long value.
 */
package io.renvanor.graphql.type

data class MonetaryAmountInput(
    val currencyCode: String,
    val precision: Int,
    val value: Long
)
