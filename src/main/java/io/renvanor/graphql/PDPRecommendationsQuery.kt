/*
 * Defines a GraphQL query for product recommendations at one store, given a product, a store and a
 * list of product IDs to exclude. The constructor stores the three variables, and b() writes them
 * as JSON name/value pairs in a fixed order. e() supplies the query text with its fragments, and
 * a() wraps PdpRecommendationsInStoreAdapter for the Data type. Data and its nested classes mirror
 * the query's selections, with one class tree for complementary and one for similar
 * recommendations. equals, hashCode and toString go by the three variables only.
 */
package io.renvanor.graphql

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.i
import com.apollographql.apollo3.api.j0
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CustomScalarAdapters
import io.renvanor.graphql.adapter.PdpRecommendationsInStoreAdapter
import io.renvanor.graphql.fragment.Catalog
import io.renvanor.graphql.fragment.Labeled
import io.renvanor.graphql.fragment.MonetaryAmount
import io.renvanor.graphql.fragment.Named
import io.renvanor.graphql.selections.RecommendationSelections
import io.renvanor.graphql.type.ProductBadge
import io.renvanor.graphql.type.ProductTrait
import io.renvanor.graphql.type.QueryType
import java.io.IOException

class PDPRecommendationsQuery(
  excludedProductIds: ArrayList<String>,
  productId: String,
  storeId: String
) : j0<PDPRecommendationsQuery.Data> {
  /**
   * This holds the same ArrayList object the caller passed in, not a copy, so later changes to
   * that list show up in b(), equals and hashCode.
   */
  val excludedProductIds: List<String>

  val productId: String

  val storeId: String

  init {
    this.excludedProductIds = excludedProductIds
    this.productId = productId
    this.storeId = storeId
  }

  /**
   * The adapter is typed to Data, and its second argument is fixed to false.
   */
  public override fun a(): ObjectAdapter<Data> = ObjectAdapter(PdpRecommendationsInStoreAdapter, false)

  /**
   * Writes only names and values and never opens or closes an object, so the caller must already
   * have begun a JSON object. Keys are written in the order excludedProductIds, productId,
   * storeId.
   */
  @Throws(IOException::class)
  public override fun b(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("excludedProductIds")
    val adapter = StringAdapter
    // The ID list is written as a JSON array of strings
    writer.beginArray()
    // An empty list still writes an empty array, which the query's non-null list type [ID!]!
    // accepts.
    for (value in excludedProductIds) {
      adapter.toJson(writer, customScalarAdapters, value)
    }
    writer.endArray()
    // The ID variables go out through the same StringAdapter, so each ID is sent as a JSON string.
    writer.name("productId")
    adapter.toJson(writer, customScalarAdapters, productId)
    writer.name("storeId")
    adapter.toJson(writer, customScalarAdapters, storeId)
  }

  /**
   * The selection list is taken from RecommendationSelections rather than built here, and both
   * argument lists are empty.
   */
  public override fun c(): i = i("data", QueryType.type, null,
      emptyList(), emptyList(), RecommendationSelections.pdpRecommendationsInStoreFields)

  /**
   * The inline fragment on PDPRecommendations selects two lists that share ProductListFragment.
   * That fragment in turn uses BrandFragment, MonetaryAmountFragment and DiscountInfoFragment,
   * which matches the nested classes below.
   */
  public override fun e(): String =
      "query PDPRecommendationsQuery(${'$'}excludedProductIds: [ID!]!, ${'$'}productId: ID!, ${'$'}storeId: ID!) { pdpRecommendationsInStore(storeId: ${'$'}storeId, productId: ${'$'}productId, excludedProductIds: ${'$'}excludedProductIds) { __typename ... on PDPRecommendations { complementaryRecommendations { __typename ...ProductListFragment } similarRecommendations { __typename ...ProductListFragment } } } }  fragment BrandFragment on Brand { id name }  fragment MonetaryAmountFragment on MonetaryAmount { currencyCode precision value unsafeValue formatted }  fragment DiscountInfoFragment on DiscountInfo { originalPrice { __typename ...MonetaryAmountFragment } discount }  fragment ProductListFragment on SellableProduct { id sku thumbnails brand { __typename ...BrandFragment } name caption badges information { traits } price { __typename ...MonetaryAmountFragment } discountInfo { __typename ...DiscountInfoFragment } minQuantity maxQuantity isOutOfStock isLegalAge isExcludedFromPromotion onHand }"

  /**
   * Returns a fixed hex string that is not computed from e(), so editing the query text leaves it
   * unchanged.
   */
  public override fun d(): String = "7ad7fb334b4561838d9d82e29305d7497cd9229a1253f897dc9bc82609732641"

  public override fun name(): String = "PDPRecommendationsQuery"

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    // Any other type, including null, is unequal. List equality depends on order, so the same IDs
    // in a different order make two queries unequal.
    if (other !is PDPRecommendationsQuery) {
      return false
    }

    val that = other as PDPRecommendationsQuery
    if (this.excludedProductIds != that.excludedProductIds) {
      return false
    }
    if (this.productId != that.productId) {
      return false
    }
    if (this.storeId != that.storeId) {
      return false
    }
    return true
  }

  /**
   * Computes 31*31*h(list) + 31*h(productId) + h(storeId), with Int overflow wrapping. For
   * example, with an empty list (hash 1), productId "a" (97) and storeId "b" (98), the result is
   * 961 + 3007 + 98 = 4066.
   */
  override fun hashCode(): Int {
    var result = 0
    result = 31 * result + excludedProductIds.hashCode()
    result = 31 * result + productId.hashCode()
    result = 31 * result + storeId.hashCode()
    return result
  }

  override fun toString(): String =
      "PDPRecommendationsQuery(excludedProductIds=$excludedProductIds, productId=$productId, storeId=$storeId)"

  /**
   * Holds the single root field, which is non-null.
   */
  data class Data(
    val pdpRecommendationsInStore: PdpRecommendationsInStore
  ) : j0.a {
    /**
     * Both lists are non-null. Their element classes carry identical fields but are separate
     * types, so code that handles either one goes through the Catalog interface.
     */
    data class PdpRecommendationsInStore(
      val __typename: String,
      val complementaryRecommendations: List<ComplementaryRecommendation>,
      val similarRecommendations: List<SimilarRecommendation>
    ) {
      /**
       * sku is typed Any and thumbnail entries may be null, so callers must cast and null-check.
       * brand, caption, information and discountInfo may be absent, while price is always present.
       */
      data class ComplementaryRecommendation(
        val __typename: String,
        public override val id: String,
        public override val sku: Any,
        public override val thumbnails: List<Any?>,
        public override val brand: Brand?,
        public override val name: String,
        public override val caption: String?,
        public override val badges: List<ProductBadge>,
        public override val information: Information?,
        public override val price: Price,
        public override val discountInfo: DiscountInfo?,
        public override val minQuantity: Int,
        public override val maxQuantity: Int,
        public override val isOutOfStock: Boolean,
        public override val isLegalAge: Boolean,
        public override val isExcludedFromPromotion: Boolean,
        public override val onHand: Int
      ) : Catalog {
        /**
         * Implements both Named and Catalog.Brand, so the same object serves either view.
         */
        data class Brand(
          val __typename: String,
          public override val id: String,
          public override val name: String
        ) : Named, Catalog.Brand {
        }

        data class Information(
          public override val traits: List<ProductTrait>
        ) : Catalog.CatalogMedia {
        }

        /**
         * Carries value as a Long and unsafeValue as a Double, alongside precision and a
         * ready-made formatted string. currencyCode is typed Any.
         */
        data class Price(
          val __typename: String,
          public override val currencyCode: Any,
          public override val precision: Int,
          public override val value: Long,
          public override val unsafeValue: Double,
          public override val formatted: String
        ) : MonetaryAmount, Catalog.Price {
        }

        /**
         * originalPrice is non-null whenever a DiscountInfo exists, and it repeats the
         * MonetaryAmount fields.
         */
        data class DiscountInfo(
          val __typename: String,
          public override val originalPrice: OriginalPrice,
          public override val discount: String
        ) : Labeled, Catalog.DiscountInfo {
          data class OriginalPrice(
            val __typename: String,
            public override val currencyCode: Any,
            public override val precision: Int,
            public override val value: Long,
            public override val unsafeValue: Double,
            public override val formatted: String
          ) : MonetaryAmount, Labeled.OriginalPrice {
          }
        }
      }

      /**
       * Has the same fields and nullability as ComplementaryRecommendation, so changes to one
       * usually need to be made to the other as well.
       */
      data class SimilarRecommendation(
        val __typename: String,
        public override val id: String,
        public override val sku: Any,
        public override val thumbnails: List<Any?>,
        public override val brand: Brand?,
        public override val name: String,
        public override val caption: String?,
        public override val badges: List<ProductBadge>,
        public override val information: Information?,
        public override val price: Price,
        public override val discountInfo: DiscountInfo?,
        public override val minQuantity: Int,
        public override val maxQuantity: Int,
        public override val isOutOfStock: Boolean,
        public override val isLegalAge: Boolean,
        public override val isExcludedFromPromotion: Boolean,
        public override val onHand: Int
      ) : Catalog {
        data class Brand(
          val __typename: String,
          public override val id: String,
          public override val name: String
        ) : Named, Catalog.Brand {
        }

        data class Information(
          public override val traits: List<ProductTrait>
        ) : Catalog.CatalogMedia {
        }

        data class Price(
          val __typename: String,
          public override val currencyCode: Any,
          public override val precision: Int,
          public override val value: Long,
          public override val unsafeValue: Double,
          public override val formatted: String
        ) : MonetaryAmount, Catalog.Price {
        }

        /**
         * Implements Labeled and Catalog.DiscountInfo, just like the DiscountInfo under
         * complementary recommendations.
         */
        data class DiscountInfo(
          val __typename: String,
          public override val originalPrice: OriginalPrice,
          public override val discount: String
        ) : Labeled, Catalog.DiscountInfo {
          data class OriginalPrice(
            val __typename: String,
            public override val currencyCode: Any,
            public override val precision: Int,
            public override val value: Long,
            public override val unsafeValue: Double,
            public override val formatted: String
          ) : MonetaryAmount, Labeled.OriginalPrice {
          }
        }
      }
    }
  }
}
