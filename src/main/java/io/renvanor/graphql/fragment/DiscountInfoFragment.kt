/*
 * A discount's label text, with the original price held as its own money type.
 */
package io.renvanor.graphql.fragment

interface DiscountInfoFragment {
  val originalPrice: OriginalPrice
  val discount: String

  interface OriginalPrice {
    val currencyCode: Any
    val precision: Int
    val value: Long
    val unsafeValue: Double
    val formatted: String
  }
}
