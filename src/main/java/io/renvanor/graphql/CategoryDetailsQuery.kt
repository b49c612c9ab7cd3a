/*
 * Defines a GraphQL query that fetches one category within one store, its subcategories and their
 * products, together with the typed classes its response is parsed into. An instance holds the two
 * variable values, and serializeVariables writes them out as JSON. document(), name() and id()
 * return the constants kept in the companion object. Response parsing goes through
 * CategoryInStoreDataAdapter wrapped in an ObjectAdapter, which builds the nested Data tree.
 * rootField() describes the same selection set through CategoryInStoreSelections, so that
 * selection and the query text have to stay in step.
 */
package io.renvanor.graphql

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import io.renvanor.graphql.adapter.CategoryInStoreDataAdapter
import io.renvanor.graphql.fragment.Catalog
import io.renvanor.graphql.fragment.Labeled
import io.renvanor.graphql.fragment.Named
import io.renvanor.graphql.fragment.ValueSource
import io.renvanor.graphql.selections.CategoryInStoreSelections
import io.renvanor.graphql.type.ProductBadge
import io.renvanor.graphql.type.ProductTrait
import io.renvanor.graphql.type.QueryType

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RedundantVisibilityModifier", "PropertyName", "RedundantNullableReturnType",
    "LiftReturnOrAssignment", "ClassName", "REDUNDANT_PROJECTION", "DEPRECATION")
public data class CategoryDetailsQuery(
  public val categoryId: String,
  public val storeId: String
) : Query<CategoryDetailsQuery.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun id(): String = OPERATION_ID

  /**
   * Writes only name/value pairs, with no object braces, so it relies on the caller having opened
   * the enclosing variables object. The names must match $categoryId and $storeId in
   * OPERATION_DOCUMENT. Both are declared ID! there, which fits the non-null String properties.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("categoryId")
    StringAdapter.toJson(writer, customScalarAdapters, categoryId)
    writer.name("storeId")
    StringAdapter.toJson(writer, customScalarAdapters, storeId)
  }

  /**
   * CategoryInStoreDataAdapter does the field-by-field reading, and the false flag is passed to
   * ObjectAdapter's buffering option.
   */
  override fun adapter(): ObjectAdapter<Data> = ObjectAdapter(CategoryInStoreDataAdapter, false)

  /**
   * The root field is named "data" and typed as the schema's query type, so the generated
   * selections describe everything under the response's data object.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = QueryType.type
  )
  .selections(selections = CategoryInStoreSelections.categoryInStoreSelections)
  .build()

  /**
   * Each nested class mirrors one level of the selection set, from categoryInStore through
   * subCategories down to products.
   */
  public data class Data(
    public val categoryInStore: CategoryInStore
  ) : Query.Data {
    public data class CategoryInStore(
      public val id: String,
      public val name: String,
      public val subCategories: List<SubCategory>
    ) {
      public data class SubCategory(
        public val id: String,
        public val name: String,
        public val products: List<Product>
      ) {
        /**
         * __typename is selected explicitly before the ProductListFragment spread, and the
         * remaining properties are that fragment's fields, exposed through the Catalog interface.
         * Properties that are nullable here are the ones the parser accepts as null.
         */
        public data class Product(
          public val __typename: String,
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
        ) : Catalog {
          public data class Brand(
            public val __typename: String,
            override val id: String,
            override val name: String
          ) : Named, Catalog.CatalogId

          /**
           * Has no __typename because the document selects information { traits } without a
           * fragment spread.
           */
          public data class Information(
            override val traits: List<ProductTrait>
          ) : Catalog.CatalogMedia

          /**
           * Price and OriginalPrice carry the same five fields because both come from
           * MonetaryAmountFragment.
           */
          public data class Price(
            public val __typename: String,
            override val currencyCode: Any,
            override val precision: Int,
            override val value: Long,
            override val unsafeValue: Double,
            override val formatted: String
          ) : ValueSource, Catalog.CatalogValue

          /**
           * Built from DiscountInfoFragment. It is nullable on Product, whereas originalPrice
           * inside it is required.
           */
          public data class DiscountInfo(
            public val __typename: String,
            override val originalPrice: OriginalPrice,
            override val discount: String
          ) : Labeled, Catalog.CatalogSection {
            public data class OriginalPrice(
              public val __typename: String,
              override val currencyCode: Any,
              override val precision: Int,
              override val value: Long,
              override val unsafeValue: Double,
              override val formatted: String
            ) : ValueSource, Labeled.LabeledValue
          }
        }
      }
    }
  }

  private companion object {
    internal val OPERATION_ID: String = "5bdffcd2fe4b7157442d0e76d3f8d5af1bcd30f03223a96eeaf3f85ae4f57e64"

    /**
     * The \$ escapes stop Kotlin from treating $categoryId and $storeId as string templates. Every
     * fragment the query spreads is appended after the operation, so the text sent is
     * self-contained.
     */
    internal val OPERATION_DOCUMENT: String = "query CategoryDetailsQuery(\$categoryId: ID!, \$storeId: ID!) { categoryInStore(categoryId: \$categoryId, storeId: \$storeId) { id name subCategories { id name products { __typename ...ProductListFragment } } } }  fragment BrandFragment on Brand { id name }  fragment MonetaryAmountFragment on MonetaryAmount { currencyCode precision value unsafeValue formatted }  fragment DiscountInfoFragment on DiscountInfo { originalPrice { __typename ...MonetaryAmountFragment } discount }  fragment ProductListFragment on SellableProduct { id sku thumbnails brand { __typename ...BrandFragment } name caption badges information { traits } price { __typename ...MonetaryAmountFragment } discountInfo { __typename ...DiscountInfoFragment } minQuantity maxQuantity isOutOfStock isLegalAge isExcludedFromPromotion onHand }"

    /**
     * Matches the operation name written after the query keyword in OPERATION_DOCUMENT.
     */
    internal val OPERATION_NAME: String = "CategoryDetailsQuery"
  }
}
