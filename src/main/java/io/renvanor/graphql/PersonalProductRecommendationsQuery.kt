/*
 * Defines a GraphQL query for one store's personal product recommendations and the typed tree its
 * response is parsed into. The query object supplies a fixed id, the document text and the
 * operation name. It writes its single storeId variable to JSON and hands response parsing to
 * PersonalRecommendationsAdapter, wrapped by obj(), which yields a Data. Data holds a nullable
 * list of StoreProduct, whose nested Brand2, Information, Price, DiscountInfo and OriginalPrice
 * classes mirror the fragments in the document. Query equality depends only on storeId, while
 * every response class compares all of its fields.
 */
package io.renvanor.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import io.renvanor.graphql.adapter.PersonalRecommendationsAdapter
import io.renvanor.graphql.fragment.Catalog
import io.renvanor.graphql.fragment.Labeled
import io.renvanor.graphql.fragment.Named
import io.renvanor.graphql.fragment.ValueSource
import io.renvanor.graphql.selections.PersonalRecommendationsSelections
import io.renvanor.graphql.type.ProductBadge
import io.renvanor.graphql.type.ProductTrait
import io.renvanor.graphql.type.QueryType

/**
 * storeId is the query's only input and is sent as the $storeId variable. Two instances with the
 * same storeId are equal and hash alike, so they can stand in for each other as map or set keys.
 */
class PersonalProductRecommendationsQuery(
    val storeId: String,
) : Query<PersonalProductRecommendationsQuery.Data> {
    /**
     * Returns the constant from the companion; nothing here derives it from the document at
     * runtime.
     */
    override fun id(): String = OPERATION_ID

    /**
     * The full text includes every fragment, because the root selection spreads
     * ProductListFragment and that fragment spreads the brand, amount and discount fragments.
     */
    override fun document(): String =
            OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    /**
     * The selection tree comes from PersonalRecommendationsSelections, not from parsing
     * OPERATION_DOCUMENT, so a field added to one must also be added to the other.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", QueryType.type)
            .selections(PersonalRecommendationsSelections.__personalRecommendationsFields)
            .build()

    /**
     * obj() wraps the generated adapter so that it reads and writes a JSON object, and the
     * resulting object is the Data instance.
     */
    override fun adapter(): Adapter<Data> = PersonalRecommendationsAdapter.obj()

    /**
     * Writes a single name/value pair whose name matches $storeId in the document. The value is
     * written as a plain JSON string, which suits the non-null ID type because storeId is a
     * non-null String.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("storeId")
        StringAdapter.toJson(writer, customScalarAdapters, storeId)
    }

    override fun toString(): String = "PersonalProductRecommendationsQuery(storeId=$storeId)"

    /**
     * Uses only storeId, which keeps it consistent with equals below.
     */
    override fun hashCode(): Int = storeId.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PersonalProductRecommendationsQuery) return false
        return storeId == other.storeId
    }

    /**
     * products is null when the server returns null for personalProductRecommendationsInStore. An
     * empty list stays a distinct, non-null value.
     */
    data class Data(
        val products: List<StoreProduct>?,
    ) : Query.Data {
        /**
         * Labels the list with the GraphQL field name rather than the Kotlin property name.
         */
        override fun toString(): String = "Data(personalProductRecommendationsInStore=$products)"

        /**
         * Kotlin's hashCode on a nullable receiver gives 0 for null, so a Data with no products
         * still hashes without throwing.
         */
        override fun hashCode(): Int = products.hashCode()

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false
            return products == other.products
        }

        /**
         * One recommended product, with properties in the same order as ProductListFragment. sku
         * and thumbnails are typed Any, so their equality and hashing depend on the runtime
         * values' own equals and hashCode.
         */
        data class StoreProduct(
            val __typename: String,
            override val id: String,
            override val sku: Any,
            override val thumbnails: List<Any>,
            override val brand: Brand2?,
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
        ): Catalog {

            /**
             * Prints the GraphQL field name as the label rather than the class name.
             */
            override fun toString(): String = StringBuilder().append("PersonalProductRecommendationsInStore").append('(').append("__typename=").append(__typename).append(", ").append("id=").append(id).append(", ").append("sku=").append(sku).append(", ").append("thumbnails=").append(thumbnails).append(", ").append("brand=").append(brand).append(", ").append("name=").append(name).append(", ").append("caption=").append(caption).append(", ").append("badges=").append(badges).append(", ").append("information=").append(information).append(", ").append("price=").append(price).append(", ").append("discountInfo=").append(discountInfo).append(", ").append("minQuantity=").append(minQuantity).append(", ").append("maxQuantity=").append(maxQuantity).append(", ").append("isOutOfStock=").append(isOutOfStock).append(", ").append("isLegalAge=").append(isLegalAge).append(", ").append("isExcludedFromPromotion=").append(isExcludedFromPromotion).append(", ").append("onHand=").append(onHand).append(')').toString()

            /**
             * Each step multiplies the running total by 31 and adds the next field's hash. Null
             * nested objects add 0 and booleans add 1 or 0. For example, two products that differ
             * only in isOutOfStock differ by 31 to the power of 3 in the result, because three
             * more fields are folded in after it.
             */
            override fun hashCode(): Int {
                var result = __typename.hashCode()
                result = 31 * result + id.hashCode()
                result = 31 * result + (sku.hashCode())
                result = 31 * result + thumbnails.hashCode()
                result = 31 * result + (brand?.hashCode() ?: 0)
                result = 31 * result + (name.hashCode())
                result = 31 * result + (caption?.hashCode() ?: 0)
                result = 31 * result + badges.hashCode()
                result = 31 * result + (information?.hashCode() ?: 0)
                result = 31 * result + price.hashCode()
                result = 31 * result + (discountInfo?.hashCode() ?: 0)
                result = 31 * result + minQuantity
                result = 31 * result + maxQuantity
                result = 31 * result + (if (isOutOfStock) 1 else 0)
                result = 31 * result + (if (isLegalAge) 1 else 0)
                result = 31 * result + (if (isExcludedFromPromotion) 1 else 0)
                result = 31 * result + onHand
                return result
            }

            /**
             * Checks the same seventeen fields that hashCode folds in, so equal products always
             * hash equally. Any new field must be added to equals, hashCode and toString together.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is StoreProduct) return false
                if (__typename != other.__typename) return false
                if (id != other.id) return false
                if (sku != other.sku) return false
                if (thumbnails != other.thumbnails) return false
                if (brand != other.brand) return false
                if (name != other.name) return false
                if (caption != other.caption) return false
                if (badges != other.badges) return false
                if (information != other.information) return false
                if (price != other.price) return false
                if (discountInfo != other.discountInfo) return false
                if (minQuantity != other.minQuantity) return false
                if (maxQuantity != other.maxQuantity) return false
                if (isOutOfStock != other.isOutOfStock) return false
                if (isLegalAge != other.isLegalAge) return false
                if (isExcludedFromPromotion != other.isExcludedFromPromotion) return false
                if (onHand != other.onHand) return false
                return true
            }


            /**
             * The property is named typename, but toString prints it as __typename and labels the
             * class Brand.
             */
            data class Brand2(
                val typename: String,
                override val id: String,
                override val name: String,
            ): Catalog.CatalogId,
                    Named   {

                override fun toString(): String = "Brand(" +
                        "__typename=${typename}, " +
                        "id=$id, " +
                        "name=$name" +
                        ")"

                override fun hashCode(): Int {
                    var result = typename.hashCode()
                    result = 31 * result + (id.hashCode())
                    result = 31 * result + name.hashCode()
                    return result
                }

                /**
                 * Matching id alone is not enough: typename and name must also agree.
                 */
                override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    if (other !is Brand2) return false
                    if (typename != other.typename) return false
                    if (id != other.id) return false
                    if (name != other.name) return false
                    return true
                }
            }

            /**
             * Unlike its siblings, it has no type-name field, because the document selects
             * information { traits } without asking for __typename.
             */
            data class Information(
                override val traits: List<ProductTrait>,
            ): Catalog.CatalogMedia {

                override fun toString(): String = "Information(traits=$traits)"

                override fun hashCode(): Int = traits.hashCode()

                override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    if (other !is Information) return false
                    return traits == other.traits
                }
            }

            /**
             * Carries the fields of MonetaryAmountFragment, with the amount given both as a Long
             * value and as a Double unsafeValue.
             */
            data class Price(
                val __typename: String,
                override val currencyCode: Any,
                override val precision: Int,
                override val value: Long,
                override val unsafeValue: Double,
                override val formatted: String,
            ): Catalog.CatalogValue,
                    ValueSource {


                override fun toString(): String = "Price(__typename=$__typename, currencyCode=$currencyCode, precision=$precision, value=$value, unsafeValue=$unsafeValue, formatted=$formatted)"

                override fun hashCode(): Int {
                    var result = __typename.hashCode()
                    result = 31 * result + (currencyCode.hashCode())
                    result = 31 * result + precision
                    result = 31 * result + value.hashCode()
                    result = 31 * result + unsafeValue.hashCode()
                    result = 31 * result + formatted.hashCode()
                    return result
                }

                override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    if (other !is Price) return false
                    if (__typename != other.__typename) return false
                    if (currencyCode != other.currencyCode) return false
                    if (precision != other.precision) return false
                    if (value != other.value) return false
                    // compareTo is used instead of != so that equality agrees with Double.hashCode
                    // above. Under compareTo, NaN equals NaN and 0.0 differs from -0.0, whereas
                    // IEEE comparison gives the opposite result in both cases.
                    if (unsafeValue.compareTo(other.unsafeValue) != 0) return false
                    if (formatted != other.formatted) return false
                    return true
                }
            }

            /**
             * originalPrice and discount are both non-null, so a DiscountInfo always comes with a
             * previous amount and a discount string.
             */
            data class DiscountInfo(
                val __typename: String,
                override val originalPrice: OriginalPrice,
                override val discount: String,
            ): Catalog.CatalogSection,
                    Labeled   {

                override fun toString(): String = "DiscountInfo(__typename=$__typename, originalPrice=$originalPrice, discount=$discount)"

                override fun hashCode(): Int {
                    var result = __typename.hashCode()
                    result = 31 * result + originalPrice.hashCode()
                    result = 31 * result + (discount.hashCode())
                    return result
                }

                override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    if (other !is DiscountInfo) return false
                    if (__typename != other.__typename) return false
                    if (originalPrice != other.originalPrice) return false
                    if (discount != other.discount) return false
                    return true
                }

                /**
                 * Has the same shape as Price but is a separate class, so an OriginalPrice never
                 * equals a Price even when every field matches.
                 */
                data class OriginalPrice(
                    val __typename: String,
                    override val currencyCode: Any,
                    override val precision: Int,
                    override val value: Long,
                    override val unsafeValue: Double,
                    override val formatted: String,
                ): Labeled.LabeledValue,
                        ValueSource  {


                    override fun toString(): String = "OriginalPrice(__typename=$__typename, currencyCode=$currencyCode, precision=$precision, value=$value, unsafeValue=$unsafeValue, formatted=$formatted)"

                    override fun hashCode(): Int {
                        var result = __typename.hashCode()
                        result = 31 * result + (currencyCode.hashCode())
                        result = 31 * result + precision
                        result = 31 * result + value.hashCode()
                        result = 31 * result + unsafeValue.hashCode()
                        result = 31 * result + formatted.hashCode()
                        return result
                    }

                    override fun equals(other: Any?): Boolean {
                        if (this === other) return true
                        if (other !is OriginalPrice) return false
                        if (__typename != other.__typename) return false
                        if (currencyCode != other.currencyCode) return false
                        if (precision != other.precision) return false
                        if (value != other.value) return false
                        // Uses compareTo for the same reason as Price.equals, keeping equality in
                        // step with unsafeValue.hashCode().
                        if (unsafeValue.compareTo(other.unsafeValue) != 0) return false
                        if (formatted != other.formatted) return false
                        return true
                    }
                }
            }
        }
    }

    /**
     * Shared by every instance, so each query sends identical id, text and name whatever its
     * storeId.
     */
    companion object {
        const val OPERATION_ID: String =
                "1c3bbf689d73c2f7588a841a84e953075803cea86cf4ced97aa8ca60717d9428"

        /**
         * The backslash before each dollar sign stops Kotlin string templating, so the document
         * contains the literal variable $storeId.
         */
        val OPERATION_DOCUMENT: String =
                "query PersonalProductRecommendationsQuery(\$storeId: ID!) { personalProductRecommendationsInStore(storeId: \$storeId) { __typename ...ProductListFragment } }  fragment BrandFragment on Brand { id name }  fragment MonetaryAmountFragment on MonetaryAmount { currencyCode precision value unsafeValue formatted }  fragment DiscountInfoFragment on DiscountInfo { originalPrice { __typename ...MonetaryAmountFragment } discount }  fragment ProductListFragment on SellableProduct { id sku thumbnails brand { __typename ...BrandFragment } name caption badges information { traits } price { __typename ...MonetaryAmountFragment } discountInfo { __typename ...DiscountInfoFragment } minQuantity maxQuantity isOutOfStock isLegalAge isExcludedFromPromotion onHand }"

        /**
         * Must match the name after the query keyword in OPERATION_DOCUMENT.
         */
        val OPERATION_NAME: String = "PersonalProductRecommendationsQuery"
    }
}
