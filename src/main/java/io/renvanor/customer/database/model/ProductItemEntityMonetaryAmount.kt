/*
 * Serializable monetary amount holding a currency code, integer value with precision, a double and
 * a formatted string.
 */
package io.renvanor.customer.database.model

import kotlinx.serialization.Serializable

@Serializable
data class ProductItemEntityMonetaryAmount(
  val currencyCode: String,
  val value: Long,
  val precision: Int,
  val unsafeValue: Double,
  val formatted: String
)
