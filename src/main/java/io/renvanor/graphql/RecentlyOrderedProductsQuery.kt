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

/**
 * As a data class, equality and hashCode come from storeId alone. Two queries for the same store
 * compare equal.
 */
data class RecentlyOrderedProductsQuery(
    val storeId: String
) : Query<RecentlyOrderedProductsQuery.Data> {
    override fun adapter(): Adapter<RecentlyOrderedProductsQuery.Data> {
        return ObjectAdapter(RecentlyOrderedProductsAdapter, false)
    }

    /**
     * The JSON name written here must match the $storeId variable in document(). The value is
     * written as a string, which matches its declared ID! type.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("storeId")
        com.apollographql.apollo3.api.StringAdapter.toJson(writer, customScalarAdapters, storeId)
    }

    override fun rootField(): CompiledField {
        return CompiledField.Builder("data", QueryType.type)
            .selections(RecentlyOrderedProductsSelections.fieldSelections).build()
    }

    override fun id(): String {
        // This is the operation id used for persisted queries. It must be regenerated whenever
        // document() changes, or the server may resolve a different query text.
        return "80ff95d520a61c8d6e16253a7241f90a18aa068dc2e97ac61baf067ea6886915"
    }

    override fun document(): String {
        // The \$ escapes stop Kotlin string templating, so the literal $storeId reaches the
        // server. The fragments are sent inline after the operation, so any field added to
        // ProductListFragment must also appear in the Data classes and their adapter.
        return "query RecentlyOrderedProducts(\$storeId: ID!) { recentlyOrderedProductsInStore(storeId: \$storeId) { __typename ...ProductListFragment } }  fragment BrandFragment on Brand { id name }  fragment MonetaryAmountFragment on MonetaryAmount { currencyCode precision value unsafeValue formatted }  fragment DiscountInfoFragment on DiscountInfo { originalPrice { __typename ...MonetaryAmountFragment } discount }  fragment ProductListFragment on SellableProduct { id sku thumbnails brand { __typename ...BrandFragment } name caption badges information { traits } price { __typename ...MonetaryAmountFragment } discountInfo { __typename ...DiscountInfoFragment } minQuantity maxQuantity isOutOfStock isLegalAge isExcludedFromPromotion onHand }"
    }

    override fun name(): String {
        return "RecentlyOrderedProducts"
    }

    /**
     * Both the list and its entries are nullable. Readers must handle a missing list as well as
     * null gaps inside it.
     */
    data class Data(val recentlyOrderedProductsInStore: List<RecentlyOrderedProductsInStore?>?) :
        Query.Data {
        /**
         * The properties are private and are reached only through the Catalog accessors below.
         * __typename is stored but never exposed. price, name, badges and the quantity and flag
         * fields are non-null. brand, caption, information and discountInfo may be absent.
         */
        data class RecentlyOrderedProductsInStore(private val __typename: String,
                                                  private val id: String,
                                                  private val sku: Any,
                                                  private val thumbnails: List<Any?>,
                                                  private val brand: Brand?,
                                                  private val name: String,
                                                  private val caption: String?,
                                                  private val badges: List<ProductBadge>,
                                                  private val information: Information?,
                                                  private val price: Price,
                                                  private val discountInfo:
                                                  DiscountInfo?,
                                                  private val minQuantity: Int,
                                                  private val maxQuantity: Int,
                                                  private val isOutOfStock: Boolean,
                                                  private val isLegalAge: Boolean,
                                                  private val isExcludedFromPromotion: Boolean,
                                                  private val onHand: Int) : Catalog {
            override fun getSubtitle(): String? {
                return caption
            }

            override fun getTypename(): Catalog.CatalogSection? {
                return discountInfo
            }

            override fun getMetrics(): Catalog.CatalogValue? {
                return price
            }

            override fun getValues(): List<Any?> {
                return thumbnails
            }

            override fun getPosition(): Int {
                return maxQuantity
            }

            override fun getOptions(): List<ProductBadge> {
                return badges
            }

            override fun getIdentifier(): Catalog.CatalogId? {
                return brand
            }

            override fun getId(): String {
                return id
            }

            override fun getName(): String {
                return name
            }

            override fun isPublished(): Boolean {
                return isExcludedFromPromotion
            }

            override fun getMedia(): Catalog.CatalogMedia? {
                return information
            }

            override fun getRank(): Int {
                return onHand
            }

            override fun isFeatured(): Boolean {
                return isLegalAge
            }

            override fun isVisible(): Boolean {
                return isOutOfStock
            }

            override fun getMetadata(): Any {
                return sku
            }

            override fun getVersion(): Int {
                return minQuantity
            }

            /**
             * This class is exposed both as Named and as Catalog.CatalogId. A rename has to
             * satisfy both interfaces.
             */
            data class Brand(private val __typename: String,
                             private val id: String,
                             private val name: String) : Named, Catalog.CatalogId {
                override fun getId(): String {
                    return id
                }

                override fun getName(): String {
                    return name
                }
            }

            /**
             * Only traits is carried. Entries in the list may be null even when the list itself is
             * present.
             */
            data class Information(private val traits: List<ProductTrait?>) : Catalog.CatalogMedia {
                override fun getSubtitle(): List<ProductTrait?> {
                    return traits
                }
            }

            /**
             * originalPrice and discount are non-null here. A product without a discount has a
             * null DiscountInfo rather than empty fields.
             */
            data class DiscountInfo(private val __typename: String,
                                    private val originalPrice: OriginalPrice,
                                    private val discount: String) : Labeled, Catalog.CatalogSection {
                override fun getSubtitle(): String {
                    return discount
                }

                override fun getTypename(): OriginalPrice? {
                    return originalPrice
                }

                /**
                 * This class has the same fields as Price but is a separate type, so editing one
                 * does not change the other. value is a Long and unsafeValue is a Double, and the
                 * two are returned separately, never converted into each other.
                 */
                data class OriginalPrice(private val __typename: String,
                                         private val currencyCode: Any,
                                         private val precision: Int,
                                         private val value: Long,
                                         private val unsafeValue: Double,
                                         private val formatted: String) : ValueSource,
                    Labeled.LabeledValue {
                    override fun getSubtitle(): Int {
                        return precision
                    }

                    override fun getTypename(): Double {
                        return unsafeValue
                    }

                    override fun getMetrics(): String {
                        return formatted
                    }

                    override fun getValues(): Any {
                        return currencyCode
                    }

                    override fun getValue(): Long {
                        return value
                    }
                }
            }

            /**
             * currencyCode is typed Any, so callers receive it untyped and must cast it
             * themselves.
             */
            data class Price(private val __typename: String,
                             private val currencyCode: Any,
                             private val precision: Int,
                             private val value: Long,
                             private val unsafeValue: Double,
                             private val formatted: String) : ValueSource, Catalog.CatalogValue {
                override fun getSubtitle(): Int {
                    return precision
                }

                override fun getTypename(): Double {
                    return unsafeValue
                }

                override fun getMetrics(): String {
                    return formatted
                }

                override fun getValues(): Any {
                    return currencyCode
                }

                override fun getValue(): Long {
                    return value
                }
            }
        }
    }
}
