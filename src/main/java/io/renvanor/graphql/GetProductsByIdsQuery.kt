/*
 * Describes one GraphQL query that fetches the products of a single store by a list of IDs, with
 * brand, price, discount, stock limits and bundle contents. The class supplies the query text,
 * name and id, and writes the two variables to JSON. Responses are parsed by
 * ProductsInStoreAdapter into the nested Data types, and rootField exposes the matching selection
 * tree from ProductsInStoreSelections. Each nested type implements the fragment interfaces whose
 * fields it carries, so code written against a fragment can take it. Equality and hashing depend
 * only on the two variables.
 */
package io.renvanor.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import io.renvanor.graphql.adapter.ProductsInStoreAdapter
import io.renvanor.graphql.fragment.BrandFragment
import io.renvanor.graphql.fragment.BundleFragment
import io.renvanor.graphql.fragment.BundleItem
import io.renvanor.graphql.fragment.DiscountInfoFragment
import io.renvanor.graphql.fragment.MonetaryAmountFragment
import io.renvanor.graphql.selections.ProductsInStoreSelections
import io.renvanor.graphql.type.ProductBadge
import io.renvanor.graphql.type.ProductTrait
import io.renvanor.graphql.type.QueryType

class GetProductsByIdsQuery(
  val storeId: String,
  val productIds: List<String>
) : Query<GetProductsByIdsQuery.Data> {
  /**
   * The storeId variable is used twice: once for the top-level productsInStore field and again
   * inside BundleFragment's productDetails, so bundle components are read from the same store.
   * Every object reached through a fragment spread also asks for __typename, which fills the
   * __typename fields of the Data classes.
   */
  override fun document(): String =
      "query GetProductsByIdsQuery(\$productIds: [ID!]!, \$storeId: ID!) { productsInStore(productIds: \$productIds, storeId: \$storeId) { __typename ...ProductListItemWithBundleProductsFragment } }  fragment BrandFragment on Brand { id name }  fragment MonetaryAmountFragment on MonetaryAmount { currencyCode precision value unsafeValue formatted }  fragment DiscountInfoFragment on DiscountInfo { originalPrice { __typename ...MonetaryAmountFragment } discount }  fragment BundleProductFragment on SellableProduct { id sku thumbnails name caption badges information { traits } price { __typename ...MonetaryAmountFragment } discountInfo { __typename ...DiscountInfoFragment } isExcludedFromPromotion minQuantity maxQuantity onHand isOutOfStock isLegalAge }  fragment BundleFragment on BundleProduct { id quantity productDetails(storeId: \$storeId) { __typename ...BundleProductFragment } }  fragment ProductListItemWithBundleProductsFragment on SellableProduct { id sku thumbnails brand { __typename ...BrandFragment } name caption badges information { traits } price { __typename ...MonetaryAmountFragment } discountInfo { __typename ...DiscountInfoFragment } minQuantity maxQuantity isOutOfStock isLegalAge isExcludedFromPromotion onHand isBundle bundleProducts { __typename ...BundleFragment } }"

  override fun name(): String = "GetProductsByIdsQuery"

  override fun id(): String =
      "c9f98e83be662a65bfad5d3e100777e06b39e8dc0430d742ba93299c3586e569"

  /**
   * Writes productIds before storeId, the reverse of constructor order. Key order does not matter
   * in a JSON object.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("productIds")
    // Each ID is written as a JSON string, and an empty list is written as an empty array rather
    // than omitted.
    StringAdapter.list().toJson(writer, customScalarAdapters, this.productIds)
    writer.name("storeId")
    StringAdapter.toJson(writer, customScalarAdapters, this.storeId)
  }

  /**
   * The false argument means the object is not buffered before ProductsInStoreAdapter reads it.
   */
  override fun adapter(): Adapter<Data> = ObjectAdapter(ProductsInStoreAdapter, false)

  /**
   * The root is named data and typed as QueryType, and its children come from the shared
   * selections object. This gives a field-by-field description of the same shape the adapter
   * parses.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = QueryType.type
    )
    .selections(selections = ProductsInStoreSelections.productsInStoreQuery)
    .build()

  /**
   * List equality is element-wise and order-sensitive, so ["a","b"] and ["b","a"] make two unequal
   * queries even with the same storeId.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GetProductsByIdsQuery) return false
    if (productIds != other.productIds) return false
    if (storeId != other.storeId) return false
    return true
  }

  /**
   * Uses the same two fields as equals, so equal queries always hash alike: 31 *
   * productIds.hashCode() + storeId.hashCode().
   */
  override fun hashCode(): Int {
    var result = productIds.hashCode()
    result = 31 * result + storeId.hashCode()
    return result
  }

  override fun toString(): String =
      "GetProductsByIdsQuery(productIds=$productIds, storeId=$storeId)"

  /**
   * A null productsInStore is kept apart from an empty list, so callers must handle both.
   */
  data class Data(
    val productsInStore: List<ProductsInStore>?
  ) : Query.Data {
    /**
     * sku and the currencyCode fields are typed Any, so callers must cast them. brand, caption,
     * information, discountInfo and bundleProducts may be null, while price is always present.
     */
    data class ProductsInStore(
      val __typename: String,
      val id: String,
      val sku: Any,
      val thumbnails: List<Any?>,
      val brand: Brand?,
      val name: String,
      val caption: String?,
      val badges: List<ProductBadge>,
      val information: Information?,
      val price: Price,
      val discountInfo: DiscountInfo?,
      val minQuantity: Int,
      val maxQuantity: Int,
      val isOutOfStock: Boolean,
      val isLegalAge: Boolean,
      val isExcludedFromPromotion: Boolean,
      val onHand: Int,
      val isBundle: Boolean,
      val bundleProducts: List<BundleProduct>?
    ) {
      data class Brand(
        val __typename: String,
        override val id: String,
        override val name: String
      ) : BrandFragment

      data class Information(
        val traits: List<ProductTrait>
      )

      /**
       * The amount arrives as a Long value with a separate precision, plus a Double unsafeValue
       * and a formatted string. No conversion between them happens here.
       */
      data class Price(
        val __typename: String,
        override val currencyCode: Any,
        override val precision: Int,
        override val value: Long,
        override val unsafeValue: Double,
        override val formatted: String
      ) : MonetaryAmountFragment

      data class DiscountInfo(
        val __typename: String,
        override val originalPrice: OriginalPrice,
        override val discount: String
      ) : DiscountInfoFragment {
        /**
         * Implements two interfaces, so the same object can be passed where either a
         * MonetaryAmountFragment or a DiscountInfoFragment.OriginalPrice is expected.
         */
        data class OriginalPrice(
          val __typename: String,
          override val currencyCode: Any,
          override val precision: Int,
          override val value: Long,
          override val unsafeValue: Double,
          override val formatted: String
        ) : MonetaryAmountFragment, DiscountInfoFragment.OriginalPrice
      }

      /**
       * productDetails is non-null, so every bundle entry carries its component product's full
       * details.
       */
      data class BundleProduct(
        val __typename: String,
        override val id: String,
        override val quantity: Int,
        override val productDetails: ProductDetails
      ) : BundleFragment, BundleItem {
        /**
         * Has no brand, isBundle or bundleProducts fields, so bundles nest only one level. Its
         * Information, Price and DiscountInfo are separate classes from the outer ones with the
         * same shape, so values must be copied field by field to move between them.
         */
        data class ProductDetails(
          val __typename: String,
          val id: String,
          val sku: Any,
          override val thumbnails: List<Any?>,
          override val name: String,
          override val caption: String?,
          override val badges: List<ProductBadge>,
          val information: Information?,
          override val price: Price,
          override val discountInfo: DiscountInfo?,
          val isExcludedFromPromotion: Boolean,
          val minQuantity: Int,
          val maxQuantity: Int,
          val onHand: Int,
          val isOutOfStock: Boolean,
          val isLegalAge: Boolean
        ) : BundleFragment.ProductDetails {
          data class Information(
            val traits: List<ProductTrait>
          )

          data class Price(
            val __typename: String,
            override val currencyCode: Any,
            override val precision: Int,
            override val value: Long,
            override val unsafeValue: Double,
            override val formatted: String
          ) : MonetaryAmountFragment, BundleFragment.ProductDetails.Price

          /**
           * originalPrice is non-null whenever a discount is present, as in the outer
           * DiscountInfo.
           */
          data class DiscountInfo(
            val __typename: String,
            override val originalPrice: OriginalPrice,
            override val discount: String
          ) : DiscountInfoFragment, BundleFragment.ProductDetails.DiscountInfo {
            /**
             * Mirrors the outer OriginalPrice but belongs to the bundle-component branch.
             */
            data class OriginalPrice(
              val __typename: String,
              override val currencyCode: Any,
              override val precision: Int,
              override val value: Long,
              override val unsafeValue: Double,
              override val formatted: String
            ) : MonetaryAmountFragment, DiscountInfoFragment.OriginalPrice
          }
        }
      }
    }
  }
}
