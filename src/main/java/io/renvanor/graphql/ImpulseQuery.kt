/*
 * Describes a GraphQL query that asks for impulse product recommendations in one store while
 * leaving out the given product ids. The two constructor properties are the query's variables, and
 * b writes them to JSON. The nested Data classes mirror the selection set, so each recommendation
 * implements ProductListFragment. a parses responses into Data through
 * ImpulseProductRecommendationsAdapter, and c describes the root "data" field using
 * ImpulseRecommendationSelections.
 */
package io.renvanor.graphql

import io.renvanor.graphql.adapter.ImpulseProductRecommendationsAdapter
import io.renvanor.graphql.fragment.BrandFragment
import io.renvanor.graphql.fragment.DiscountInfoFragment
import io.renvanor.graphql.fragment.MonetaryAmountFragment
import io.renvanor.graphql.fragment.ProductListFragment
import io.renvanor.graphql.selections.ImpulseRecommendationSelections
import io.renvanor.graphql.type.ProductBadge
import io.renvanor.graphql.type.ProductTrait
import io.renvanor.graphql.type.QueryType

data class ImpulseQuery(
  val excludedProductIds: List<String>,
  val storeId: String
) : com.apollographql.apollo3.api.j0<ImpulseQuery.Data> {
  /**
   * Returns a constant string that nothing in this class computes from the query text in e().
   */
  override fun d(): String = "7ae15b5082ea30fcb544c1906a66904f6fcf26efea127f2574c16160dbf0036b"

  /**
   * The ${'$'} escapes produce a literal dollar sign so Kotlin does not interpolate the variable
   * names. Any field renamed here must be renamed in the Data classes, the adapter and the
   * selections as well.
   */
  override fun e(): String =
      "query ImpulseQuery(${'$'}excludedProductIds: [ID!]!, ${'$'}storeId: ID!) { impulseProductRecommendationsInStore(excludedProductIds: ${'$'}excludedProductIds, storeId: ${'$'}storeId) { __typename ...ProductListFragment } }  fragment BrandFragment on Brand { id name }  fragment MonetaryAmountFragment on MonetaryAmount { currencyCode precision value unsafeValue formatted }  fragment DiscountInfoFragment on DiscountInfo { originalPrice { __typename ...MonetaryAmountFragment } discount }  fragment ProductListFragment on SellableProduct { id sku thumbnails brand { __typename ...BrandFragment } name caption badges information { traits } price { __typename ...MonetaryAmountFragment } discountInfo { __typename ...DiscountInfoFragment } minQuantity maxQuantity isOutOfStock isLegalAge isExcludedFromPromotion onHand }"

  override fun name(): String = "ImpulseQuery"

  /**
   * Response JSON reaches Data only through this adapter, so its field handling must match the
   * nested classes below.
   */
  override fun a(): com.apollographql.apollo3.api.ObjectAdapter<ImpulseQuery.Data> =
      com.apollographql.apollo3.api.ObjectAdapter(ImpulseProductRecommendationsAdapter, false)

  /**
   * Builds the root field named "data" on QueryType with empty lists and the recommendation field
   * selections.
   */
  override fun c(): com.apollographql.apollo3.api.i = com.apollographql.apollo3.api.i(
    "data",
    QueryType.type,
    null,
    emptyList(),
    emptyList(),
    ImpulseRecommendationSelections.impulseRecommendationFields
  )

  /**
   * Writes the name and value pairs into an object that the caller has already opened. The names
   * must match the variables declared in e(). For example, ["a","b"] with "s1" writes
   * "excludedProductIds": ["a","b"], "storeId": "s1".
   */
  override fun b(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters) {
    writer.name("excludedProductIds")
    // Written as a JSON array of string ids
    writer.beginArray()
    // Ids keep their list order, and duplicates are written as they are. An empty list writes [].
    for (value in this.excludedProductIds) {
      com.apollographql.apollo3.api.StringAdapter.toJson(writer, customScalarAdapters, value)
    }
    writer.endArray()
    writer.name("storeId")
    com.apollographql.apollo3.api.StringAdapter.toJson(writer, customScalarAdapters, this.storeId)
  }

  /**
   * The list is nullable, so a null result is kept apart from an empty list of recommendations.
   */
  data class Data(
    val impulseProductRecommendationsInStore: List<ImpulseProductRecommendationsInStore>?
  ) : com.apollographql.apollo3.api.j0.a {
    /**
     * __typename is the only property here that does not override a member of ProductListFragment.
     */
    data class ImpulseProductRecommendationsInStore(
      val __typename: String,
      override val id: String,
      override val sku: Any,
      override val thumbnails: List<Any?>,
      override val brand: Brand?,
      override val name: String,
      override val caption: String?,
      override val badges: List<ProductBadge>,
      override val information: Information?,
      override val price: Price,
      override val discountInfo: DiscountInfo?,
      override val minQuantity: Int,
      override val maxQuantity: Int,
      override val isOutOfStock: Boolean,
      override val isLegalAge: Boolean,
      override val isExcludedFromPromotion: Boolean,
      override val onHand: Int
    ) : ProductListFragment {
      data class Brand(
        val __typename: String,
        override val id: String,
        override val name: String
      ) : BrandFragment, ProductListFragment.Brand

      data class Information(
        override val traits: List<ProductTrait>
      ) : ProductListFragment.Information

      data class Price(
        val __typename: String,
        override val currencyCode: Any,
        override val precision: Int,
        override val value: Long,
        override val unsafeValue: Double,
        override val formatted: String
      ) : MonetaryAmountFragment, ProductListFragment.Price

      data class DiscountInfo(
        val __typename: String,
        override val originalPrice: OriginalPrice,
        override val discount: String
      ) : DiscountInfoFragment, ProductListFragment.DiscountInfo {
        /**
         * Has the same fields as Price but is a separate type because it implements
         * DiscountInfoFragment.OriginalPrice.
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
