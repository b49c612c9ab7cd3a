/*
 * Defines the product search query. One SearchInput variable goes out, and a list of sellable
 * products comes back, each shaped by ProductListFragment and its nested brand, money and discount
 * fragments. Apollo writes the variable through serializeVariables and parses the reply with
 * adapter() into Data. The get and is methods on Search and the price types re-expose selected
 * fields under other names for code that works through Catalog.
 */
package io.renvanor.graphql

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import io.renvanor.graphql.adapter.ProductSearchAdapter
import io.renvanor.graphql.fragment.Catalog
import io.renvanor.graphql.fragment.Labeled
import io.renvanor.graphql.fragment.Named
import io.renvanor.graphql.fragment.ValueSource
import io.renvanor.graphql.selections.ProductSearchSelections
import io.renvanor.graphql.type.ProductBadge
import io.renvanor.graphql.type.ProductTrait
import io.renvanor.graphql.type.QueryType
import io.renvanor.graphql.type.SearchInput
import io.renvanor.graphql.type.adapter.SearchInputAdapter
import java.io.IOException

data class SearchProductsQuery(
    val searchInput: SearchInput
) : Query<SearchProductsQuery.Data> {
    override fun adapter(): ObjectAdapter<Data> {
        // False means no buffering: ProductSearchAdapter reads fields in stream order.
        return ObjectAdapter(ProductSearchAdapter, false)
    }

    @Throws(IOException::class)
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) {
        // The key must match the $searchInput variable declared in OPERATION_DOCUMENT.
        writer.name("searchInput")
        // The input object is written unbuffered, wrapped in its own JSON object
        writer.beginObject()
        SearchInputAdapter.toJson(writer, customScalarAdapters, searchInput)
        writer.endObject()
    }

    override fun rootField(): CompiledField {
        return CompiledField.Builder(
            name = "data",
            type = QueryType.type
        ).selections(
            selections = ProductSearchSelections.searchFields
        ).build()
    }

    override fun id(): String {
        return "f208052e2404e456b3c289be6d92d4a588aeef22b6b39252a9b024cef43ff210"
    }

    override fun document(): String {
        return OPERATION_DOCUMENT
    }

    override fun name(): String {
        return OPERATION_NAME
    }

    companion object {
        const val OPERATION_NAME: String = "SearchProductsQuery"

        /**
         * Each result selects __typename plus ProductListFragment. That fragment pulls in
         * BrandFragment, DiscountInfoFragment and MonetaryAmountFragment, which serves both price
         * and originalPrice. This is why the nested types carry __typename and why Price and
         * OriginalPrice have the same fields.
         */
        const val OPERATION_DOCUMENT: String =
            "query SearchProductsQuery(${'$'}searchInput: SearchInput!) { search(searchInput: ${'$'}searchInput) { __typename ...ProductListFragment } }  fragment BrandFragment on Brand { id name }  fragment MonetaryAmountFragment on MonetaryAmount { currencyCode precision value unsafeValue formatted }  fragment DiscountInfoFragment on DiscountInfo { originalPrice { __typename ...MonetaryAmountFragment } discount }  fragment ProductListFragment on SellableProduct { id sku thumbnails brand { __typename ...BrandFragment } name caption badges information { traits } price { __typename ...MonetaryAmountFragment } discountInfo { __typename ...DiscountInfoFragment } minQuantity maxQuantity isOutOfStock isLegalAge isExcludedFromPromotion onHand }"
    }

    /**
     * The list and its items are non-null, so a search with no hits yields an empty list.
     */
    data class Data(
        val search: List<Search>
    ) : Query.Data {
        /**
         * Only brand, caption, information and discountInfo are nullable. sku and thumbnails are
         * typed Any, so callers must cast them.
         */
        data class Search(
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
            override val onHand: Int
        ) : Catalog {
            /**
             * Each accessor returns one field under another name and widens nested types to the
             * Catalog interface they implement; for example, Brand? becomes Catalog.CatalogId?,
             * and a null brand comes back as null.
             */
            fun getIdentifier(): Catalog.CatalogId? {
                return brand
            }

            fun getSubtitle(): String? {
                return caption
            }

            fun getOptions(): List<ProductBadge> {
                return badges
            }

            fun getMedia(): Catalog.CatalogMedia? {
                return information
            }

            fun getMetrics(): Catalog.CatalogPrice {
                return price
            }

            fun getDiscount(): Catalog.CatalogDiscount? {
                return discountInfo
            }

            fun getValues(): List<Any> {
                return thumbnails
            }

            fun getMetadata(): Any {
                return sku
            }

            /**
             * The pairing comes from the body, not the name: getVersion, getPosition and getRank
             * return minQuantity, maxQuantity and onHand.
             */
            fun getVersion(): Int {
                return minQuantity
            }

            fun getPosition(): Int {
                return maxQuantity
            }

            fun getRank(): Int {
                return onHand
            }

            /**
             * Likewise isFeatured, isVisible and isPublished return isLegalAge, isOutOfStock and
             * isExcludedFromPromotion, so an item with isOutOfStock = true gives isVisible() =
             * true.
             */
            fun isFeatured(): Boolean {
                return isLegalAge
            }

            fun isVisible(): Boolean {
                return isOutOfStock
            }

            fun isPublished(): Boolean {
                return isExcludedFromPromotion
            }

            /**
             * Brand implements Catalog.CatalogId as well as Named, which lets getIdentifier return
             * it directly.
             */
            data class Brand(
                val __typename: String,
                override val id: String,
                override val name: String
            ) : Named, Catalog.CatalogId

            data class Information(
                override val traits: List<ProductTrait>
            ) : Catalog.CatalogMedia

            /**
             * value arrives as a Long and unsafeValue as a Double, both as received; nothing here
             * converts one into the other or applies precision.
             */
            data class Price(
                val __typename: String,
                override val currencyCode: Any,
                override val precision: Int,
                override val value: Long,
                override val unsafeValue: Double,
                override val formatted: String
            ) : ValueSource, Catalog.CatalogPrice {
                fun getCurrency(): Any {
                    return currencyCode
                }

                fun getFormattedValue(): String {
                    return formatted
                }

                fun getUnsafeNumber(): Double {
                    return unsafeValue
                }

                fun getPrecisionValue(): Int {
                    return precision
                }
            }

            /**
             * discount stays the String received, and the type implements both Labeled and
             * Catalog.CatalogDiscount.
             */
            data class DiscountInfo(
                val __typename: String,
                override val originalPrice: OriginalPrice,
                override val discount: String
            ) : Labeled, Catalog.CatalogDiscount {
                /**
                 * This type has the same fields as Price but implements Labeled.OriginalPrice
                 * instead of Catalog.CatalogPrice, so the two never compare equal even with equal
                 * values.
                 */
                data class OriginalPrice(
                    val __typename: String,
                    override val currencyCode: Any,
                    override val precision: Int,
                    override val value: Long,
                    override val unsafeValue: Double,
                    override val formatted: String
                ) : ValueSource, Labeled.OriginalPrice {
                    fun getCurrency(): Any {
                        return currencyCode
                    }

                    fun getFormattedValue(): String {
                        return formatted
                    }

                    fun getUnsafeNumber(): Double {
                        return unsafeValue
                    }

                    fun getPrecisionValue(): Int {
                        return precision
                    }
                }
            }
        }
    }
}
