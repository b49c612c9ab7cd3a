/*
 * Wraps a GraphQL query for the products recently ordered in one store, with storeId as its only
 * variable. Apollo sends document() together with the variables written by serializeVariables,
 * then RecentlyOrderedProductsAdapter parses the "data" object into Data. The nested classes of
 * Data follow the fragment structure spelled out in the query text, and each one implements the
 * matching fragment interface. Because this is a data class, two instances are equal exactly when
 * their storeId values match.
 */
package io.renvanor.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import io.renvanor.graphql.adapter.RecentlyOrderedProductsAdapter
import io.renvanor.graphql.fragment.Catalog
import io.renvanor.graphql.fragment.Labeled
import io.renvanor.graphql.fragment.Named
import io.renvanor.graphql.fragment.ValueSource
import io.renvanor.graphql.selections.RecentlyOrderedProductsSelections
import io.renvanor.graphql.type.ProductBadge
import io.renvanor.graphql.type.ProductTrait
import io.renvanor.graphql.type.QueryType

data class RecentlyOrderedProductsQuery(
    val storeId: String
) : Query<RecentlyOrderedProductsQuery.Data> {
    /**
     * The adapter has to build the nested classes below in the same field order and nullability
     * that they declare.
     */
    override fun adapter(): Adapter<RecentlyOrderedProductsQuery.Data> {
        return ObjectAdapter(RecentlyOrderedProductsAdapter, false)
    }

    /**
     * The JSON name must match the $storeId variable in document(). The ID! type is written as a
     * plain JSON string.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("storeId")
        com.apollographql.apollo3.api.StringAdapter.toJson(writer, customScalarAdapters, storeId)
    }

    /**
     * The root field is "data" on the Query type. Its selections must cover every field that the
     * adapter reads.
     */
    override fun rootField(): CompiledField {
        return CompiledField.Builder("data", QueryType.type)
            .selections(RecentlyOrderedProductsSelections.fieldSelections).build()
    }

    override fun id(): String {
        return "80ff95d520a61c8d6e16253a7241f90a18aa068dc2e97ac61baf067ea6886915"
    }

    /**
     * Each $ is escaped so that Kotlin does not treat the GraphQL variable as string
     * interpolation. The fragments follow the operation text, and ProductListFragment fixes the
     * fields of RecentlyOrderedProductsInStore.
     */
    override fun document(): String {
        return "query RecentlyOrderedProducts(\$storeId: ID!) { recentlyOrderedProductsInStore(storeId: \$storeId) { __typename ...ProductListFragment } }  fragment BrandFragment on Brand { id name }  fragment MonetaryAmountFragment on MonetaryAmount { currencyCode precision value unsafeValue formatted }  fragment DiscountInfoFragment on DiscountInfo { originalPrice { __typename ...MonetaryAmountFragment } discount }  fragment ProductListFragment on SellableProduct { id sku thumbnails brand { __typename ...BrandFragment } name caption badges information { traits } price { __typename ...MonetaryAmountFragment } discountInfo { __typename ...DiscountInfoFragment } minQuantity maxQuantity isOutOfStock isLegalAge isExcludedFromPromotion onHand }"
    }

    /**
     * This name must match the operation name written in document().
     */
    override fun name(): String {
        return "RecentlyOrderedProducts"
    }

    /**
     * The list is nullable, its entries are not.
     */
    data class Data(val recentlyOrderedProductsInStore: List<RecentlyOrderedProductsInStore>?) :
        Query.Data {
        /**
         * price, name, badges and the quantity and flag
         * fields are non-null. brand, caption, information and discountInfo may be absent.
         */
        data class RecentlyOrderedProductsInStore(val __typename: String,
                                                  override val id: String,
                                                  override val sku: Any,
                                                  override val thumbnails: List<Any>,
                                                  override val brand: Brand?,
                                                  override val name: String,
                                                  override val caption: String?,
                                                  override val badges: List<ProductBadge>,
                                                  override val information: Information?,
                                                  override val price: Price,
                                                  override val discountInfo:
                                                  DiscountInfo?,
                                                  override val minQuantity: Int,
                                                  override val maxQuantity: Int,
                                                  override val isOutOfStock: Boolean,
                                                  override val isLegalAge: Boolean,
                                                  override val isExcludedFromPromotion: Boolean,
                                                  override val onHand: Int) : Catalog {
            /**
             * Carries the id and name selected by BrandFragment and serves as both Named and
             * Catalog.CatalogId.
             */
            data class Brand(val __typename: String,
                             override val id: String,
                             override val name: String) : Named, Catalog.CatalogId

            /**
             * Only traits is carried.
             */
            data class Information(override val traits: List<ProductTrait>) : Catalog.CatalogMedia

            /**
             * Mirrors DiscountInfoFragment: the discount arrives as a String, and the original
             * price is nested with its own __typename.
             */
            data class DiscountInfo(val __typename: String,
                                    override val originalPrice: OriginalPrice,
                                    override val discount: String) : Labeled, Catalog.CatalogSection {

                /**
                 * This class has the same fields as Price because both come from
                 * MonetaryAmountFragment. It implements Labeled.LabeledValue instead of
                 * Catalog.CatalogValue, so the two classes cannot be used in place of each other.
                 */
                data class OriginalPrice(val __typename: String,
                                         override val currencyCode: Any,
                                         override val precision: Int,
                                         override val value: Long,
                                         override val unsafeValue: Double,
                                         override val formatted: String) : ValueSource,
                    Labeled.LabeledValue
            }

            /**
             * value is a Long that is read together with precision, while unsafeValue carries the
             * same amount as a Double and formatted carries ready-made text. All five fields are
             * non-null.
             */
            data class Price(val __typename: String,
                             override val currencyCode: Any,
                             override val precision: Int,
                             override val value: Long,
                             override val unsafeValue: Double,
                             override val formatted: String) : ValueSource, Catalog.CatalogValue
        }
    }
}
