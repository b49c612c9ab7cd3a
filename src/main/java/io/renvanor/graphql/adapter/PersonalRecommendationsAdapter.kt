/*
 * Converts the JSON response of a personal product recommendations query to and from the Data
 * model, with one adapter object for each nested type. The outer adapter reads the single
 * top-level field and passes each list element to RecommendedProductAdapter, which hands brand,
 * information, price and discount objects to its nested adapters, and the discount adapter hands
 * its original price to MoneyAdapter. Each fromJson loops over selectName against its
 * RESPONSE_NAMES, keeps recognised fields in nullable locals and builds the model when the object
 * ends. Each toJson writes only its own object's fields, so the caller must open and close the
 * object around it, and the same CustomScalarAdapters is passed down through every call.
 */
package io.renvanor.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import io.renvanor.graphql.PersonalProductRecommendationsQuery.Data
import io.renvanor.graphql.type.LongType
import io.renvanor.graphql.type.NonNegativeInt
import io.renvanor.graphql.type.ProductBadge
import io.renvanor.graphql.type.ProductTrait
import io.renvanor.graphql.type.adapter.ModeEnumAdapter

/**
 * Root adapter for Data. It expects the reader to be positioned inside the response object
 * already, and on writing it emits only the field name and value, not the surrounding braces.
 */
public object PersonalRecommendationsAdapter : Adapter<Data> {
    /**
     * Index 0 here is what selectName returns for the recommendations field, and fromJson's when
     * branches rely on that position.
     */
    public val RESPONSE_NAMES: List<String> = listOf("personalProductRecommendationsInStore")

    /**
     * If the field never appears, the local stays null and Data is built with products = null
     * without any error. If the key is repeated, the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
        var personalProductRecommendationsInStore: List<Data.StoreProduct>? = null
        while (true) {
            // selectName matches the next key against RESPONSE_NAMES. Keys that are not in the
            // list are skipped by the reader, and any non-index result ends the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                // The list is nullable as a whole, so a JSON null yields null. Each element is
                // read as a non-null object through RecommendedProductAdapter.
                0 -> personalProductRecommendationsInStore =
                    ObjectAdapter(RecommendedProductAdapter, false).list().nullable()
                        .fromJson(reader, customScalarAdapters)

                else -> break
            }
        }
        return Data(
            products = personalProductRecommendationsInStore
        )
    }

    /**
     * Always writes the key, even when products is null; in that case the nullable wrapper emits a
     * JSON null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
        writer.name("personalProductRecommendationsInStore")
        ObjectAdapter(RecommendedProductAdapter, false).list().nullable().toJson(writer, customScalarAdapters, value.products)
    }

    /**
     * Adapter for one recommended product. Most fields are required; only brand, caption,
     * information and discountInfo may be missing or null.
     */
    public object RecommendedProductAdapter : Adapter<Data.StoreProduct> {
        /**
         * The order of this list fixes the branch numbers 0..16 in fromJson. Inserting or
         * reordering a name means renumbering those branches to match.
         */
        public val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "sku", "thumbnails", "brand", "name", "caption", "badges", "information", "price", "discountInfo", "minQuantity", "maxQuantity", "isOutOfStock", "isLegalAge", "isExcludedFromPromotion", "onHand")

        /**
         * Required fields are checked only at the end. A response that leaves out, for example, id
         * or price reaches the else branch with that local still null, and the !! there throws
         * NullPointerException.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data.StoreProduct {
            var __typename: String? = null
            var id: String? = null
            // sku goes through AnyAdapter, so it holds whatever JSON value arrived (string,
            // number, map or list), not a typed scalar.
            var sku: Any? = null
            var thumbnails: MutableList<Any>? = null
            var brand: Data.StoreProduct.Brand2? = null
            var name: String? = null
            var caption: String? = null
            var badges: MutableList<ProductBadge>? = null
            var information: Data.StoreProduct.Information? = null
            var price: Data.StoreProduct.Price? = null
            var discountInfo: Data.StoreProduct.DiscountInfo? = null
            var minQuantity: Int? = null
            var maxQuantity: Int? = null
            var isOutOfStock: Boolean? = null
            var isLegalAge: Boolean? = null
            var isExcludedFromPromotion: Boolean? = null
            var onHand: Int? = null
            while (true) {
                // Reading stops on the first non-index result from selectName, which is when the
                // else branch builds the product. Nothing after that point is read by this method.
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> sku = AnyAdapter.fromJson(reader, customScalarAdapters)
                    // Thumbnails are read by hand as an array of arbitrary JSON values. The field
                    // must therefore be a JSON array; an empty array gives an empty, non-null
                    // list.
                    3 -> {
                        val list = ArrayList<Any>()
                        reader.beginArray()
                        while (reader.hasNext()) {
                            list.add(AnyAdapter.fromJson(reader, customScalarAdapters))
                        }
                        reader.endArray()
                        thumbnails = list
                    }

                    // false tells ObjectAdapter to read straight from the stream without buffering
                    // the object first. nullable() lets a JSON null brand pass as null.
                    4 -> brand = ObjectAdapter(BrandAdapter, false).nullable().fromJson(reader, customScalarAdapters)
                    5 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                    // caption is the only plain string here that accepts null. name above uses the
                    // non-null StringAdapter.
                    6 -> caption = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // Badges are read as raw strings and matched against ProductBadge by rawValue.
                    // A duplicate badge string produces a duplicate entry, because no
                    // deduplication happens.
                    7 -> {
                        val list = ArrayList<ProductBadge>()
                        reader.beginArray()
                        while (reader.hasNext()) {
                            // The !! makes a null entry inside the badges array fail at once
                            // rather than being mapped to UNKNOWN__.
                            val rawValue = reader.nextString()!!
                            // Values this client does not know map to UNKNOWN__
                            list.add(ProductBadge.values().firstOrNull { it.rawValue == rawValue }
                                ?: ProductBadge.UNKNOWN__)
                        }
                        reader.endArray()
                        badges = list
                    }

                    // information is nullable as a whole. When present, its traits array is still
                    // required by TraitsAdapter.
                    8 -> information = ObjectAdapter(TraitsAdapter, false).nullable().fromJson(reader,
                            customScalarAdapters)

                    // price has no nullable() wrapper, so a JSON null here fails inside
                    // PriceAdapter instead of leaving price null.
                    9 -> price =
                        ObjectAdapter(PriceAdapter, false).fromJson(reader, customScalarAdapters)

                    10 -> discountInfo =
                        ObjectAdapter(DiscountInfoAdapter, false).nullable().fromJson(reader, customScalarAdapters)

                    // minQuantity and maxQuantity are read through whatever adapter the passed
                    // CustomScalarAdapters registers for NonNegativeInt, typed as Int. Reading and
                    // writing must use the same registry for the values to round-trip.
                    11 -> minQuantity = customScalarAdapters.responseAdapterFor<Int>(NonNegativeInt.type).fromJson(reader,
                            customScalarAdapters)

                    12 -> maxQuantity = customScalarAdapters.responseAdapterFor<Int>(NonNegativeInt.type).fromJson(reader,
                            customScalarAdapters)

                    13 -> isOutOfStock = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    14 -> isLegalAge = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    15 -> isExcludedFromPromotion = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    // onHand is the last known index. In the else branch below, every field
                    // without !! is one of the four optional ones.
                    16 -> onHand = IntAdapter.fromJson(reader, customScalarAdapters)
                    else -> return Data.StoreProduct(
                        __typename = __typename!!,
                        id = id!!,
                        sku = sku!!,
                        thumbnails = thumbnails!!,
                        brand = brand,
                        name = name!!,
                        caption = caption,
                        badges = badges!!,
                        information = information,
                        price = price!!,
                        discountInfo = discountInfo,
                        minQuantity = minQuantity!!,
                        maxQuantity = maxQuantity!!,
                        isOutOfStock = isOutOfStock!!,
                        isLegalAge = isLegalAge!!,
                        isExcludedFromPromotion = isExcludedFromPromotion!!,
                        onHand = onHand!!
                    )
                }
            }
        }

        /**
         * Writes the fields in RESPONSE_NAMES order. Unlike fromJson it does no required-field
         * checks, because the model's types already fix which values can be null.
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: Data.StoreProduct,
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("sku")
            AnyAdapter.toJson(writer, customScalarAdapters, value.sku)
            // Mirrors the hand-written read loop: an array of AnyAdapter values, written as an
            // empty array when the list is empty.
            writer.name("thumbnails")
            writer.beginArray()
            for (thumbnail in value.thumbnails) {
                AnyAdapter.toJson(writer, customScalarAdapters, thumbnail)
            }
            writer.endArray()
            writer.name("brand")
            ObjectAdapter(BrandAdapter, false).nullable().toJson(writer, customScalarAdapters, value.brand)
            writer.name("name")
            StringAdapter.toJson(writer, customScalarAdapters, value.name)
            writer.name("caption")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.caption)
            // Each badge is written back by its rawValue string, the same key fromJson matches on.
            writer.name("badges")
            writer.beginArray()
            for (badge in value.badges) {
                writer.value(badge.rawValue)
            }
            writer.endArray()
            writer.name("information")
            ObjectAdapter(TraitsAdapter, false).nullable().toJson(writer, customScalarAdapters, value.information)
            writer.name("price")
            // price is written without ObjectAdapter, so the braces come from these explicit
            // calls. PriceAdapter.toJson writes only the fields between them.
            writer.beginObject()
            PriceAdapter.toJson(writer, customScalarAdapters, value.price)
            writer.endObject()
            // discountInfo goes through ObjectAdapter with nullable(), which emits JSON null when
            // absent and the braces otherwise.
            writer.name("discountInfo")
            ObjectAdapter(DiscountInfoAdapter, false).nullable().toJson(writer, customScalarAdapters,
                    value.discountInfo)

            // Uses the same NonNegativeInt lookup as fromJson, so the registered adapter decides
            // how the Int is encoded.
            writer.name("minQuantity")
            customScalarAdapters.responseAdapterFor<Int>(NonNegativeInt.type).toJson(writer, customScalarAdapters,
                    value.minQuantity)

            writer.name("maxQuantity")
            customScalarAdapters.responseAdapterFor<Int>(NonNegativeInt.type).toJson(writer, customScalarAdapters,
                    value.maxQuantity)

            writer.name("isOutOfStock")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.isOutOfStock)
            writer.name("isLegalAge")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.isLegalAge)
            writer.name("isExcludedFromPromotion")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.isExcludedFromPromotion)
            writer.name("onHand")
            IntAdapter.toJson(writer, customScalarAdapters, value.onHand)
        }

        /**
         * Adapter for the optional brand object. All three of its own fields are required once the
         * object is present.
         */
        public object BrandAdapter : Adapter<Data.StoreProduct.Brand2> {
            public val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "name")

            /**
             * A brand object that lacks any of __typename, id or name throws at the matching !!
             * once its keys run out.
             */
            override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data.StoreProduct.Brand2 {
                var __typename: String? = null
                var id: String? = null
                var name: String? = null
                while (true) {
                    when (reader.selectName(RESPONSE_NAMES)) {
                        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                        1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                        2 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                        else -> return Data.StoreProduct.Brand2(
                            typename = __typename!!,
                            id = id!!,
                            name = name!!
                        )
                    }
                }
            }

            override fun toJson(
                writer: JsonWriter,
                customScalarAdapters: CustomScalarAdapters,
                value: Data.StoreProduct.Brand2,
            ) {
                writer.name("__typename")
                // The model stores the JSON __typename key under the property typename, while the
                // written key stays "__typename".
                StringAdapter.toJson(writer, customScalarAdapters, value.typename)
                writer.name("id")
                StringAdapter.toJson(writer, customScalarAdapters, value.id)
                writer.name("name")
                StringAdapter.toJson(writer, customScalarAdapters, value.name)
            }
        }

        /**
         * Adapter for the information object, which holds only the traits list.
         */
        public object TraitsAdapter : Adapter<Data.StoreProduct.Information> {
            public val RESPONSE_NAMES: List<String> = listOf("traits")

            /**
             * Unlike the product adapter, this loop breaks out and builds the model after the
             * loop. The effect is the same: the model is built once selectName stops returning a
             * known index.
             */
            override fun fromJson(reader: JsonReader,
                                  customScalarAdapters: CustomScalarAdapters): Data.StoreProduct.Information {
                var traits: MutableList<ProductTrait>? = null
                while (true) {
                    when (reader.selectName(RESPONSE_NAMES)) {
                        // Each trait string is matched against ProductTrait by rawValue, the same
                        // way badges are. A null entry fails at the !! below.
                        0 -> {
                            val list = ArrayList<ProductTrait>()
                            reader.beginArray()
                            while (reader.hasNext()) {
                                val rawValue = reader.nextString()!!
                                // Values this client does not know map to UNKNOWN__
                                list.add(ProductTrait.values().firstOrNull { it.rawValue == rawValue }
                                    ?: ProductTrait.UNKNOWN__)
                            }
                            reader.endArray()
                            traits = list
                        }

                        else -> break
                    }
                }
                // A present information object without a traits key throws here. An empty traits
                // array gives an empty list.
                return Data.StoreProduct.Information(
                    traits = traits!!
                )
            }

            override fun toJson(
                writer: JsonWriter,
                customScalarAdapters: CustomScalarAdapters,
                value: Data.StoreProduct.Information,
            ) {
                writer.name("traits")
                ModeEnumAdapter.list().toJson(writer, customScalarAdapters, value.traits)
            }
        }

        /**
         * Adapter for the required price object. Its fields are read as typed scalars, apart from
         * currencyCode, which is left as an arbitrary JSON value.
         */
        public object PriceAdapter : Adapter<Data.StoreProduct.Price> {
            public val RESPONSE_NAMES: List<String> = listOf("__typename", "currencyCode",
                    "precision", "value", "unsafeValue", "formatted")

            /**
             * All six fields are required. For example, an object missing only formatted still
             * reads the other five, then throws at formatted!! when the keys run out.
             */
            override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data.StoreProduct.Price {
                var __typename: String? = null
                var currencyCode: Any? = null
                var precision: Int? = null
                var value: Long? = null
                var unsafeValue: Double? = null
                var formatted: String? = null
                while (true) {
                    when (reader.selectName(RESPONSE_NAMES)) {
                        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                        1 -> currencyCode = AnyAdapter.fromJson(reader, customScalarAdapters)
                        2 -> precision = IntAdapter.fromJson(reader, customScalarAdapters)
                        // value goes through the adapter registered for LongType in the passed
                        // registry, while unsafeValue in the next branch is read as a plain
                        // Double.
                        3 -> value = customScalarAdapters.responseAdapterFor<Long>(LongType.type).fromJson(reader,
                                customScalarAdapters)

                        4 -> unsafeValue = DoubleAdapter.fromJson(reader, customScalarAdapters)
                        5 -> formatted = StringAdapter.fromJson(reader, customScalarAdapters)
                        else -> return Data.StoreProduct.Price(
                            __typename = __typename!!,
                            currencyCode = currencyCode!!,
                            precision = precision!!,
                            value = value!!,
                            unsafeValue = unsafeValue!!,
                            formatted = formatted!!
                        )
                    }
                }
            }

            /**
             * Writes only the price fields. The caller (RecommendedProductAdapter.toJson) supplies
             * the surrounding beginObject and endObject.
             */
            override fun toJson(
                writer: JsonWriter,
                customScalarAdapters: CustomScalarAdapters,
                value: Data.StoreProduct.Price,
            ) {
                writer.name("__typename")
                StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
                writer.name("currencyCode")
                AnyAdapter.toJson(writer, customScalarAdapters, value.currencyCode)
                writer.name("precision")
                IntAdapter.toJson(writer, customScalarAdapters, value.precision)
                writer.name("value")
                // Encoding of value depends on the LongType adapter in the registry, so writer and
                // reader must share the same CustomScalarAdapters.
                customScalarAdapters.responseAdapterFor<Long>(LongType.type).toJson(writer, customScalarAdapters, value.value)
                writer.name("unsafeValue")
                DoubleAdapter.toJson(writer, customScalarAdapters, value.unsafeValue)
                writer.name("formatted")
                StringAdapter.toJson(writer, customScalarAdapters, value.formatted)
            }
        }

        /**
         * Adapter for the optional discount object. Its original price is nested one level deeper
         * and read by MoneyAdapter.
         */
        public object DiscountInfoAdapter : Adapter<Data.StoreProduct.DiscountInfo> {
            public val RESPONSE_NAMES: List<String> = listOf("__typename", "originalPrice",
                    "discount")

            /**
             * __typename, originalPrice and discount are all required once the discount object
             * exists. Any one missing throws at its !! in the else branch.
             */
            override fun fromJson(reader: JsonReader,
                                  customScalarAdapters: CustomScalarAdapters): Data.StoreProduct.DiscountInfo {
                var __typename: String? = null
                var originalPrice: Data.StoreProduct.DiscountInfo.OriginalPrice? = null
                var discount: String? = null
                while (true) {
                    when (reader.selectName(RESPONSE_NAMES)) {
                        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                        // originalPrice has no nullable() wrapper, so a JSON null there fails
                        // rather than producing a DiscountInfo without one.
                        1 -> originalPrice =
                                ObjectAdapter(MoneyAdapter, false).fromJson(reader, customScalarAdapters)

                        // discount is read as a plain non-null string, not as a number.
                        2 -> discount = StringAdapter.fromJson(reader, customScalarAdapters)
                        else -> return Data.StoreProduct.DiscountInfo(
                            __typename = __typename!!,
                            originalPrice = originalPrice!!,
                            discount = discount!!
                        )
                    }
                }
            }

            override fun toJson(
                writer: JsonWriter,
                customScalarAdapters: CustomScalarAdapters,
                value: Data.StoreProduct.DiscountInfo,
            ) {
                writer.name("__typename")
                StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
                writer.name("originalPrice")
                // As with price in the product adapter, the braces are written here, because
                // MoneyAdapter.toJson writes only the inner fields.
                writer.beginObject()
                MoneyAdapter.toJson(writer, customScalarAdapters, value.originalPrice)
                writer.endObject()
                writer.name("discount")
                StringAdapter.toJson(writer, customScalarAdapters, value.discount)
            }

            /**
             * Reads and writes the same six keys as PriceAdapter, in the same order and with the
             * same scalar adapters, but produces the OriginalPrice type used inside DiscountInfo.
             */
            public object MoneyAdapter : Adapter<Data.StoreProduct.DiscountInfo.OriginalPrice> {
                public val RESPONSE_NAMES: List<String> = listOf("__typename", "currencyCode",
                        "precision", "value", "unsafeValue", "formatted")

                /**
                 * Required-field behaviour matches PriceAdapter: fields are gathered as they
                 * arrive in any order, then each is checked with !! once the object ends.
                 */
                override fun fromJson(reader: JsonReader,
                                      customScalarAdapters: CustomScalarAdapters): Data.StoreProduct.DiscountInfo.OriginalPrice {
                    var __typename: String? = null
                    var currencyCode: Any? = null
                    var precision: Int? = null
                    var value: Long? = null
                    var unsafeValue: Double? = null
                    var formatted: String? = null
                    while (true) {
                        when (reader.selectName(RESPONSE_NAMES)) {
                            0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                            1 -> currencyCode = AnyAdapter.fromJson(reader, customScalarAdapters)
                            2 -> precision = IntAdapter.fromJson(reader, customScalarAdapters)
                            // Uses the same LongType registry lookup as PriceAdapter, so both
                            // money values depend on one registered adapter.
                            3 -> value = customScalarAdapters.responseAdapterFor<Long>(LongType.type).fromJson(reader,
                                    customScalarAdapters)

                            4 -> unsafeValue = DoubleAdapter.fromJson(reader, customScalarAdapters)
                            5 -> formatted = StringAdapter.fromJson(reader, customScalarAdapters)
                            else -> return Data.StoreProduct.DiscountInfo.OriginalPrice(
                                __typename = __typename!!,
                                currencyCode = currencyCode!!,
                                precision = precision!!,
                                value = value!!,
                                unsafeValue = unsafeValue!!,
                                formatted = formatted!!
                            )
                        }
                    }
                }

                /**
                 * Writes the fields in RESPONSE_NAMES order without braces. The calling
                 * DiscountInfoAdapter.toJson wraps this output in beginObject and endObject.
                 */
                override fun toJson(
                    writer: JsonWriter,
                    customScalarAdapters: CustomScalarAdapters,
                    value: Data.StoreProduct.DiscountInfo.OriginalPrice,
                ) {
                    writer.name("__typename")
                    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
                    writer.name("currencyCode")
                    AnyAdapter.toJson(writer, customScalarAdapters, value.currencyCode)
                    writer.name("precision")
                    IntAdapter.toJson(writer, customScalarAdapters, value.precision)
                    writer.name("value")
                    customScalarAdapters.responseAdapterFor<Long>(LongType.type).toJson(writer, customScalarAdapters,
                            value.value)

                    writer.name("unsafeValue")
                    DoubleAdapter.toJson(writer, customScalarAdapters, value.unsafeValue)
                    writer.name("formatted")
                    StringAdapter.toJson(writer, customScalarAdapters, value.formatted)
                }
            }
        }
    }
}
