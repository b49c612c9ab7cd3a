/*
 * One bundle entry: an id, a quantity and product details with thumbnails, badges, a price and
 * optional discount info. The original price in that discount info is a MonetaryAmountFragment.
 */
package io.renvanor.graphql.fragment

interface BundleFragment {
  val id: String
  val quantity: Int
  val productDetails: ProductDetails

  interface ProductDetails {
    /**
     * Thumbnail entries are untyped and may each be null.
     */
    val thumbnails: List<Any?>
    val name: String
    val caption: String?
    val badges: List<io.renvanor.graphql.type.ProductBadge>
    val price: Price
    val discountInfo: DiscountInfo?

    interface DiscountInfo {
      val originalPrice: MonetaryAmountFragment
      val discount: String
    }

    interface Price {
      val currencyCode: Any
      val precision: Int
      val value: Long
      val unsafeValue: Double
      val formatted: String
    }
  }
}
