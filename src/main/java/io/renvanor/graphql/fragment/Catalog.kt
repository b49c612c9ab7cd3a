/*
 * Describes a catalog product as a read-only contract covering identity, media, pricing, stock and
 * eligibility flags, with nested types for brand, discount, price and trait data. Most top-level
 * properties are typed Any, so nothing in the signatures ties them to the nested types and callers
 * must check a value's type before using it. Only brand, caption, information and discountInfo may
 * be null.
 */
package io.renvanor.graphql.fragment

interface Catalog {
  val id: Any
  val sku: Any
  val thumbnails: Any
  val brand: Any?
  val name: Any
  val caption: Any?
  val badges: Any
  val information: Any?
  val price: Any
  val discountInfo: Any?
  val minQuantity: Any
  val maxQuantity: Any
  val isOutOfStock: Any
  val isLegalAge: Any
  val isExcludedFromPromotion: Any
  val onHand: Any

  interface Brand {
    val id: String
    val name: String
  }

  interface CatalogBrand {
    val id: String
    val name: String
  }

  interface CatalogDiscount {
    val originalPrice: ValueSource
    val discount: String
  }

  interface CatalogDiscountInfo {
    val originalPrice: ValueSource
    val discount: String
  }

  interface CatalogId : Named

  interface CatalogMedia {
    val traits: Any
  }

  interface CatalogPrice {
    val value: Long
  }

  interface CatalogSection : Labeled

  interface CatalogValue : ValueSource

  interface DiscountInfo {
    val originalPrice: Any
    val discount: String
  }

  interface Information {
    val traits: List<io.renvanor.graphql.type.ProductTrait?>
  }

  /**
   * Carries the amount twice, as a Long value and as a Double unsafeValue, next to precision and a
   * ready formatted string.
   */
  interface Price {
    val currencyCode: Any
    val precision: Int
    val value: Long
    val unsafeValue: Double
    val formatted: String
  }
}
