/*
 * Describes one GraphQL query that loads a product section of a store with its products, plus the
 * typed model its response is parsed into. b() writes the two ids as variables, e() returns the
 * operation text that reads them, and c() gives the root selections that a() uses to parse the
 * response. The nested classes mirror the selection tree, Data to ProductSectionInStore to Product
 * and its parts. Each class also implements fragment or Catalog interfaces, and many extra
 * properties simply return another field so the same object can be read through those types.
 */
package io.renvanor.graphql

import io.renvanor.graphql.fragment.Catalog
import io.renvanor.graphql.fragment.Labeled
import io.renvanor.graphql.fragment.Named
import io.renvanor.graphql.fragment.ValueSource
import io.renvanor.graphql.selections.ProductSectionSelections
import io.renvanor.graphql.type.ProductBadge
import io.renvanor.graphql.type.ProductTrait
import io.renvanor.graphql.type.QueryType

/**
 * As a data class, two queries with the same section id and store id are equal and hash alike.
 */
data class ProductSectionQuery (
  val productSectionId: String,
  val storeId: String,
) : com.apollographql.apollo3.api.j0<ProductSectionQuery.Data> {
  /**
   * Adapter that parses the response data of this query.
   */
  override fun a(): com.apollographql.apollo3.api.ObjectAdapter<Data> = 
      com.apollographql.apollo3.api.ObjectAdapter(io.renvanor.graphql.adapter.Query_ResponseAdapter.Data, false)

  /**
   * Writes the variables of query ProductSectionQuery.
   */
  override fun b(writer:  com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters:  com.apollographql.apollo3.api.CustomScalarAdapters) {
    // Each value must follow its name call, and the names must match the $productSectionId and
    // $storeId variables in the text from e().
    writer.name("productSectionId")
   // The id is written as a plain JSON string; being a non-null String, it always satisfies the
   // ID! declaration.
   com.apollographql.apollo3.api.StringAdapter.toJson(writer, customScalarAdapters, productSectionId)
    writer.name("storeId")
   com.apollographql.apollo3.api.StringAdapter.toJson(writer, customScalarAdapters, storeId)
  }

  /**
   * Root field "data" of the Query type with the selections of this query.
   */
  override fun c(): com.apollographql.apollo3.api.i =
      com.apollographql.apollo3.api.i(
        "data",
        QueryType.type,
        null,
        emptyList(),
        emptyList(),
        ProductSectionSelections.rootSelections
      )

  /**
   * The returned name matches the operation name inside the text from e().
   */
  override fun name(): String = "ProductSectionQuery"

  /**
   * Query ProductSectionQuery(
   *   $productSectionId: ID!
   *   $storeId: ID!
   * ) {
   *   productSectionInStore(productSectionId: $productSectionId, storeId: $storeId) {
   *     id
   *     name
   *     products {
   *       __typename
   *       ...ProductListFragment
   *     }
   *   }
   * }fragment BrandFragment on Brand {
   *   id
   *   name
   * }fragment MonetaryAmountFragment on MonetaryAmount {
   *   currencyCode
   *   precision
   *   value
   *   unsafeValue
   *   formatted
   * }fragment DiscountInfoFragment on DiscountInfo {
   *   originalPrice {
   *     __typename
   *     ...MonetaryAmountFragment
   *   }
   *   discount
   * }fragment ProductListFragment on SellableProduct {
   *   id
   *   sku
   *   thumbnails
   *   brand {
   *     __typename
   *     ...BrandFragment
   *   }
   *   name
   *   caption
   *   badges
   *   information {
   *     traits
   *   }
   *   price {
   *     __typename
   *     ...MonetaryAmountFragment
   *   }
   *   discountInfo {
   *     __typename
   *     ...DiscountInfoFragment
   *   }
   *   minQuantity
   *   maxQuantity
   *   isOutOfStock
   *   isLegalAge
   *   isExcludedFromPromotion
   *   onHand
   * }
   */
  override fun e(): String = "query ProductSectionQuery(\$productSectionId: ID!, \$storeId: ID!) { productSectionInStore(productSectionId: \$productSectionId, storeId: \$storeId) { id name products { __typename ...ProductListFragment } } }  fragment BrandFragment on Brand { id name }  fragment MonetaryAmountFragment on MonetaryAmount { currencyCode precision value unsafeValue formatted }  fragment DiscountInfoFragment on DiscountInfo { originalPrice { __typename ...MonetaryAmountFragment } discount }  fragment ProductListFragment on SellableProduct { id sku thumbnails brand { __typename ...BrandFragment } name caption badges information { traits } price { __typename ...MonetaryAmountFragment } discountInfo { __typename ...DiscountInfoFragment } minQuantity maxQuantity isOutOfStock isLegalAge isExcludedFromPromotion onHand }"

  /**
   * A unique identifier for the request type. 
   */
  override fun d(): String = "91e72ef8bb050aa6467edecc3ef680e096cc04f19e0aad9438ff70c5eeaec1b0"

  /**
   * Nullable, so callers must handle a response that has no section for the given ids.
   */
  data class Data(
    val productSectionInStore: ProductSectionInStore?,
  ) : com.apollographql.apollo3.api.j0.a {
    /**
     * products is non-null but may be an empty list.
     */
    data class ProductSectionInStore(
      val id: String,
      val name: String,
      val products: List<Product>,
    ) {
      /**
       * Holds the ProductListFragment fields plus __typename; sku and the thumbnail items are
       * typed Any, so callers must cast them.
       */
      data class Product(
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
        /**
         * The alias properties below add no state; each reads one existing field on every access.
         */
        val subtitle: String?
          get() = caption

        /**
         * Returns the discountInfo object viewed as a Catalog.CatalogSection, not the __typename
         * string.
         */
        val typename: Catalog.CatalogSection?
          get() = discountInfo

        /**
         * Gives the same Price instance through the Catalog.CatalogValue type.
         */
        val metrics: Catalog.CatalogValue
          get() = price

        val values: List<Any?>
          get() = thumbnails

        /**
         * Equals maxQuantity, so a maxQuantity of 5 yields a position of 5.
         */
        val position: Int
          get() = maxQuantity

        val options: List<ProductBadge?>
          get() = badges

        val identifier: Catalog.CatalogId?
          get() = brand

        /**
         * Returns isExcludedFromPromotion unchanged.
         */
        val isPublished: Boolean
          get() = isExcludedFromPromotion

        val media: Catalog.CatalogMedia?
          get() = information

        val rank: Int
          get() = onHand

        val isFeatured: Boolean
          get() = isLegalAge

        /**
         * True exactly when isOutOfStock is true.
         */
        val isVisible: Boolean
          get() = isOutOfStock

        val metadata: Any
          get() = sku

        /**
         * Equals minQuantity.
         */
        val version: Int
          get() = minQuantity

        /**
         * Brand implements both Named and Catalog.CatalogId, which is what lets Product return it
         * as identifier.
         */
        data class Brand(
          val __typename: String,
          override val id: String,
          override val name: String,
        ) : Named, Catalog.CatalogId

        /**
         * discount is typed as a String, not a number, and originalPrice is required whenever
         * DiscountInfo is present.
         */
        data class DiscountInfo(
          val __typename: String,
          override val originalPrice: OriginalPrice,
          override val discount: String,
        ) : Labeled, Catalog.CatalogSection {
          val subtitle: String
            get() = discount

          /**
           * Returns the same originalPrice object through Labeled.LabeledValue.
           */
          val typename: Labeled.LabeledValue
            get() = originalPrice

          /**
           * Has the same fields as Price but is a separate class, so one cannot be passed where
           * the other is expected.
           */
          data class OriginalPrice(
            val __typename: String,
            override val currencyCode: Any,
            override val precision: Int,
            override val value: Long,
            override val unsafeValue: Double,
            override val formatted: String,
          ) : ValueSource, Labeled.LabeledValue {
            /**
             * Equals precision.
             */
            val subtitle: Int
              get() = precision

            val typename: Double
              get() = unsafeValue

            val metrics: String
              get() = formatted

            /**
             * Returns currencyCode, which is typed Any.
             */
            val values: Any
              get() = currencyCode
          }
        }

        /**
         * Carries no __typename because the query selects only traits under information.
         */
        data class Information(
          override val traits: List<ProductTrait>,
        ) : Catalog.CatalogMedia {
          /**
           * Same list as traits, typed with nullable elements.
           */
          val subtitle: List<ProductTrait?>
            get() = traits
        }

        /**
         * Unlike discountInfo, price is non-null on every Product.
         */
        data class Price(
          val __typename: String,
          override val currencyCode: Any,
          override val precision: Int,
          override val value: Long,
          override val unsafeValue: Double,
          override val formatted: String,
        ) : ValueSource, Catalog.CatalogValue {
          /**
           * Equals precision.
           */
          val subtitle: Int
            get() = precision

          val typename: Double
            get() = unsafeValue

          /**
           * Returns the formatted string as is.
           */
          val metrics: String
            get() = formatted

          /**
           * Returns currencyCode, which is typed Any.
           */
          val values: Any
            get() = currencyCode
        }
      }
    }
  }
}
