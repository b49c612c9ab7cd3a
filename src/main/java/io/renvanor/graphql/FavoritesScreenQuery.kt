/*
 * Fetches the favorite products of one store through Apollo GraphQL and maps the reply into nested
 * data classes. The Apollo runtime calls serializeVariables to write the storeId variable, sends
 * the text from document() or the identifier from id(), and decodes the JSON reply with the
 * adapter from adapter(). rootField gives the same selection tree as a CompiledField, so it must
 * list the same fields the document asks for.
 */
package io.renvanor.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import io.renvanor.graphql.adapter.FavoriteProductsAdapter
import io.renvanor.graphql.fragment.Catalog
import io.renvanor.graphql.fragment.Labeled
import io.renvanor.graphql.fragment.Named
import io.renvanor.graphql.fragment.ValueSource
import io.renvanor.graphql.selections.FavoriteProductsInStoreSelections
import io.renvanor.graphql.type.ProductBadge
import io.renvanor.graphql.type.ProductTrait
import io.renvanor.graphql.type.QueryType

/**
 * storeId is the query's only variable, and as a data class two queries with the same storeId
 * compare equal.
 */
public data class FavoritesScreenQuery(
  public val storeId: String,
) : Query<FavoritesScreenQuery.Data> {
  /**
   * Decoding goes to FavoriteProductsAdapter, which obj() wraps so that it reads a JSON object
   * into Data.
   */
  public override fun adapter(): Adapter<Data> = FavoriteProductsAdapter.obj()

  /**
   * Writes each variable as a name followed by its value into a JSON object that is already open;
   * storeId goes out as a plain string, although the document declares it as ID!.
   */
  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("storeId")
    StringAdapter.toJson(writer, customScalarAdapters, storeId)
  }

  /**
   * Its child selections come from FavoriteProductsInStoreSelections and have to stay in step with
   * the fields in document().
   */
  public override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = QueryType.type
  )
    .selections(selections = FavoriteProductsInStoreSelections.__favoriteProductsFields)
    .build()

  /**
   * Returns the same fixed identifier on every call, and it pairs with the exact text of
   * document().
   */
  public override fun id(): String =
      "3a3186db48a82f5b4b77e5bb2eb747260454ed00fbab9fb2bf720eda0cfca90e"

  /**
   * ${'$'} writes a literal dollar sign, so $storeId stays a GraphQL variable instead of becoming
   * a Kotlin template; the fields of ProductListFragment are the ones FavoriteProductsInStore
   * holds.
   */
  public override fun document(): String =
      "query FavoritesScreenQuery(${'$'}storeId: ID!) { favoriteProductsInStore(storeId: ${'$'}storeId) { __typename ...ProductListFragment } }  fragment BrandFragment on Brand { id name }  fragment MonetaryAmountFragment on MonetaryAmount { currencyCode precision value unsafeValue formatted }  fragment DiscountInfoFragment on DiscountInfo { originalPrice { __typename ...MonetaryAmountFragment } discount }  fragment ProductListFragment on SellableProduct { id sku thumbnails brand { __typename ...BrandFragment } name caption badges information { traits } price { __typename ...MonetaryAmountFragment } discountInfo { __typename ...DiscountInfoFragment } minQuantity maxQuantity isOutOfStock isLegalAge isExcludedFromPromotion onHand }"

  public override fun name(): String = "FavoritesScreenQuery"

  /**
   * A null reply field stays null here instead of becoming an empty list.
   */
  public data class Data(
    public val favoriteProductsInStore: List<FavoriteProductsInStore>?,
  ) : Query.Data {

    /**
     * Holds one product with the ProductListFragment fields flattened in; __typename is not an
     * override because the query selects it directly, and sku and thumbnails are typed Any.
     */
    public data class FavoriteProductsInStore(
      public val __typename: String,
      public override val id: String,
      public override val sku: Any,
      public override val thumbnails: List<Any>,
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
      public override val onHand: Int,
    ) : Catalog {

      public data class Brand(
        public val __typename: String,
        public override val id: String,
        public override val name: String,
      ) : Named,
          Catalog.CatalogId

      /**
       * Has no __typename because the document selects only traits under information.
       */
      public data class Information(
        public override val traits: List<ProductTrait>,
      ) : Catalog.CatalogMedia

      /**
       * Carries value, unsafeValue, precision and formatted exactly as the reply gives them;
       * nothing is converted here.
       */
      public data class Price(
        public val __typename: String,
        public override val currencyCode: Any,
        public override val precision: Int,
        public override val value: Long,
        public override val unsafeValue: Double,
        public override val formatted: String,
      ) : ValueSource,
          Catalog.CatalogValue

      /**
       * The whole discountInfo may be absent, but once it is present its originalPrice and
       * discount are required.
       */
      public data class DiscountInfo(
        public val __typename: String,
        public override val originalPrice: OriginalPrice,
        public override val discount: String,
      ) : Labeled,
          Catalog.CatalogSection {

        /**
         * Has the same fields as Price but is a separate class, so an OriginalPrice never equals a
         * Price, even when all their values match.
         */
        public data class OriginalPrice(
          public val __typename: String,
          public override val currencyCode: Any,
          public override val precision: Int,
          public override val value: Long,
          public override val unsafeValue: Double,
          public override val formatted: String,
        ) : ValueSource,
            Labeled.LabeledValue
      }
    }
  }
}
