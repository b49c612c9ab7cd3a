/*
 * Defines a GraphQL query that fetches one banner for a given banner id and store id, along with
 * the typed result objects that mirror its selection. The query text, response adapter and root
 * field are fixed for every instance; only bannerId and storeId vary, and only they decide
 * equality. The result is a Data holding a nullable BannerInStore. Its concrete shapes follow the
 * type conditions in BannerFragment: action fields for SimpleBanner, a product list for
 * SellableProductsBanner, and only the shared fields for OtherBanner. Every class defines equals
 * over its fields and a hashCode built over the same fields with multiplier 31.
 */
package io.renvanor.graphql

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import io.renvanor.graphql.adapter.BannerInStoreAdapter
import io.renvanor.graphql.fragment.Catalog
import io.renvanor.graphql.fragment.Labeled
import io.renvanor.graphql.fragment.Named
import io.renvanor.graphql.fragment.ValueSource
import io.renvanor.graphql.selections.BannerSelections
import io.renvanor.graphql.type.ProductBadge
import io.renvanor.graphql.type.ProductTrait
import io.renvanor.graphql.type.QueryType

/**
 * Both ids are non-null strings sent as ID! variables, so two instances with the same pair compare
 * equal and hash alike.
 */
class GetBannerByIdQuery(val bannerId: String, val storeId: String) : Query<GetBannerByIdQuery.Data> {
    /**
     * Must match the operation name declared inside document().
     */
    override fun name(): String = "GetBannerByIdQuery"

    /**
     * A single line holding the operation followed by each fragment it reaches. BannerFragment
     * spreads ProductListFragment, which spreads BrandFragment, MonetaryAmountFragment and
     * DiscountInfoFragment, and DiscountInfoFragment spreads MonetaryAmountFragment again. Fields
     * added here also need matching properties in the Data classes below. The dollar signs are
     * escaped so Kotlin does not read them as string templates.
     */
    override fun document(): String = "query GetBannerByIdQuery(\$bannerId: ID!, \$storeId: ID!) { bannerInStore(bannerId: \$bannerId, storeId: \$storeId) { __typename ...BannerFragment } }  fragment BrandFragment on Brand { id name }  fragment MonetaryAmountFragment on MonetaryAmount { currencyCode precision value unsafeValue formatted }  fragment DiscountInfoFragment on DiscountInfo { originalPrice { __typename ...MonetaryAmountFragment } discount }  fragment ProductListFragment on SellableProduct { id sku thumbnails brand { __typename ...BrandFragment } name caption badges information { traits } price { __typename ...MonetaryAmountFragment } discountInfo { __typename ...DiscountInfoFragment } minQuantity maxQuantity isOutOfStock isLegalAge isExcludedFromPromotion onHand }  fragment BannerFragment on Banner { __typename id title subtitle description media { __typename address ... on ImageMedia { address } } ... on SimpleBanner { actionLabel actionUri } ... on SellableProductsBanner { products { __typename ...ProductListFragment } } }"

    /**
     * Returned as a fixed constant; nothing in this class derives it from document(), so it does
     * not change by itself when the query text is edited.
     */
    override fun id(): String = "67f5b215e899cce0829bb7bdefbd02be0d4895dc5c3937a6a4179dda76dc3341"

    // Writes both variables as named string fields of the variables object.
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // Each name call must come before its value, and no beginObject or endObject is called
        // here, so the caller must already have the enclosing object open.
        writer.name("bannerId")
        StringAdapter.toJson(writer, customScalarAdapters, bannerId)
        writer.name("storeId")
        StringAdapter.toJson(writer, customScalarAdapters, storeId)
    }

    /**
     * Decoding is delegated to BannerInStoreAdapter inside Apollo's ObjectAdapter. The false
     * argument is its buffered flag, so fields are read directly from the stream instead of being
     * gathered into a map first.
     */
    override fun adapter(): ObjectAdapter<Data> = ObjectAdapter(BannerInStoreAdapter, false)

    /**
     * Builds the selection tree as a field named data of the query root type. Its children come
     * from BannerSelections.fieldSelections, not from parsing document(), so the two must be kept
     * in step by hand.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = QueryType.type
    )
        .selections(selections = BannerSelections.fieldSelections)
        .build()

    /**
     * Compares bannerId first and storeId second; no other state takes part.
     */
    override fun equals(other: Any?) = other is GetBannerByIdQuery && bannerId == other.bannerId && storeId == other.storeId

    /**
     * Example: ids "a" (hash 97) and "b" (hash 98) give 97 * 31 + 98 = 3105, while the swapped
     * pair gives 98 * 31 + 97 = 3135, so swapped ids hash differently.
     */
    override fun hashCode() = bannerId.hashCode() * 31 + storeId.hashCode()

    override fun toString() = "GetBannerByIdQuery(bannerId=$bannerId, storeId=$storeId)"

    /**
     * Wraps the single root field, which may be null.
     */
    class Data(val bannerInStore: BannerInStore?) : Query.Data {
        override fun toString() = "Data(bannerInStore=$bannerInStore)"

        override fun equals(other: Any?) = other is Data && bannerInStore == other.bannerInStore

        /**
         * A null bannerInStore hashes to 0 through Kotlin's Any?.hashCode extension, so two Data
         * objects holding null are equal and hash alike.
         */
        override fun hashCode() = bannerInStore.hashCode()

        /**
         * Fields shared by every banner shape; subtitle is the only nullable one. typename keeps
         * the concrete GraphQL type name as received.
         */
        sealed interface BannerInStore {
            val id: String

            val title: String

            val subtitle: String?

            val description: String

            val typename: String

            // Each banner class declares its own Media subinterface with an image and an other
            // implementation. Only the image implementation also implements ImageMedia, so callers
            // can test for BannerInStore.ImageMedia without knowing which banner the media came
            // from.
            interface Media {
                val typename: String

                /**
                 * Typed as Any, so the decoded value is kept as given and compared through its own
                 * equals.
                 */
                val address: Any
            }

            // Adds no members and only marks media taken from the ImageMedia branch of the
            // selection.
            interface ImageMedia : Media
        }

        /**
         * Carries the shared fields plus media, matching the part of BannerFragment outside the
         * SimpleBanner and SellableProductsBanner type conditions.
         */
        class OtherBanner(override val typename: String, override val id: String, override val title: String, override val subtitle: String?, override val description: String, val media: OtherBannerMedia) : BannerInStore {
            override fun equals(other: Any?) = other is OtherBanner &&
                typename == other.typename && id == other.id && title == other.title && subtitle == other.subtitle && description == other.description && media == other.media

            /**
             * A null subtitle contributes 0. The running Int may overflow and wrap, which is
             * harmless for hashing.
             */
            override fun hashCode(): Int {
                var result = typename.hashCode()
                result = result * 31 + id.hashCode()
                result = result * 31 + title.hashCode()
                result = result * 31 + (subtitle?.hashCode() ?: 0)
                result = result * 31 + description.hashCode()
                return result * 31 + media.hashCode()
            }

            override fun toString() = "OtherBannerInStore(__typename=$typename, id=$id, title=$title, subtitle=$subtitle, description=$description, media=$media)"

            interface OtherBannerMedia : BannerInStore.Media

            /**
             * Equality requires the same class, so an image media never equals an other media,
             * even when typename and address match.
             */
            class OtherBannerImageMedia(override val typename: String, override val address: Any) : OtherBannerMedia, BannerInStore.ImageMedia {
                override fun equals(other: Any?) = other is OtherBannerImageMedia && typename == other.typename && address == other.address

                override fun hashCode(): Int = typename.hashCode() * 31 + address.hashCode()

                override fun toString() = "ImageMediaMedia(__typename=$typename, address=$address)"
            }

            class OtherBannerOtherMedia(override val typename: String, override val address: Any) : OtherBannerMedia {
                override fun equals(other: Any?) = other is OtherBannerOtherMedia && typename == other.typename && address == other.address

                override fun hashCode(): Int = typename.hashCode() * 31 + address.hashCode()

                override fun toString() = "OtherMedia(__typename=$typename, address=$address)"
            }
        }

        /**
         * products is never null but may be empty. Both equals and hashCode depend on element
         * order, so the same products in a different order give a different banner value.
         */
        class SellableProductsBanner(override val typename: String, override val id: String, override val title: String, override val subtitle: String?, override val description: String, val media: SellableProductsBannerMedia, val products: List<Product>) : BannerInStore {
            override fun equals(other: Any?) = other is SellableProductsBanner && typename == other.typename && id == other.id && title == other.title && subtitle == other.subtitle && description == other.description && media == other.media && products == other.products

            override fun hashCode(): Int {
                var result = typename.hashCode()
                result = result * 31 + id.hashCode()
                result = result * 31 + title.hashCode()
                result = result * 31 + (subtitle?.hashCode() ?: 0)
                result = result * 31 + description.hashCode()
                result = result * 31 + media.hashCode()
                return result * 31 + products.hashCode()
            }

            override fun toString() = "SellableProductsBannerBannerInStore(__typename=$typename, id=$id, title=$title, subtitle=$subtitle, description=$description, media=$media, products=$products)"

            interface SellableProductsBannerMedia : BannerInStore.Media

            class SellableProductsBannerImageMedia(override val typename: String, override val address: Any) : SellableProductsBannerMedia, BannerInStore.ImageMedia {
                override fun equals(other: Any?) = other is SellableProductsBannerImageMedia && typename == other.typename && address == other.address

                override fun hashCode(): Int = typename.hashCode() * 31 + address.hashCode()

                override fun toString() = "ImageMediaMedia(__typename=$typename, address=$address)"
            }

            class SellableProductsBannerOtherMedia(override val typename: String, override val address: Any) : SellableProductsBannerMedia {
                override fun equals(other: Any?) = other is SellableProductsBannerOtherMedia && typename == other.typename && address == other.address

                override fun hashCode(): Int = typename.hashCode() * 31 + address.hashCode()

                override fun toString() = "OtherMedia(__typename=$typename, address=$address)"
            }

            /**
             * Each constructor property except typename overrides a Catalog member. Nullable
             * members are brand, caption, information and discountInfo; every other field is
             * always present.
             */
            class Product(
                val typename: String,
                override val id: String,
                override val sku: Any,
                override val thumbnails: List<Any?>,
                override val brand: ProductBrand?,
                override val name: String,
                override val caption: String?,
                override val badges: List<ProductBadge>,
                override val information: ProductInformation?,
                override val price: ProductPrice,
                override val discountInfo: ProductDiscountInfo?,
                override val minQuantity: Int,
                override val maxQuantity: Int,
                override val isOutOfStock: Boolean,
                override val isLegalAge: Boolean,
                override val isExcludedFromPromotion: Boolean,
                override val onHand: Int,
            ) : Catalog {
                /**
                 * All 17 constructor properties are compared, so any difference in stock, quantity
                 * or flags makes two products unequal.
                 */
                override fun equals(other: Any?) = other is Product && typename == other.typename && id == other.id && sku == other.sku && thumbnails == other.thumbnails && brand == other.brand && name == other.name && caption == other.caption && badges == other.badges && information == other.information && price == other.price && discountInfo == other.discountInfo && minQuantity == other.minQuantity && maxQuantity == other.maxQuantity && isOutOfStock == other.isOutOfStock && isLegalAge == other.isLegalAge && isExcludedFromPromotion == other.isExcludedFromPromotion && onHand == other.onHand

                override fun hashCode(): Int {
                    var result = typename.hashCode()
                    result = result * 31 + id.hashCode()
                    result = result * 31 + sku.hashCode()
                    result = result * 31 + thumbnails.hashCode()
                    result = result * 31 + (brand?.hashCode() ?: 0)
                    result = result * 31 + name.hashCode()
                    result = result * 31 + (caption?.hashCode() ?: 0)
                    result = result * 31 + badges.hashCode()
                    result = result * 31 + (information?.hashCode() ?: 0)
                    result = result * 31 + price.hashCode()
                    result = result * 31 + (discountInfo?.hashCode() ?: 0)
                    // Int fields are added directly rather than through hashCode, which gives the
                    // same value for Int.
                    result = result * 31 + minQuantity
                    result = result * 31 + maxQuantity
                    // Each Boolean adds 1 for true and 0 for false. Example: a product that is
                    // only out of stock adds 1, 0, 0 across these three steps.
                    result = result * 31 + (if (isOutOfStock) 1 else 0)
                    result = result * 31 + (if (isLegalAge) 1 else 0)
                    result = result * 31 + (if (isExcludedFromPromotion) 1 else 0)
                    return result * 31 + onHand
                }

                override fun toString() = "Product(__typename=$typename, id=$id, sku=$sku, thumbnails=$thumbnails, brand=$brand, name=$name, caption=$caption, badges=$badges, information=$information, price=$price, discountInfo=$discountInfo, minQuantity=$minQuantity, maxQuantity=$maxQuantity, isOutOfStock=$isOutOfStock, isLegalAge=$isLegalAge, isExcludedFromPromotion=$isExcludedFromPromotion, onHand=$onHand)"

                /**
                 * Holds only the trait list; an empty list and a different ordering both count as
                 * distinct values.
                 */
                class ProductInformation(override val traits: List<ProductTrait>) : Catalog.CatalogMedia {
                    override fun equals(other: Any?) = other is ProductInformation &&
                        traits == other.traits

                    override fun hashCode(): Int = traits.hashCode()

                    override fun toString() = "Information(traits=$traits)"
                }

                class ProductBrand(val typename: String, override val id: String, override val name: String) : Named, Catalog.CatalogBrand {
                    /**
                     * Example: typename hash 1, id hash 2 and name hash 3 give (1 * 31 + 2) * 31 +
                     * 3 = 1026.
                     */
                    override fun hashCode(): Int = (typename.hashCode() * 31 + id.hashCode()) * 31 + name.hashCode()

                    override fun equals(other: Any?) = other is ProductBrand &&
                        typename == other.typename && id == other.id && name == other.name

                    override fun toString() = "Brand(__typename=$typename, id=$id, name=$name)"
                }

                /**
                 * discount is kept as a String exactly as received; no arithmetic is done on it
                 * here.
                 */
                class ProductDiscountInfo(val typename: String, override val originalPrice: ProductOriginalPrice, override val discount: String) : Labeled, Catalog.CatalogDiscountInfo {
                    override fun equals(other: Any?) = other is ProductDiscountInfo &&
                        typename == other.typename && originalPrice == other.originalPrice && discount == other.discount

                    override fun hashCode(): Int = (typename.hashCode() * 31 + originalPrice.hashCode()) * 31 + discount.hashCode()

                    override fun toString() = "DiscountInfo(__typename=$typename, originalPrice=$originalPrice, discount=$discount)"

                    class ProductOriginalPrice(val typename: String, override val currencyCode: Any, override val precision: Int, override val value: Long, override val unsafeValue: Double, override val formatted: String) : ValueSource, Labeled.LabeledValue {
                        /**
                         * unsafeValue is compared with Double.compare, so NaN equals NaN while 0.0
                         * and -0.0 differ. This keeps equals consistent with Double.hashCode used
                         * below.
                         */
                        override fun equals(other: Any?) = other is ProductOriginalPrice && typename == other.typename && currencyCode == other.currencyCode && precision == other.precision && value == other.value && java.lang.Double.compare(unsafeValue, other.unsafeValue) == 0 && formatted == other.formatted

                        override fun hashCode(): Int {
                            var result = typename.hashCode()
                            result = result * 31 + currencyCode.hashCode()
                            result = result * 31 + precision
                            result = result * 31 + value.hashCode()
                            result = result * 31 + unsafeValue.hashCode()
                            return result * 31 + formatted.hashCode()
                        }

                        override fun toString() = "OriginalPrice(__typename=$typename, currencyCode=$currencyCode, precision=$precision, value=$value, unsafeValue=$unsafeValue, formatted=$formatted)"
                    }
                }

                /**
                 * Has the same fields as ProductOriginalPrice, but the class check in equals means
                 * a price never equals an original price holding identical numbers.
                 */
                class ProductPrice(val typename: String, override val currencyCode: Any, override val precision: Int, override val value: Long, override val unsafeValue: Double, override val formatted: String) : ValueSource, Catalog.CatalogValue {
                    override fun equals(other: Any?) = other is ProductPrice && typename == other.typename && currencyCode == other.currencyCode && precision == other.precision && value == other.value && java.lang.Double.compare(unsafeValue, other.unsafeValue) == 0 && formatted == other.formatted

                    override fun hashCode(): Int {
                        var result = typename.hashCode()
                        result = result * 31 + currencyCode.hashCode()
                        result = result * 31 + precision
                        result = result * 31 + value.hashCode()
                        result = result * 31 + unsafeValue.hashCode()
                        return result * 31 + formatted.hashCode()
                    }

                    override fun toString() = "Price(__typename=$typename, currencyCode=$currencyCode, precision=$precision, value=$value, unsafeValue=$unsafeValue, formatted=$formatted)"
                }
            }
        }

        /**
         * actionLabel and actionUri are both nullable; actionUri is typed Any? and is held as
         * decoded.
         */
        class SimpleBanner(override val typename: String, override val id: String, override val title: String, override val subtitle: String?, override val description: String, val media: SimpleBannerMedia, val actionLabel: String?, val actionUri: Any?) : BannerInStore {
            override fun equals(other: Any?) = other is SimpleBanner && typename == other.typename && id == other.id && title == other.title && subtitle == other.subtitle && description == other.description && media == other.media && actionLabel == other.actionLabel && actionUri == other.actionUri

            override fun hashCode(): Int {
                var result = typename.hashCode()
                result = result * 31 + id.hashCode()
                result = result * 31 + title.hashCode()
                result = result * 31 + (subtitle?.hashCode() ?: 0)
                result = result * 31 + description.hashCode()
                result = result * 31 + media.hashCode()
                result = result * 31 + (actionLabel?.hashCode() ?: 0)
                // When both action fields are null, each adds 0, so the hash then depends only on
                // the shared fields and media.
                return result * 31 + (actionUri?.hashCode() ?: 0)
            }

            override fun toString() = "SimpleBannerBannerInStore(__typename=$typename, id=$id, title=$title, subtitle=$subtitle, description=$description, media=$media, actionLabel=$actionLabel, actionUri=$actionUri)"

            interface SimpleBannerMedia : BannerInStore.Media

            /**
             * Like the other banners' media, this class equals only its own type, which keeps
             * image media separate from other media.
             */
            class SimpleBannerImageMedia(override val typename: String, override val address: Any) : SimpleBannerMedia, BannerInStore.ImageMedia {
                override fun equals(other: Any?) = other is SimpleBannerImageMedia && typename == other.typename && address == other.address

                override fun hashCode(): Int = typename.hashCode() * 31 + address.hashCode()

                override fun toString() = "ImageMediaMedia(__typename=$typename, address=$address)"
            }

            class SimpleBannerOtherMedia(override val typename: String, override val address: Any) : SimpleBannerMedia {
                override fun equals(other: Any?) = other is SimpleBannerOtherMedia && typename == other.typename && address == other.address

                override fun hashCode(): Int = typename.hashCode() * 31 + address.hashCode()

                override fun toString() = "OtherMedia(__typename=$typename, address=$address)"
            }
        }
    }
}
