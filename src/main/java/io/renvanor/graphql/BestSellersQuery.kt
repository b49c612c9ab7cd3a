/*
 * Describes a GraphQL query that asks for best-selling product recommendations in one store, with
 * the store id as its only variable. A GraphQL client reads name(), id() and document() to build
 * the request and calls serializeVariables to write storeId. It then uses adapter() to turn the
 * JSON response into Data, and rootField() to describe the selection tree starting from the query
 * root type. Data holds a nullable list of products. Their nested types each implement both a
 * ProductListFragment member interface and its own fragment interface, so fragment-based code can
 * consume them directly.
 */
package io.renvanor.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import io.renvanor.graphql.adapter.BestsellerProductRecommendationsInStoreAdapter
import io.renvanor.graphql.fragment.BrandFragment
import io.renvanor.graphql.fragment.DiscountInfoFragment
import io.renvanor.graphql.fragment.MonetaryAmountFragment
import io.renvanor.graphql.fragment.ProductListFragment
import io.renvanor.graphql.selections.BestsellerSelections
import io.renvanor.graphql.type.ProductBadge
import io.renvanor.graphql.type.ProductTrait
import io.renvanor.graphql.type.QueryType

data class BestSellersQuery(
  val storeId: String,
) : Query<BestSellersQuery.Data> {

  override fun name(): String = OPERATION_NAME

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * Writes exactly one variable. Its name must equal the $storeId declared in OPERATION_DOCUMENT,
   * or the server will not bind it. The value is written as a JSON string, which GraphQL accepts
   * for an ID! argument.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("storeId")
    StringAdapter.toJson(writer, customScalarAdapters, storeId)
  }

  /**
   * obj() wraps the adapter so the response is read as a JSON object.
   */
  override fun adapter(): Adapter<Data> = BestsellerProductRecommendationsInStoreAdapter.obj()

  override fun rootField(): CompiledField = CompiledField.Builder("data", QueryType.type)
      .selections(BestsellerSelections.bestsellerProductsQuery)
      .build()

  companion object {
    // Fixed identifier returned by id(), which a client can send in place of the full document
    // when it uses persisted queries.
    const val OPERATION_ID: String =
        "91846723c2f2a3363ecbc4c6af1cc5a7cc25b801bc22485a377e514cbda80d20"

    // Defines every fragment the operation reaches, including nested ones such as
    // MonetaryAmountFragment reached through DiscountInfoFragment, because GraphQL requires all
    // spread fragments in one document. ${'$'} yields a literal dollar sign so Kotlin does not
    // interpolate storeId.
    val OPERATION_DOCUMENT: String =
        "query BestSellersQuery(${'$'}storeId: ID!) { bestsellerProductRecommendationsInStore(storeId: ${'$'}storeId) { __typename ...ProductListFragment } }  fragment BrandFragment on Brand { id name }  fragment MonetaryAmountFragment on MonetaryAmount { currencyCode precision value unsafeValue formatted }  fragment DiscountInfoFragment on DiscountInfo { originalPrice { __typename ...MonetaryAmountFragment } discount }  fragment ProductListFragment on SellableProduct { id sku thumbnails brand { __typename ...BrandFragment } name caption badges information { traits } price { __typename ...MonetaryAmountFragment } discountInfo { __typename ...DiscountInfoFragment } minQuantity maxQuantity isOutOfStock isLegalAge isExcludedFromPromotion onHand }"

    val OPERATION_NAME: String = "BestSellersQuery"
  }

  /**
   * A null list and an empty list are separate cases that callers must tell apart.
   */
  data class Data(
    val bestsellerProductRecommendationsInStore: List<BestsellerProductRecommendationsInStore>?,
  ) : Query.Data {
    /**
     * __typename is present because the selection asks for it before spreading
     * ProductListFragment. sku and the thumbnail items are typed Any, so callers must cast them.
     */
    data class BestsellerProductRecommendationsInStore(
      val __typename: String,
      override val id: String,
      override val sku: Any,
      override val thumbnails: List<Any>,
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
      override val onHand: Int,
    ) : ProductListFragment {
      data class Brand(
        val __typename: String,
        override val id: String,
        override val name: String,
      ) : BrandFragment, ProductListFragment.Brand

      data class Information(
        override val traits: List<ProductTrait>,
      ) : ProductListFragment.Information

      /**
       * price is required on every product, while discountInfo may be null.
       */
      data class Price(
        val __typename: String,
        override val currencyCode: Any,
        override val precision: Int,
        override val value: Long,
        override val unsafeValue: Double,
        override val formatted: String,
      ) : MonetaryAmountFragment, ProductListFragment.Price

      data class DiscountInfo(
        val __typename: String,
        override val originalPrice: OriginalPrice,
        override val discount: String,
      ) : DiscountInfoFragment, ProductListFragment.DiscountInfo {
        /**
         * Repeats the MonetaryAmountFragment fields so the original price can be used wherever
         * either interface is expected.
         */
        data class OriginalPrice(
          val __typename: String,
          override val currencyCode: Any,
          override val precision: Int,
          override val value: Long,
          override val unsafeValue: Double,
          override val formatted: String,
        ) : MonetaryAmountFragment, DiscountInfoFragment.OriginalPrice
      }
    }
  }
}
