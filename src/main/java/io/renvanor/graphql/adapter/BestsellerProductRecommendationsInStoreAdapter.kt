/*
 * Converts the JSON response of BestSellersQuery to and from its Data model classes, using one
 * nested adapter object per level of the response. The outer adapter reads the nullable product
 * list, ProductAdapter reads each product, and BrandAdapter, ProductTraitsAdapter, PriceAdapter,
 * DiscountInfoAdapter and OriginalPriceAdapter read the nested objects. Each fromJson follows the
 * same scheme: nullable local holders, a loop that dispatches on the index selectName returns for
 * that adapter's responseNames, then a constructor call that asserts required fields with !!. Each
 * toJson writes every key, then its value, in a fixed order. The adapters keep no state of their
 * own, and custom scalars are resolved through the CustomScalarAdapters passed into every call.
 */
package io.renvanor.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import io.renvanor.graphql.BestSellersQuery.Data
import io.renvanor.graphql.type.LongType
import io.renvanor.graphql.type.NonNegativeInt
import io.renvanor.graphql.type.ProductBadge
import io.renvanor.graphql.type.ProductTrait
import io.renvanor.graphql.type.adapter.ModeEnumAdapter

/**
 * Response adapter for the data of BestSellersQuery.
 */
object BestsellerProductRecommendationsInStoreAdapter : Adapter<Data> {
    /**
     * Single key of the query root; its position 0 is the branch the when in the outer fromJson
     * matches.
     */
    val responseNames = listOf("bestsellerProductRecommendationsInStore")

    /**
     * Reads and writes one product object; the obj() wrapper used by callers handles the
     * surrounding object braces, so these methods see only the fields inside.
     */
    object ProductAdapter : Adapter<Data.BestsellerProductRecommendationsInStore> {
        // The position of each name is its branch number in fromJson: "__typename" is 0 and
        // "onHand" is 16. Inserting or reordering a name shifts every later index, so the list and
        // the when branches must be changed together.
        val responseNames = listOf(
            "__typename",
            "id",
            "sku",
            "thumbnails",
            "brand",
            "name",
            "caption",
            "badges",
            "information",
            "price",
            "discountInfo",
            "minQuantity",
            "maxQuantity",
            "isOutOfStock",
            "isLegalAge",
            "isExcludedFromPromotion",
            "onHand"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data.BestsellerProductRecommendationsInStore {
            // Every holder starts as null, so a field absent from the JSON stays null and is
            // caught by the !! checks at the end instead of silently taking a default value.
            var typename: String? = null
            var id: String? = null
            var sku: Any? = null
            var thumbnails: List<Any>? = null
            var brand: Data.BestsellerProductRecommendationsInStore.Brand? = null
            var name: String? = null
            var caption: String? = null
            var badges: MutableList<ProductBadge>? = null
            var information: Data.BestsellerProductRecommendationsInStore.Information? = null
            var price: Data.BestsellerProductRecommendationsInStore.Price? = null
            var discountInfo: Data.BestsellerProductRecommendationsInStore.DiscountInfo? = null
            var minQuantity: Int? = null
            var maxQuantity: Int? = null
            var isOutOfStock: Boolean? = null
            var isLegalAge: Boolean? = null
            var isExcludedFromPromotion: Boolean? = null
            var onHand: Int? = null

            // Keys may arrive in any order; each pass reads one value into its holder, a repeated
            // key overwrites the earlier value, and any result outside 0 to 16 ends the loop.
            while (true) {
                when (reader.selectName(responseNames)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    // sku is read with AnyAdapter, so it is kept as whatever untyped value that
                    // adapter builds from the JSON, and toJson writes it back through the same
                    // adapter.
                    2 -> sku = AnyAdapter.fromJson(reader, customScalarAdapters)
                    3 -> thumbnails = AnyAdapter.list().fromJson(reader, customScalarAdapters)
                    // brand, caption, information and discountInfo are the only product fields
                    // read with nullable adapters, so a JSON null there becomes a Kotlin null; a
                    // null in any other field fails in its adapter or at the !! checks.
                    4 -> brand = BrandAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    5 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                    6 -> caption = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // Badges are parsed by hand instead of through a list adapter: the array is
                    // opened, each string is matched against ProductBadge, and the array is
                    // closed. A JSON null here fails at beginArray, so the value must be an array;
                    // an empty array yields an empty list.
                    7 -> {
                        reader.beginArray()
                        val list = mutableListOf<ProductBadge>()
                        while (reader.hasNext()) {
                            // nextString is asserted non-null, and each element triggers a linear
                            // scan of all ProductBadge values by rawValue. For example, a
                            // two-string array where only the first string equals a constant's
                            // rawValue yields that constant followed by UNKNOWN__.
                            val rawValue = reader.nextString()!!
                            // Badges not known to this client map to UNKNOWN__
                            list.add(ProductBadge.values().firstOrNull { it.rawValue == rawValue } ?: ProductBadge.UNKNOWN__)
                        }
                        reader.endArray()
                        badges = list
                    }
                    8 -> information =
                        ProductTraitsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    // price has obj() but no nullable() wrapper, unlike discountInfo, so a JSON
                    // null price fails while reading rather than at the !! check.
                    9 -> price = PriceAdapter.obj().fromJson(reader, customScalarAdapters)
                    10 -> discountInfo =
                        DiscountInfoAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    // minQuantity and maxQuantity are NonNegativeInt custom scalars; their adapter
                    // is looked up in customScalarAdapters on every call, so the mapping
                    // registered by the caller decides how the JSON value becomes an Int.
                    11 -> minQuantity = customScalarAdapters.responseAdapterFor<Int>(NonNegativeInt.type).fromJson(reader, customScalarAdapters)
                    12 -> maxQuantity = customScalarAdapters.responseAdapterFor<Int>(NonNegativeInt.type).fromJson(reader, customScalarAdapters)
                    13 -> isOutOfStock = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    14 -> isLegalAge = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    15 -> isExcludedFromPromotion = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    16 -> onHand = IntAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Required fields are asserted with !!, so a missing key throws NullPointerException
            // here, after the whole object has been consumed; the four nullable fields are passed
            // through as read.
            return Data.BestsellerProductRecommendationsInStore(
                __typename = typename!!,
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

        // Writes the fields in the same order as responseNames, each key emitted by writer.name
        // immediately before its value; the enclosing object braces come from the obj() wrapper
        // used by callers.
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data.BestsellerProductRecommendationsInStore) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)

            writer.name("sku")
            AnyAdapter.toJson(writer, customScalarAdapters, value.sku)

            writer.name("thumbnails")
            AnyAdapter.list().toJson(writer, customScalarAdapters, value.thumbnails)

            writer.name("brand")
            BrandAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.brand)

            writer.name("name")
            StringAdapter.toJson(writer, customScalarAdapters, value.name)

            writer.name("caption")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.caption)

            // Badges are written as their rawValue strings. A badge read as UNKNOWN__ is written
            // with the rawValue of UNKNOWN__, not the string that originally arrived, because
            // fromJson keeps only the enum constant.
            writer.name("badges")
            writer.beginArray()
            value.badges.forEach { writer.value(it.rawValue) }
            writer.endArray()

            writer.name("information")
            ProductTraitsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.information)

            writer.name("price")
            PriceAdapter.obj().toJson(writer, customScalarAdapters, value.price)

            writer.name("discountInfo")
            DiscountInfoAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.discountInfo)

            writer.name("minQuantity")
            customScalarAdapters.responseAdapterFor<Int>(NonNegativeInt.type).toJson(writer, customScalarAdapters, value.minQuantity)

            writer.name("maxQuantity")
            customScalarAdapters.responseAdapterFor<Int>(NonNegativeInt.type).toJson(writer, customScalarAdapters, value.maxQuantity)

            writer.name("isOutOfStock")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.isOutOfStock)

            writer.name("isLegalAge")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.isLegalAge)

            writer.name("isExcludedFromPromotion")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.isExcludedFromPromotion)

            writer.name("onHand")
            IntAdapter.toJson(writer, customScalarAdapters, value.onHand)
        }



        // Reads and writes the optional brand of a product; once the object is present, all three
        // string fields are required and none may be JSON null.
        object BrandAdapter : Adapter<Data.BestsellerProductRecommendationsInStore.Brand> {
            val responseNames = listOf("__typename", "id", "name")
            override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data.BestsellerProductRecommendationsInStore.Brand {
                var typename: String? = null
                var id: String? = null
                var name: String? = null
                while (true) {
                    when (reader.selectName(responseNames)) {
                        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                        1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                        2 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                        else -> break
                    }
                }
                // A key missing from the brand object leaves its holder null, and the matching !!
                // throws here.
                return Data.BestsellerProductRecommendationsInStore.Brand(typename!!, id!!, name!!)
            }

            override fun toJson(
                writer: JsonWriter,
                customScalarAdapters: CustomScalarAdapters,
                brand2: Data.BestsellerProductRecommendationsInStore.Brand
            ) {
                writer.name("__typename")
                StringAdapter.toJson(writer, customScalarAdapters, brand2.__typename)
                writer.name("id")
                // The "id" and "name" keys are written from id and name, mirroring how
                // fromJson maps them.
                StringAdapter.toJson(writer, customScalarAdapters, brand2.id)
                writer.name("name")
                StringAdapter.toJson(writer, customScalarAdapters, brand2.name)
            }
        }

        // Handles the information object of a product, which carries only the traits list,
        // decoding each string to a ProductTrait constant.
        object ProductTraitsAdapter : Adapter<Data.BestsellerProductRecommendationsInStore.Information> {
            val responseNames = listOf("traits")

            override fun fromJson(
                reader: JsonReader,
                customScalarAdapters: CustomScalarAdapters
            ): Data.BestsellerProductRecommendationsInStore.Information {
                var traits: MutableList<ProductTrait>? = null

                while (true) {
                    when (reader.selectName(responseNames)) {
                        // As with badges, the traits array is walked by hand and must not be JSON
                        // null; an empty array gives an empty list, while a missing "traits" key
                        // leaves the holder null and fails at the !! below.
                        0 -> {
                            reader.beginArray()
                            val list = mutableListOf<ProductTrait>()
                            while (reader.hasNext()) {
                                val rawValue = reader.nextString()!!
                                // Traits not known to this client map to UNKNOWN__
                                list.add(ProductTrait.values().firstOrNull { it.rawValue == rawValue } ?: ProductTrait.UNKNOWN__)
                            }
                            reader.endArray()
                            traits = list
                        }
                        else -> break
                    }
                }

                return Data.BestsellerProductRecommendationsInStore.Information(traits!!)
            }

            override fun toJson(
                writer: JsonWriter,
                customScalarAdapters: CustomScalarAdapters,
                information: Data.BestsellerProductRecommendationsInStore.Information
            ) {
                writer.name("traits")
                ModeEnumAdapter.list().toJson(writer, customScalarAdapters, information.traits)
            }
        }

        // Reads and writes the optional discount of a product: a typename, a required nested
        // original price and a required discount string.
        object DiscountInfoAdapter : Adapter<Data.BestsellerProductRecommendationsInStore.DiscountInfo> {
            val responseNames = listOf("__typename", "originalPrice", "discount")
            override fun fromJson(
                reader: JsonReader,
                customScalarAdapters: CustomScalarAdapters
            ): Data.BestsellerProductRecommendationsInStore.DiscountInfo {
                var typename: String? = null
                var originalPrice: Data.BestsellerProductRecommendationsInStore.DiscountInfo.OriginalPrice? = null
                var discount: String? = null
                while (true) {
                    when (reader.selectName(responseNames)) {
                        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                        // originalPrice is wrapped in obj() only, so inside a discount object it
                        // is required and a JSON null fails while reading.
                        1 -> originalPrice =
                            OriginalPriceAdapter.obj()
                                .fromJson(reader, customScalarAdapters)
                        2 -> discount = StringAdapter.fromJson(reader, customScalarAdapters)
                        else -> break
                    }
                }

                return Data.BestsellerProductRecommendationsInStore.DiscountInfo(
                    __typename = typename!!,
                    originalPrice = originalPrice!!,
                    discount = discount!!
                )
            }

            /**
             * Writes the three fields in responseNames order, delegating the nested price object
             * to OriginalPriceAdapter wrapped in obj().
             */
            override fun toJson(
                writer: JsonWriter,
                customScalarAdapters: CustomScalarAdapters,
                discountInfo: Data.BestsellerProductRecommendationsInStore.DiscountInfo
            ) {
                writer.name("__typename")
                StringAdapter.toJson(writer, customScalarAdapters, discountInfo.__typename)
                writer.name("originalPrice")
                OriginalPriceAdapter.obj()
                    .toJson(writer, customScalarAdapters, discountInfo.originalPrice)
                writer.name("discount")
                StringAdapter.toJson(writer, customScalarAdapters, discountInfo.discount)
            }

            /**
             * Same six fields and handling as PriceAdapter, but it builds
             * DiscountInfo.OriginalPrice instead of Price, so the two must be edited in step if
             * the price shape changes.
             */
            object OriginalPriceAdapter : Adapter<Data.BestsellerProductRecommendationsInStore.DiscountInfo.OriginalPrice> {
                /**
                 * The holders below declare unsafeValue before value, but only this list's
                 * positions matter for dispatch: "value" is 3 and "unsafeValue" is 4.
                 */
                val responseNames = listOf(
                    "__typename",
                    "currencyCode",
                    "precision",
                    "value",
                    "unsafeValue",
                    "formatted"
                )

                override fun fromJson(
                    reader: JsonReader,
                    customScalarAdapters: CustomScalarAdapters
                ): Data.BestsellerProductRecommendationsInStore.DiscountInfo.OriginalPrice {
                    var typename: String? = null
                    var currencyCode: Any? = null
                    var precision: Int? = null
                    var unsafeValue: Double? = null
                    var value: Long? = null
                    var formatted: String? = null

                    while (true) {
                        when (reader.selectName(responseNames)) {
                            0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                            1 -> currencyCode = AnyAdapter.fromJson(reader, customScalarAdapters)
                            2 -> precision = IntAdapter.fromJson(reader, customScalarAdapters)
                            // value is a LongType custom scalar resolved through
                            // customScalarAdapters, while unsafeValue is read with the built-in
                            // DoubleAdapter; both are required.
                            3 -> value =
                                customScalarAdapters.responseAdapterFor<Long>(LongType.type).fromJson(reader, customScalarAdapters)
                            4 -> unsafeValue = DoubleAdapter.fromJson(reader, customScalarAdapters)
                            5 -> formatted = StringAdapter.fromJson(reader, customScalarAdapters)
                            else -> break
                        }
                    }

                    // Every one of the six fields is required; a missing key throws at its !!
                    // after the object has been read.
                    return Data.BestsellerProductRecommendationsInStore.DiscountInfo.OriginalPrice(
                        __typename = typename!!,
                        currencyCode = currencyCode!!,
                        precision = precision!!,
                        value = value!!,
                        unsafeValue = unsafeValue!!,
                        formatted = formatted!!
                    )
                }

                /**
                 * Writes the six fields in responseNames order, using the same adapters as
                 * fromJson so that a written object reads back into an equal value.
                 */
                override fun toJson(
                    writer: JsonWriter,
                    customScalarAdapters: CustomScalarAdapters,
                    originalPrice: Data.BestsellerProductRecommendationsInStore.DiscountInfo.OriginalPrice
                ) {
                    writer.name("__typename")
                    StringAdapter.toJson(writer, customScalarAdapters, originalPrice.__typename)
                    writer.name("currencyCode")
                    AnyAdapter.toJson(writer, customScalarAdapters, originalPrice.currencyCode)
                    writer.name("precision")
                    IntAdapter.toJson(writer, customScalarAdapters, originalPrice.precision)
                    writer.name("value")
                    customScalarAdapters.responseAdapterFor<Long>(LongType.type)
                        .toJson(writer, customScalarAdapters, originalPrice.value)
                    writer.name("unsafeValue")
                    DoubleAdapter.toJson(writer, customScalarAdapters, originalPrice.unsafeValue)
                    writer.name("formatted")
                    StringAdapter.toJson(writer, customScalarAdapters, originalPrice.formatted)
                }
            }
        }

        // Reads and writes the required price of a product; its six fields match
        // OriginalPriceAdapter's and are all required.
        object PriceAdapter : Adapter<Data.BestsellerProductRecommendationsInStore.Price> {
            val responseNames = listOf(
                "__typename",
                "currencyCode",
                "precision",
                "value",
                "unsafeValue",
                "formatted"
            )

            override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data.BestsellerProductRecommendationsInStore.Price {
                var typename: String? = null
                var currencyCode: Any? = null
                var precision: Int? = null
                var unsafeValue: Double? = null
                var value: Long? = null
                var formatted: String? = null

                // A listed key overwrites its holder each time it appears, and the loop ends on
                // any index outside 0 to 5.
                while (true) {
                    when (reader.selectName(responseNames)) {
                        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                        1 -> currencyCode = AnyAdapter.fromJson(reader, customScalarAdapters)
                        2 -> precision = IntAdapter.fromJson(reader, customScalarAdapters)
                        // The LongType adapter is fetched from customScalarAdapters on each call
                        // rather than cached, so it always reflects the mapping passed in for this
                        // read.
                        3 -> value =
                            customScalarAdapters.responseAdapterFor<Long>(LongType.type).fromJson(reader, customScalarAdapters)
                        4 -> unsafeValue = DoubleAdapter.fromJson(reader, customScalarAdapters)
                        5 -> formatted = StringAdapter.fromJson(reader, customScalarAdapters)
                        else -> break
                    }
                }

                // All six fields are required; a missing one throws NullPointerException at its !!
                // once the object has been consumed.
                return Data.BestsellerProductRecommendationsInStore.Price(
                    __typename = typename!!,
                    currencyCode = currencyCode!!,
                    precision = precision!!,
                    value = value!!,
                    unsafeValue = unsafeValue!!,
                    formatted = formatted!!
                )
            }

            override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, price: Data.BestsellerProductRecommendationsInStore.Price) {
                writer.name("__typename")
                StringAdapter.toJson(writer, customScalarAdapters, price.__typename)

                writer.name("currencyCode")
                AnyAdapter.toJson(writer, customScalarAdapters, price.currencyCode)

                writer.name("precision")
                IntAdapter.toJson(writer, customScalarAdapters, price.precision)

                // value goes through the same LongType lookup as in fromJson, so writing needs the
                // same scalar mapping that reading used.
                writer.name("value")
                customScalarAdapters.responseAdapterFor<Long>(LongType.type)
                    .toJson(writer, customScalarAdapters, price.value)

                writer.name("unsafeValue")
                DoubleAdapter.toJson(writer, customScalarAdapters, price.unsafeValue)

                writer.name("formatted")
                StringAdapter.toJson(writer, customScalarAdapters, price.formatted)
            }
        }
    }

    /**
     * Reads the query root; the product list goes through obj().list().nullable(), so the key may
     * hold JSON null or an array of product objects.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
        var product: List<Data.BestsellerProductRecommendationsInStore>? = null

        while (true) {
            when (reader.selectName(responseNames)) {
                // Each array element is read by ProductAdapter inside obj(), so one product with a
                // missing required field makes the whole response fail rather than dropping that
                // product.
                0 -> product = ProductAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // If the key is null or never appears, product stays null and Data is built with null,
        // since this field has no !! check.
        return Data(product)
    }

    /**
     * Writes the single root key; a null list is written as JSON null by the nullable() wrapper,
     * and each product is wrapped in its own object by obj().
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
        writer.name("bestsellerProductRecommendationsInStore")
        ProductAdapter.obj().list().nullable()
            .toJson(writer, customScalarAdapters, value.bestsellerProductRecommendationsInStore)
    }

}
