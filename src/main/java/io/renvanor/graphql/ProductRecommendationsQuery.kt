/*
 * Fetches product recommendations for one store, given product ids to base them on, product ids to
 * exclude, and a recommendation type. The four constructor properties become the GraphQL variables
 * written by serializeVariables. document() holds the query text with its fragments and id() its
 * identifier. adapter() parses the reply into the nested Data classes, whose shape mirrors the
 * selection set from rootField().
 */
package io.renvanor.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import io.renvanor.graphql.adapter.PageInputAdapter
import io.renvanor.graphql.adapter.ProductRecommendationsInStoreAdapter
import io.renvanor.graphql.fragment.Catalog
import io.renvanor.graphql.fragment.Labeled
import io.renvanor.graphql.fragment.Named
import io.renvanor.graphql.fragment.ValueSource
import io.renvanor.graphql.selections.ProductRecommendationsSelections
import io.renvanor.graphql.type.ProductBadge
import io.renvanor.graphql.type.ProductRecommendationType
import io.renvanor.graphql.type.ProductTrait
import io.renvanor.graphql.type.QueryType

data class ProductRecommendationsQuery(
  val excludedProductIds: List<String>,
  val productIds: List<String>,
  val storeId: String,
  val recommendationType: ProductRecommendationType,
) : Query<ProductRecommendationsQuery.Data> {
  override fun adapter(): Adapter<Data> = ProductRecommendationsInStoreAdapter.obj()

  /**
   * Hands the whole query to PageInputAdapter instead of writing fields here, so any change to the
   * four properties or to the variable names in document() must be matched there.
   */
  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters): Unit =
      PageInputAdapter.writeRecommendationFilterFields(writer, customScalarAdapters, this)

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = QueryType.type
  ).selections(ProductRecommendationsSelections.fieldSelections)
    .build()

  /**
   * This is the identifier Apollo uses for persisted queries, and it goes with the exact text in
   * document(). Keep the two in step, since editing one without the other leaves them describing
   * different operations.
   */
  override fun id(): String =
      "42ce7198255b51ec296468858c813d6ba4ebfa9e2615c77fe839019252608268"

  /**
   * The selection spreads ProductListFragment, which in turn spreads BrandFragment,
   * MonetaryAmountFragment and DiscountInfoFragment. Every nested object selected with __typename
   * gets a __typename property below, which is why Information, selected as information { traits
   * }, has none.
   */
  override fun document(): String =
      /**
       * query ProductRecommendationsQuery($excludedProductIds: [ID!]!, $productIds: [ID!]!,
       * $storeId: ID!, $recommendationType: ProductRecommendationType!) {
       * productRecommendationsInStore(excludedProductIds: $excludedProductIds, productIds:
       * $productIds, storeId: $storeId, recommendationType: $recommendationType) {
       * __typename ...ProductListFragment } }  fragment BrandFragment on Brand { id name }
       * fragment MonetaryAmountFragment on MonetaryAmount { currencyCode precision value
       * unsafeValue formatted }  fragment DiscountInfoFragment on DiscountInfo { originalPrice {
       * __typename ...MonetaryAmountFragment } discount }  fragment ProductListFragment on
       * SellableProduct { id sku thumbnails brand { __typename ...BrandFragment } name caption
       * badges information { traits } price { __typename ...MonetaryAmountFragment } discountInfo
       * { __typename ...DiscountInfoFragment } minQuantity maxQuantity isOutOfStock isLegalAge
       *         isExcludedFromPromotion onHand }
       */
      "query ProductRecommendationsQuery(${'$'}excludedProductIds: [ID!]!, ${'$'}productIds: [ID!]!, ${'$'}storeId: ID!, ${'$'}recommendationType: ProductRecommendationType!) { productRecommendationsInStore(excludedProductIds: ${'$'}excludedProductIds, productIds: ${'$'}productIds, storeId: ${'$'}storeId, recommendationType: ${'$'}recommendationType) { __typename ...ProductListFragment } }  fragment BrandFragment on Brand { id name }  fragment MonetaryAmountFragment on MonetaryAmount { currencyCode precision value unsafeValue formatted }  fragment DiscountInfoFragment on DiscountInfo { originalPrice { __typename ...MonetaryAmountFragment } discount }  fragment ProductListFragment on SellableProduct { id sku thumbnails brand { __typename ...BrandFragment } name caption badges information { traits } price { __typename ...MonetaryAmountFragment } discountInfo { __typename ...DiscountInfoFragment } minQuantity maxQuantity isOutOfStock isLegalAge isExcludedFromPromotion onHand }"

  /**
   * Must match the operation name in document().
   */
  override fun name(): String = "ProductRecommendationsQuery"

  /**
   * The list is nullable, so a null result and an empty list of recommendations reach callers as
   * different values.
   */
  data class Data(
    val productRecommendationsInStore: List<ProductRecommendationsInStore>?,
  ) : Query.Data {
    /**
     * Each element carries every ProductListFragment field and implements Catalog, so code can
     * read it through that interface. brand, caption, information and discountInfo are nullable
     * while price is not, and sku is typed Any, so callers must cast it.
     */
    data class ProductRecommendationsInStore(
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
      override val onHand: Int,
    ) : Catalog {
      data class Brand(
        val __typename: String,
        override val id: String,
        override val name: String,
      ) : Named, Catalog.CatalogId

      data class Information(
        override val traits: List<ProductTrait>,
      ) : Catalog.CatalogMedia

      /**
       * OriginalPrice below has the same five fields because both select MonetaryAmountFragment,
       * yet they are separate classes, so code that handles both should take ValueSource.
       */
      data class Price(
        val __typename: String,
        override val currencyCode: Any,
        override val precision: Int,
        override val value: Long,
        override val unsafeValue: Double,
        override val formatted: String,
      ) : ValueSource, Catalog.CatalogValue

      /**
       * discount is a String, unlike the numeric fields of OriginalPrice.
       */
      data class DiscountInfo(
        val __typename: String,
        override val originalPrice: OriginalPrice,
        override val discount: String,
      ) : Labeled, Catalog.CatalogSection {
        data class OriginalPrice(
          val __typename: String,
          override val currencyCode: Any,
          override val precision: Int,
          override val value: Long,
          override val unsafeValue: Double,
          override val formatted: String,
        ) : ValueSource, Labeled.LabeledValue
      }
    }
  }
}
