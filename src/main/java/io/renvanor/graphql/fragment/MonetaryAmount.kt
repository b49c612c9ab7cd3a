/*
 * A money amount: currency code, precision, Long value, Double value and formatted text.
 */
package io.renvanor.graphql.fragment

interface MonetaryAmount {
  val currencyCode: Any
  val precision: Int
  val value: Long
  val unsafeValue: Double
  val formatted: String
}
