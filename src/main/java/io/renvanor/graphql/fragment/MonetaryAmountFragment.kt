/*
 * The same five members as MonetaryAmount, under a separate type that the discount shapes of other
 * fragments reference.
 */
package io.renvanor.graphql.fragment

interface MonetaryAmountFragment {
  val currencyCode: Any
  val precision: Int
  val value: Long
  val unsafeValue: Double
  val formatted: String
}
