/*
 * A product as listed: identity, brand, badges, traits, a price with optional discount info,
 * quantity bounds, stock and age flags, and an on-hand count.
 */
package io.renvanor.graphql.fragment

interface ProductListFragment {
  val id: String
  val sku: Any
  /**
   * thumbnails is a single untyped value here, whereas ProductListItem types it as a list of
   * nullable entries.
   */
  val thumbnails: Any
  val brand: Brand?
  val name: String
  val caption: String?
  val badges: List<io.renvanor.graphql.type.ProductBadge>
  val information: Information?
  val price: Price
  val discountInfo: DiscountInfo?
  val minQuantity: Int
  /**
   * minQuantity and maxQuantity are both non-null here, unlike the nullable maxQuantity on basket
   * lines.
   */
  val maxQuantity: Int
  val isOutOfStock: Boolean
  val isLegalAge: Boolean
  val isExcludedFromPromotion: Boolean
  val onHand: Int

  interface Brand {
    val id: String
    val name: String
  }

  interface DiscountInfo {
    val originalPrice: MonetaryAmountFragment
    val discount: String
  }

  interface Information {
    val traits: List<io.renvanor.graphql.type.ProductTrait>
  }

  interface Price {
    val currencyCode: Any
    val precision: Int
    val value: Long
    val unsafeValue: Double
    val formatted: String
  }
}
