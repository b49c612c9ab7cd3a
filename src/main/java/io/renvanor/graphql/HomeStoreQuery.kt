/*
 * Fetches the provisioning store closest to a given location through Apollo Kotlin, together with
 * its delivery offers, categories, banners, product sections and personal recommendations.
 * HomeStoreQuery holds the single variable and writes it in serializeVariables. It supplies the
 * operation text through document() and its identifier through id(), and hands each response to
 * ClosestProvisioningStoreAdapter3 to build the nested Data tree. The nested data classes mirror
 * the selection set, and fragment fields appear as overrides of ValueSource, Catalog, Named and
 * Labeled, so code written against those interfaces reads prices and products without knowing
 * which class it holds.
 */
package io.renvanor.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import io.renvanor.graphql.adapter.ClosestProvisioningStoreAdapter3
import io.renvanor.graphql.fragment.Catalog
import io.renvanor.graphql.fragment.Labeled
import io.renvanor.graphql.fragment.Named
import io.renvanor.graphql.fragment.ValueSource
import io.renvanor.graphql.selections.StorefrontSelections
import io.renvanor.graphql.type.DeliveryType
import io.renvanor.graphql.type.GeoLocationInput
import io.renvanor.graphql.type.ProductBadge
import io.renvanor.graphql.type.ProductTrait
import io.renvanor.graphql.type.QueryType
import io.renvanor.graphql.type.StoreClosedStatus
import io.renvanor.graphql.type.adapter.LatLngAdapter

/**
 * geoLocation is the only variable and is non-null, matching the GeoLocationInput! declaration in
 * document(); as a data class, two queries built from equal locations compare equal.
 */
data class HomeStoreQuery(
    val geoLocation: GeoLocationInput,
) : Query<HomeStoreQuery.Data> {
    /**
     * ClosestProvisioningStoreAdapter3 parses the response into Data, and ObjectAdapter wraps it
     * as a JSON object, with false passed as its buffering flag.
     */
    override fun adapter(): Adapter<HomeStoreQuery.Data> = ObjectAdapter(ClosestProvisioningStoreAdapter3, false)

    /**
     * Writes the variable under the name geoLocation, which must match the $geoLocation
     * declaration in document(). The name has to be written before the object is opened, or the
     * writer would place the value without a key.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit {
        writer.name("geoLocation")
        // The input is written as a nested JSON object
        writer.beginObject()
        // LatLngAdapter writes the fields of geoLocation between the beginObject and endObject
        // calls around it.
        LatLngAdapter.toJson(writer, customScalarAdapters, geoLocation)
        writer.endObject()
    }

    /**
     * Gives Apollo the root field and its selections from
     * StorefrontSelections.closestStoreSelections, which Apollo uses to walk the response for its
     * normalized cache; those selections need to describe the same fields that document()
     * requests.
     */
    override fun rootField(): CompiledField {
        return CompiledField.Builder("data", QueryType.type)
            .selections(StorefrontSelections.closestStoreSelections)
            .build()
    }

    /**
     * A fixed hex identifier for this operation, which Apollo can send in place of the full text.
     * It belongs to the exact text of document(), so changing the query without changing this
     * value leaves the two out of step.
     */
    override fun id(): String = "2e1be18106cac802559dae9d0d07d7129de6270d861cbc022cd6fe3106fa972a"

    /**
     * ${'$'} puts a literal dollar sign into the Kotlin string. The fragments StoreFragment,
     * MonetaryAmountFragment, BrandFragment, DiscountInfoFragment and ProductListFragment supply
     * the fields that the nested classes below implement as overrides.
     */
    override fun document(): String = "query HomeStoreQuery(${'$'}geoLocation: GeoLocationInput!) { closestProvisioningStore(geoLocation: ${'$'}geoLocation) { __typename ...StoreFragment promiseTime storeDeliveryOffers { charterEnabled formattedDeliveryTime deliveryOffers { cost { __typename ...MonetaryAmountFragment } description enabled title type } } categories { id name imageUrl } banners { id media { address } title subtitle } productSections { id name products { __typename ...ProductListFragment } } personalProductRecommendations { __typename ...ProductListFragment } } }  fragment StoreFragment on Store { id name currencyCode countryIso location { latitude longitude } openHours { closeTime dayOfWeek openTime } timeZone closed { status until } countryIso }  fragment MonetaryAmountFragment on MonetaryAmount { currencyCode precision value unsafeValue formatted }  fragment BrandFragment on Brand { id name }  fragment DiscountInfoFragment on DiscountInfo { originalPrice { __typename ...MonetaryAmountFragment } discount }  fragment ProductListFragment on SellableProduct { id sku thumbnails brand { __typename ...BrandFragment } name caption badges information { traits } price { __typename ...MonetaryAmountFragment } discountInfo { __typename ...DiscountInfoFragment } minQuantity maxQuantity isOutOfStock isLegalAge isExcludedFromPromotion onHand }"

    override fun name(): String = "HomeStoreQuery"

    /**
     * closestProvisioningStore is non-null, so any Data built by the adapter always holds a store.
     */
    data class Data(
        val closestProvisioningStore: ClosestProvisioningStore,
    ) : Query.Data {

        /**
         * Fields typed Any hold scalar values that arrive with no Kotlin type, so callers must
         * inspect or cast them. The list fields may contain null entries, so callers must filter
         * them, while openHours, closed and promiseTime may be null as a whole.
         */
        data class ClosestProvisioningStore(
            val __typename: String,
            val id: String,
            val name: String,
            val currencyCode: Any,
            val countryIso: String,
            val location: Location,
            val openHours: List<OpenHour>?,
            val timeZone: Any,
            val closed: Closed?,
            val promiseTime: Any?,
            val storeDeliveryOffers: StoreDeliveryOffers,
            val categories: List<Category?>,
            val banners: List<Banner?>,
            val productSections: List<ProductSection?>,
            val personalProductRecommendations: List<PersonalProductRecommendation?>,
        ) {
            data class Location(
                val latitude: Double,
                val longitude: Double,
            )

            /**
             * Opening and closing times stay the strings the server sent; nothing here parses them
             * or checks dayOfWeek.
             */
            data class OpenHour(
                val closeTime: String,
                val dayOfWeek: Int,
                val openTime: String,
            )

            /**
             * until is nullable, so a closed status can arrive without an end time.
             */
            data class Closed(
                val status: StoreClosedStatus,
                val until: String?,
            )

            /**
             * deliveryOffers may hold null entries, and formattedDeliveryTime may be absent even
             * when offers exist.
             */
            data class StoreDeliveryOffers(
                val charterEnabled: Boolean,
                val formattedDeliveryTime: String?,
                val deliveryOffers: List<DeliveryOffer?>,
            ) {
                data class DeliveryOffer(
                    val cost: Cost,
                    val description: String,
                    val enabled: Boolean,
                    val title: String,
                    val type: DeliveryType,
                ) {
                    /**
                     * Built from MonetaryAmountFragment. The amount arrives as value, a Long, and
                     * as unsafeValue, a Double, alongside precision and a preformatted string;
                     * nothing here converts between them.
                     */
                    data class Cost(
                        val __typename: String,
                        override val currencyCode: Any,
                        override val precision: Int,
                        override val value: Long,
                        override val unsafeValue: Double,
                        override val formatted: String,
                    ) : ValueSource
                }
            }

            /**
             * imageUrl is typed Any, like Banner.Media.address, so code that needs a URL string
             * must convert it.
             */
            data class Category(
                val id: String,
                val name: String,
                val imageUrl: Any,
            )

            data class Banner(
                val id: String,
                val media: Media,
                val title: String,
                val subtitle: String?,
            ) {
                data class Media(
                    val address: Any,
                )
            }

            /**
             * products may contain null entries, and an empty list is a valid section.
             */
            data class ProductSection(
                val id: String,
                val name: String,
                val products: List<Product?>,
            ) {
                /**
                 * Built from ProductListFragment and exposed through Catalog. It has the same
                 * fields as PersonalProductRecommendation but is a separate type, so code that
                 * treats both alike must go through Catalog.
                 */
                data class Product(
                    val __typename: String,
                    override val id: String,
                    override val sku: Any,
                    override val thumbnails: List<Any?>,
                    override val brand: Brand?,
                    override val name: String,
                    override val caption: String?,
                    override val badges: List<ProductBadge?>,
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
                     * Implements both Named and Catalog.Brand, so the same id and name serve
                     * either interface.
                     */
                    data class Brand(
                        val __typename: String,
                        override val id: String,
                        override val name: String,
                    ) : Named, Catalog.Brand

                    /**
                     * Unlike badges, traits is a non-null list with non-null elements.
                     */
                    data class Information(
                        override val traits: List<ProductTrait>,
                    ) : Catalog.Information

                    data class Price(
                        val __typename: String,
                        override val currencyCode: Any,
                        override val precision: Int,
                        override val value: Long,
                        override val unsafeValue: Double,
                        override val formatted: String,
                    ) : ValueSource, Catalog.Price

                    /**
                     * originalPrice is always present when discountInfo is, while discount is kept
                     * as a string, not a number.
                     */
                    data class DiscountInfo(
                        val __typename: String,
                        override val originalPrice: OriginalPrice,
                        override val discount: String,
                    ) : Labeled, Catalog.DiscountInfo {
                        /**
                         * Has the same money fields as Price, exposed through
                         * Labeled.OriginalPrice instead of Catalog.Price.
                         */
                        data class OriginalPrice(
                            val __typename: String,
                            override val currencyCode: Any,
                            override val precision: Int,
                            override val value: Long,
                            override val unsafeValue: Double,
                            override val formatted: String,
                        ) : ValueSource, Labeled.OriginalPrice
                    }
                }
            }

            /**
             * Repeats the structure of ProductSection.Product for the recommendations list.
             * Changes to ProductListFragment must be matched in both class trees and in the
             * adapter that fills them.
             */
            data class PersonalProductRecommendation(
                val __typename: String,
                override val id: String,
                override val sku: Any,
                override val thumbnails: List<Any?>,
                override val brand: Brand?,
                override val name: String,
                override val caption: String?,
                override val badges: List<ProductBadge?>,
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
                 * Has the same shape as ProductSection.Product.Brand but is a distinct class, so
                 * instances of the two never compare equal.
                 */
                data class Brand(
                    val __typename: String,
                    override val id: String,
                    override val name: String,
                ) : Named, Catalog.Brand

                data class Information(
                    override val traits: List<ProductTrait>,
                ) : Catalog.Information

                data class Price(
                    val __typename: String,
                    override val currencyCode: Any,
                    override val precision: Int,
                    override val value: Long,
                    override val unsafeValue: Double,
                    override val formatted: String,
                ) : ValueSource, Catalog.Price

                /**
                 * discount is a string, and originalPrice is non-null whenever this object exists.
                 */
                data class DiscountInfo(
                    val __typename: String,
                    override val originalPrice: OriginalPrice,
                    override val discount: String,
                ) : Labeled, Catalog.DiscountInfo {
                    /**
                     * Has the same money fields as Price, reached through
                     * DiscountInfo.originalPrice.
                     */
                    data class OriginalPrice(
                        val __typename: String,
                        override val currencyCode: Any,
                        override val precision: Int,
                        override val value: Long,
                        override val unsafeValue: Double,
                        override val formatted: String,
                    ) : ValueSource, Labeled.OriginalPrice
                }
            }
        }
    }
}
