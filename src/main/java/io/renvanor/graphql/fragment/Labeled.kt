/*
 * Pairs an untyped originalPrice and discount. OriginalPrice offers a typed shape with both Long
 * and Double amounts.
 */
package io.renvanor.graphql.fragment

interface Labeled {
  val originalPrice: Any
  val discount: Any

  interface LabeledValue : ValueSource

  interface OriginalPrice {
    val currencyCode: Any
    val precision: Int
    val value: Long
    val unsafeValue: Double
    val formatted: String
  }
}
