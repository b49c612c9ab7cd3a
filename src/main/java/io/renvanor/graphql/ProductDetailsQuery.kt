/*
 * Describes one GraphQL operation that asks, for a product id and a store id, for the product's
 * details in that store plus complementary and similar recommendations, leaving out the excluded
 * product ids. The query object carries the three variables. serializeVariables writes them as
 * JSON, document() supplies the operation text that declares them, and adapter() hands responses
 * to ProductInStoreAdapter to build Data. Data nests one class per selection path, so one GraphQL
 * type such as a price, brand or discount appears as several classes that share interfaces like
 * ValueSource, Labeled and ProductListItem.
 */
package io.renvanor.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import io.renvanor.graphql.adapter.ProductInStoreAdapter
import io.renvanor.graphql.fragment.Catalog
import io.renvanor.graphql.fragment.Container
import io.renvanor.graphql.fragment.ExtendedContainer
import io.renvanor.graphql.fragment.Labeled
import io.renvanor.graphql.fragment.Named
import io.renvanor.graphql.fragment.ProductListItem
import io.renvanor.graphql.fragment.ValueSource
import io.renvanor.graphql.selections.RecommendationsSelections
import io.renvanor.graphql.type.ProductBadge
import io.renvanor.graphql.type.ProductTrait
import io.renvanor.graphql.type.QueryType

/**
 * Equality comes from the data class and covers the three constructor properties. hashCode below
 * is written by hand but uses the same three, so equal queries still hash alike.
 */
data class ProductDetailsQuery(
  val id: String,
  val storeId: String,
  val excludedProductIds: List<String>,
) : Query<ProductDetailsQuery.Data> {

  /**
   * Parsing a response into Data is delegated to ProductInStoreAdapter, wrapped in an
   * ObjectAdapter.
   */
  override fun adapter(): Adapter<Data> = ObjectAdapter(ProductInStoreAdapter, false)

  /**
   * Writes only name/value pairs and begins no object of its own, so the writer must already be
   * inside a JSON object. The names match the $id, $excludedProductIds and $storeId variables in
   * document() and follow that declaration order, not the constructor's.
   */
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters
  ) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, id)

    writer.name("excludedProductIds")
    // The list is always written as an array, so an empty list gives [] rather than a missing
    // field, which the non-null [ID!]! variable requires.
    writer.beginArray()
    // Inside the lambda, id is the list element and shadows the query's id property. Each element
    // goes through StringAdapter in list order, so ["a","b"] is written as two strings in that
    // order.
    excludedProductIds.forEach { id ->
      StringAdapter.toJson(writer, customScalarAdapters, id)
    }
    writer.endArray()
    writer.name("storeId")
    StringAdapter.toJson(writer, customScalarAdapters, storeId)
  }

  override fun rootField(): CompiledField =
    CompiledField.Builder(name = "data", type = QueryType.type)
      .selections(selections = RecommendationsSelections.__pdpRecommendationsInStoreFields)
      .build()

  override fun name(): String = "ProductDetailsQuery"
  /**
   * productInStore takes only $id and $storeId, while pdpRecommendationsInStore also takes
   * $excludedProductIds. $storeId is reused inside BundleFragment, so bundle item details are
   * asked for the same store. Selections of one field are merged, so ProductDetailsFragment's two
   * information blocks yield a single Information class.
   */
  override fun document(): String = "query ProductDetailsQuery(\$id: ID!, \$excludedProductIds: [ID!]!, \$storeId: ID!) { productInStore(productId: \$id, storeId: \$storeId) { __typename ...ProductDetailsFragment } pdpRecommendationsInStore(excludedProductIds: \$excludedProductIds, productId: \$id, storeId: \$storeId) { __typename ... on PDPRecommendations { complementaryRecommendations { __typename ...ProductListFragment } similarRecommendations { __typename ...ProductListFragment } } } }  fragment BrandFragment on Brand { id name }  fragment MonetaryAmountFragment on MonetaryAmount { currencyCode precision value unsafeValue formatted }  fragment DiscountInfoFragment on DiscountInfo { originalPrice { __typename ...MonetaryAmountFragment } discount }  fragment BundleProductFragment on SellableProduct { id sku thumbnails name caption badges information { traits } price { __typename ...MonetaryAmountFragment } discountInfo { __typename ...DiscountInfoFragment } isExcludedFromPromotion minQuantity maxQuantity onHand isOutOfStock isLegalAge }  fragment BundleFragment on BundleProduct { id quantity productDetails(storeId: \$storeId) { __typename ...BundleProductFragment } }  fragment ProductDetailsFragment on SellableProduct { id sku images thumbnails brand { __typename ...BrandFragment } name caption badges information { traits } price { __typename ...MonetaryAmountFragment } description discountInfo { __typename ...DiscountInfoFragment } minQuantity maxQuantity warning information { ingredients nutrition { carbohydrates energyInKCal energyInKJ fat protein salt saturatedFat sugar } productOrigin supplierInformation productStorage additives allergens referenceAmount } isOutOfStock isLegalAge isExcludedFromPromotion onHand isBundle bundleProducts { __typename ...BundleFragment } }  fragment ProductListFragment on SellableProduct { id sku thumbnails brand { __typename ...BrandFragment } name caption badges information { traits } price { __typename ...MonetaryAmountFragment } discountInfo { __typename ...DiscountInfoFragment } minQuantity maxQuantity isOutOfStock isLegalAge isExcludedFromPromotion onHand }"
  /**
   * A fixed string: nothing here derives it from document(), so editing the text does not change
   * it.
   */
  override fun id(): String = "7217ab0138e8acfa13320f89c33367e04dbf8410c5d333b7db85ff173802732e"

  // Reported in the order of the operation's variables, not of the constructor.
  override fun toString(): String =
    "ProductDetailsQuery(id=$id, excludedProductIds=$excludedProductIds, storeId=$storeId)"

  /**
   * Folds the three properties in variable order. With hashes a, b and c, the result is (a*31 +
   * b)*31 + c, that is 961a + 31b + c, wrapping on Int overflow. A list's hash depends on element
   * order, so ["x","y"] and ["y","x"] usually hash differently.
   */
  override fun hashCode(): Int {
    var result = id.hashCode()
    result = result * 31 + excludedProductIds.hashCode()
    result = result * 31 + storeId.hashCode()
    return result
  }

  /**
   * productInStore is nullable, so it holds null when the response has no product for that id and
   * store. pdpRecommendationsInStore is typed non-null.
   */
  data class Data(
    val productInStore: ProductInStore?,
    val pdpRecommendationsInStore: PdpRecommendationsInStore
  ) : Query.Data {

    /**
     * Mirrors ProductDetailsFragment, the only selection here that adds images, description,
     * warning, isBundle and bundleProducts. bundleProducts may be null, but each item in it is
     * non-null.
     */
    data class ProductInStore(
      val __typename: String,
      val id: String,
      val sku: Any,
      val images: List<Any?>,
      val thumbnails: List<Any?>,
      val brand: Brand?,
      val name: String,
      val caption: String?,
      val badges: List<ProductBadge>,
      val information: Information?,
      val price: Price,
      val description: String?,
      val discountInfo: DiscountInfo?,
      val minQuantity: Int,
      val maxQuantity: Int,
      val warning: String?,
      val isOutOfStock: Boolean,
      val isLegalAge: Boolean,
      val isExcludedFromPromotion: Boolean,
      val onHand: Int,
      val isBundle: Boolean,
      val bundleProducts: List<BundleProduct>?
    ) {
      /**
       * Holds the BrandFragment fields, exposed through Named. The product's brand property itself
       * may be null.
       */
      data class Brand(
        val __typename: String,
        override val id: String,
        override val name: String
      ) : Named

      /**
       * Joins the fragment's two information selections: traits from the first and the rest from
       * the second. additives and allergens are non-null lists but may be empty.
       */
      data class Information(
        val traits: List<ProductTrait>,
        val ingredients: String?,
        val nutrition: Nutrition?,
        val productOrigin: String?,
        val supplierInformation: String?,
        val productStorage: String?,
        val additives: List<String>,
        val allergens: List<String>,
        val referenceAmount: String?
      ) {
        /**
         * Each nutrition value is an optional string as received, not a parsed number.
         */
        data class Nutrition(
          val carbohydrates: String?,
          val energyInKCal: String?,
          val energyInKJ: String?,
          val fat: String?,
          val protein: String?,
          val salt: String?,
          val saturatedFat: String?,
          val sugar: String?
        )
      }

      /**
       * Exposes the MonetaryAmount fields through ValueSource. The integer value and the Double
       * unsafeValue are both kept as received.
       */
      data class Price(
        val __typename: String,
        override val currencyCode: Any,
        override val precision: Int,
        override val value: Long,
        override val unsafeValue: Double,
        override val formatted: String
      ) : ValueSource

      /**
       * Pairs an originalPrice, read through MonetaryAmountFragment, with a non-null discount
       * string and exposes both through Labeled.
       */
      data class DiscountInfo(
        val __typename: String,
        override val originalPrice: OriginalPrice,
        override val discount: String
      ) : Labeled {
        /**
         * Carries the same MonetaryAmount fields as Price but is a separate type that also
         * satisfies Labeled.LabeledValue.
         */
        data class OriginalPrice(
          val __typename: String,
          override val currencyCode: Any,
          override val precision: Int,
          override val value: Long,
          override val unsafeValue: Double,
          override val formatted: String
        ) : ValueSource, Labeled.LabeledValue
      }

      /**
       * Filled from BundleFragment: a quantity and a non-null productDetails, requested with the
       * query's own $storeId.
       */
      data class BundleProduct(
        val __typename: String,
        override val id: String,
        override val quantity: Int,
        val productDetails: ProductDetails
      ) : Container, ExtendedContainer {
        /**
         * Has the shape of BundleProductFragment. It lacks brand, images and the detailed
         * information, and exposes the list-style fields through Container.ContainerItem.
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
        ) : Container.ContainerItem {
          /**
           * Implements both Labeled and ItemLabel, so one value can be used through either
           * interface.
           */
          data class DiscountInfo(
            val __typename: String,
            override val originalPrice: OriginalPrice,
            override val discount: String
          ) : Labeled, Container.ContainerItem.ItemLabel {
            data class OriginalPrice(
              val __typename: String,
              override val currencyCode: Any,
              override val precision: Int,
              override val value: Long,
              override val unsafeValue: Double,
              override val formatted: String
            ) : ValueSource, Labeled.LabeledValue
          }

          /**
           * BundleProductFragment selects only traits, so this Information is narrower than the
           * outer product's.
           */
          data class Information(
            val traits: List<ProductTrait>
          )

          /**
           * Separate from the outer Price so that it can also implement
           * Container.ContainerItem.ItemPrice.
           */
          data class Price(
            val __typename: String,
            override val currencyCode: Any,
            override val precision: Int,
            override val value: Long,
            override val unsafeValue: Double,
            override val formatted: String
          ) : ValueSource, Container.ContainerItem.ItemPrice
        }
      }
    }

    /**
     * Both lists and their items are typed non-null, so "no recommendations" can only show up as
     * an empty list.
     */
    data class PdpRecommendationsInStore(
      val __typename: String,
      val complementaryRecommendations: List<ComplementaryRecommendation>,
      val similarRecommendations: List<SimilarRecommendation>
    ) {
      /**
       * One entry of complementaryRecommendations, built from ProductListFragment and exposed as
       * ProductListItem and Catalog. Its nested types repeat those of SimilarRecommendation
       * because each list path gets its own classes.
       */
      data class ComplementaryRecommendation(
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
      ) : ProductListItem, Catalog {
        data class Brand(
          val __typename: String,
          override val id: String,
          override val name: String
        ) : Named, ProductListItem.Brand

        /**
         * Implements ProductListItem.DiscountInfo, so shared list code can read it without knowing
         * which recommendation list it came from.
         */
        data class DiscountInfo(
          val __typename: String,
          override val originalPrice: OriginalPrice,
          override val discount: String
        ) : Labeled, ProductListItem.DiscountInfo {
          data class OriginalPrice(
            val __typename: String,
            override val currencyCode: Any,
            override val precision: Int,
            override val value: Long,
            override val unsafeValue: Double,
            override val formatted: String
          ) : ValueSource, Labeled.LabeledValue
        }

        /**
         * Holds only traits, because ProductListFragment selects no other information fields.
         */
        data class Information(
          override val traits: List<ProductTrait>
        ) : ProductListItem.Information

        data class Price(
          val __typename: String,
          override val currencyCode: Any,
          override val precision: Int,
          override val value: Long,
          override val unsafeValue: Double,
          override val formatted: String
        ) : ValueSource, ProductListItem.Price
      }

      /**
       * Has the same fields and interfaces as ComplementaryRecommendation but is filled from
       * similarRecommendations. Code that handles both lists must go through ProductListItem or
       * Catalog, because the two classes are not interchangeable.
       */
      data class SimilarRecommendation(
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
      ) : ProductListItem, Catalog {
        data class Brand(
          val __typename: String,
          override val id: String,
          override val name: String
        ) : Named, ProductListItem.Brand

        data class DiscountInfo(
          val __typename: String,
          override val originalPrice: OriginalPrice,
          override val discount: String
        ) : Labeled, ProductListItem.DiscountInfo {
          /**
           * Same MonetaryAmount fields again, typed apart from the complementary OriginalPrice.
           */
          data class OriginalPrice(
            val __typename: String,
            override val currencyCode: Any,
            override val precision: Int,
            override val value: Long,
            override val unsafeValue: Double,
            override val formatted: String
          ) : ValueSource, Labeled.LabeledValue
        }

        data class Information(
          override val traits: List<ProductTrait>
        ) : ProductListItem.Information

        /**
         * Distinct from the complementary Price, so one can stand for the other only through
         * ValueSource or ProductListItem.Price.
         */
        data class Price(
          val __typename: String,
          override val currencyCode: Any,
          override val precision: Int,
          override val value: Long,
          override val unsafeValue: Double,
          override val formatted: String
        ) : ValueSource, ProductListItem.Price
      }
    }
  }
}
