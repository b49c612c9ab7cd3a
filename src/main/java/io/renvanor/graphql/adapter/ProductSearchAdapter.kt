/*
 * Converts the JSON of a product search response into SearchProductsQuery.Data and writes that
 * model back as JSON. The root adapter reads the "search" array and hands each element to
 * ProductAdapter. ProductAdapter reads the scalar fields itself and passes nested objects to
 * BrandAdapter, TraitsAdapter, PriceAdapter and DiscountInfoAdapter; DiscountInfoAdapter in turn
 * uses OriginalPriceAdapter. Each fromJson collects values in nullable locals through a selectName
 * loop keyed by that adapter's RESPONSE_NAMES and builds the model at the end. Custom scalars are
 * looked up in the passed CustomScalarAdapters on every call, so whoever supplies that object
 * decides how NonNegativeInt and LongType values convert.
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
import io.renvanor.graphql.SearchProductsQuery
import io.renvanor.graphql.type.LongType
import io.renvanor.graphql.type.NonNegativeInt
import io.renvanor.graphql.type.ProductBadge
import io.renvanor.graphql.type.ProductTrait
import io.renvanor.graphql.type.adapter.ModeEnumAdapter

/**
 * Root adapter: its fromJson reads names directly and never calls beginObject, so the caller must
 * already be inside the root JSON object, and toJson leaves opening and closing that object to the
 * caller.
 */
object ProductSearchAdapter : Adapter<SearchProductsQuery.Data>  {

    /**
     * Adapts one element of the search array. Callers wrap it with obj(false), which opens and
     * closes the surrounding JSON object, so fromJson and toJson here only handle the keys inside
     * it.
     */
    object ProductAdapter : Adapter<SearchProductsQuery.Data.Search> {
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): SearchProductsQuery.Data.Search {
            // Every field starts as null, so a key missing from the JSON can be detected when the
            // model is built. If a key appears twice, the later value overwrites the earlier one.
            var typename: String? = null
            var id: String? = null
            var sku: Any? = null
            var thumbnails: List<Any>? = null
            var brand: SearchProductsQuery.Data.Search.Brand? = null
            var name: String? = null
            var caption: String? = null
            var badges: MutableList<ProductBadge>? = null
            var information: SearchProductsQuery.Data.Search.Information? = null
            var price: SearchProductsQuery.Data.Search.Price? = null
            var discountInfo: SearchProductsQuery.Data.Search.DiscountInfo? = null
            var minQuantity: Int? = null
            var maxQuantity: Int? = null
            var isOutOfStock: Boolean? = null
            var isLegalAge: Boolean? = null
            var isExcludedFromPromotion: Boolean? = null
            var onHand: Int? = null
            // selectName returns the position of the next key in RESPONSE_NAMES, and each branch
            // below must use that same position. For example, the key "price" is at index 9, so it
            // reaches the PriceAdapter branch. The else branch ends the loop once selectName
            // reports no further listed key.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> sku =
                        AnyAdapter.fromJson(reader, customScalarAdapters)
                    3 -> thumbnails = AnyAdapter.list().fromJson(reader, customScalarAdapters)
                    // nullable() turns a JSON null into a Kotlin null, and a missing "brand" key
                    // also leaves the field null. Either way the product is still built.
                    4 -> brand =
                        BrandAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                    5 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                    6 -> caption =
                        NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // Badges are read by hand, one string at a time, instead of through a list
                    // adapter. nextString()!! means a JSON null inside the array throws rather
                    // than being skipped. An empty array yields an empty list.
                    7 -> {
                        reader.beginArray()
                        val list = mutableListOf<ProductBadge>()
                        while (reader.hasNext()) {
                            val rawValue = reader.nextString()!!
                            // Raw values without a matching constant map to UNKNOWN__
                            list.add(
                                ProductBadge.values().firstOrNull { it.rawValue == rawValue }
                                    ?: ProductBadge.UNKNOWN__
                            )
                        }
                        reader.endArray()
                        badges = list
                    }
                    8 -> information =
                        TraitsAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                    // Unlike brand, information and discountInfo, price has no nullable() wrapper,
                    // so a JSON null here fails inside the object adapter.
                    9 -> price = PriceAdapter.obj(false).fromJson(reader, customScalarAdapters)
                    10 -> discountInfo =
                        DiscountInfoAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                    // The adapter registered for the NonNegativeInt scalar is fetched from
                    // customScalarAdapters on each read, so that registration alone decides how
                    // the raw JSON value becomes an Int. maxQuantity below works the same way.
                    11 -> minQuantity =
                        customScalarAdapters.responseAdapterFor<Int>(NonNegativeInt.type).fromJson(reader, customScalarAdapters)
                    12 -> maxQuantity =
                        customScalarAdapters.responseAdapterFor<Int>(NonNegativeInt.type).fromJson(reader, customScalarAdapters)
                    13 -> isOutOfStock =
                        BooleanAdapter.fromJson(reader, customScalarAdapters)
                    14 -> isLegalAge =
                        BooleanAdapter.fromJson(reader, customScalarAdapters)
                    15 -> isExcludedFromPromotion =
                        BooleanAdapter.fromJson(reader, customScalarAdapters)
                    16 -> onHand = IntAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Each !! throws a NullPointerException if its key never appeared. Only brand,
            // caption, information and discountInfo may be missing or null; every other key is
            // required.
            return SearchProductsQuery.Data.Search(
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

        /**
         * Writes every key in the same order as RESPONSE_NAMES, including keys whose values are
         * null. The nullable adapters emit a JSON null for those. Opening and closing the object
         * is left to the obj(false) wrapper.
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: SearchProductsQuery.Data.Search
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            // Inside run, name(...) resolves to writer.name, so these blocks behave the same as
            // the direct writer.name calls above.
            writer.run {
                name("sku")
                AnyAdapter.toJson(writer, customScalarAdapters, value.sku)

            }
            writer.run {
                name("thumbnails")
                AnyAdapter.list().toJson(writer, customScalarAdapters, value.thumbnails)
            }

            writer.run {
                name("brand")
                BrandAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.brand)
            }

            writer.run {
                name("name")
                StringAdapter.toJson(writer, customScalarAdapters, value.name)
            }

            writer.run {
                name("caption")
                NullableStringAdapter.toJson(writer, customScalarAdapters, value.caption)
            }

            // Each badge is written as its rawValue. A badge read as UNKNOWN__ no longer holds the
            // string it came from, so a read-then-write round trip emits UNKNOWN__'s own rawValue
            // in its place.
            writer.run {
                name("badges")
                beginArray()
                value.badges.forEach { badge -> writer.value(badge.rawValue) }
                endArray()
            }

            writer.run {
                name("information")
                TraitsAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.information)
            }

            writer.run {
                name("price")
                PriceAdapter.obj(false).toJson(writer, customScalarAdapters, value.price)
            }

            writer.run {
                name("discountInfo")
                DiscountInfoAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.discountInfo)
            }

            // Writing uses the same NonNegativeInt adapter lookup as reading, so both directions
            // stay consistent with whatever adapter is registered.
            writer.run {
                name("minQuantity")
                customScalarAdapters.responseAdapterFor<Int>(NonNegativeInt.type).toJson(
                    writer,
                    customScalarAdapters,
                    value.minQuantity
                )
            }

            writer.run {
                name("maxQuantity")
                customScalarAdapters.responseAdapterFor<Int>(NonNegativeInt.type).toJson(
                    writer,
                    customScalarAdapters,
                    value.maxQuantity
                )
            }

            writer.run {
                name("isOutOfStock")
                BooleanAdapter.toJson(writer, customScalarAdapters, value.isOutOfStock)
            }

            writer.run {
                name("isLegalAge")
                BooleanAdapter.toJson(writer, customScalarAdapters, value.isLegalAge)
            }

            writer.run {
                name("isExcludedFromPromotion")
                BooleanAdapter.toJson(writer, customScalarAdapters, value.isExcludedFromPromotion)
            }

            writer.run {
                name("onHand")
                IntAdapter.toJson(writer, customScalarAdapters, value.onHand)
            }
        }

        /**
         * Adapts the brand object, which has three keys, all of them required.
         */
        object BrandAdapter : Adapter<SearchProductsQuery.Data.Search.Brand> {
            override fun fromJson(
                reader: JsonReader,
                customScalarAdapters: CustomScalarAdapters,
            ): SearchProductsQuery.Data.Search.Brand {
                var typename: String? = null
                var id: String? = null
                var name: String? = null
                while (true) {
                    // RESPONSE_NAMES here resolves to BrandAdapter's own three-name list, the
                    // innermost one in scope, not to ProductAdapter's list. Index 2 therefore
                    // means "name" here, not "sku".
                    when (reader.selectName(RESPONSE_NAMES)) {
                        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                        1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                        2 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                        else -> break
                    }
                }
                // If any of the three keys is missing, its !! throws. The product-level nullable()
                // only helps when the whole brand object is null or absent.
                return SearchProductsQuery.Data.Search.Brand(__typename = typename!!, id = id!!, name = name!!)
            }

            override fun toJson(
                writer: JsonWriter,
                customScalarAdapters: CustomScalarAdapters,
                value: SearchProductsQuery.Data.Search.Brand
            ) {
                writer.name("__typename")
                StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
                writer.name("id")
                StringAdapter.toJson(writer, customScalarAdapters, value.id)
                writer.name("name")
                StringAdapter.toJson(writer, customScalarAdapters, value.name)
            }

            val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "name")
        }

        /**
         * Adapts the information object, which holds a single traits array.
         */
        object TraitsAdapter : Adapter<SearchProductsQuery.Data.Search.Information> {
            override fun fromJson(
                reader: JsonReader,
                customScalarAdapters: CustomScalarAdapters,
            ): SearchProductsQuery.Data.Search.Information {
                var traits: List<ProductTrait>? = null
                while (true) {
                    when (reader.selectName(RESPONSE_NAMES)) {
                        // Traits are parsed like badges: a JSON null element throws at
                        // nextString()!!, and an empty array gives an empty list.
                        0 -> {
                            reader.beginArray()
                            val list = mutableListOf<ProductTrait>()
                            while (reader.hasNext()) {
                                val rawValue = reader.nextString()!!
                                // Raw values without a matching constant map to UNKNOWN__
                                list.add(
                                    ProductTrait.values().firstOrNull { it.rawValue == rawValue }
                                        ?: ProductTrait.UNKNOWN__
                                )
                            }
                            reader.endArray()
                            traits = list
                        }
                        else -> break
                    }
                }
                // The information object itself may be null at product level, but once it is
                // present, its traits key is required.
                return SearchProductsQuery.Data.Search.Information(traits = traits!!)
            }

            override fun toJson(
                writer: JsonWriter,
                customScalarAdapters: CustomScalarAdapters,
                value: SearchProductsQuery.Data.Search.Information
            ) {
                writer.name("traits")
                ModeEnumAdapter.list().toJson(writer, customScalarAdapters, value.traits)
            }

            val RESPONSE_NAMES: List<String> = listOf("traits")
        }

        /**
         * Adapts the price object. All six keys are required.
         */
        object PriceAdapter : Adapter<SearchProductsQuery.Data.Search.Price> {
            override fun fromJson(
                reader: JsonReader,
                customScalarAdapters: CustomScalarAdapters,
            ): SearchProductsQuery.Data.Search.Price {
                var typename: String? = null
                var currencyCode: Any? = null
                var precision: Int? = null
                var value: Long? = null
                var unsafeValue: Double? = null
                var formatted: String? = null
                while (true) {
                    when (reader.selectName(RESPONSE_NAMES)) {
                        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                        1 -> currencyCode = AnyAdapter.fromJson(reader, customScalarAdapters)
                        2 -> precision = IntAdapter.fromJson(reader, customScalarAdapters)
                        // value goes through the adapter registered for the LongType scalar, while
                        // unsafeValue is read separately as a Double. Neither one is derived from
                        // the other.
                        3 -> value = customScalarAdapters.responseAdapterFor<Long>(LongType.type).fromJson(reader, customScalarAdapters)
                        4 -> unsafeValue = DoubleAdapter.fromJson(reader, customScalarAdapters)
                        5 -> formatted = StringAdapter.fromJson(reader, customScalarAdapters)
                        else -> break
                    }
                }
                // A missing key among the six throws here. The product-level price branch has no
                // nullable(), so price can be neither null nor absent.
                return SearchProductsQuery.Data.Search.Price(
                    __typename = typename!!,
                    currencyCode = currencyCode!!,
                    precision = precision!!,
                    value = value!!,
                    unsafeValue = unsafeValue!!,
                    formatted = formatted!!
                )
            }

            /**
             * Writes the six keys in RESPONSE_NAMES order. value uses the same LongType adapter as
             * fromJson.
             */
            override fun toJson(
                writer: JsonWriter,
                customScalarAdapters: CustomScalarAdapters,
                value: SearchProductsQuery.Data.Search.Price
            ) {
                writer.name("__typename")
                StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

                writer.run {
                    name("currencyCode")
                    AnyAdapter.toJson(writer, customScalarAdapters, value.currencyCode)
                }

                writer.run {
                    name("precision")
                    IntAdapter.toJson(writer, customScalarAdapters, value.precision)
                }

                writer.run {
                    name("value")
                    customScalarAdapters.responseAdapterFor<Long>(LongType.type).toJson(writer, customScalarAdapters, value.value)
                }

                writer.run {
                    name("unsafeValue")
                    DoubleAdapter.toJson(writer, customScalarAdapters, value.unsafeValue)
                }

                writer.run {
                    name("formatted")
                    StringAdapter.toJson(writer, customScalarAdapters, value.formatted)
                }
            }

            /**
             * The positions in this list must match the when branches in this object's fromJson.
             */
            val RESPONSE_NAMES: List<String> =
                listOf("__typename", "currencyCode", "precision", "value", "unsafeValue", "formatted")
        }

        /**
         * Adapts the discount object. All three keys are required once the object is present.
         */
        object DiscountInfoAdapter : Adapter<SearchProductsQuery.Data.Search.DiscountInfo> {
            override fun fromJson(
                reader: JsonReader,
                customScalarAdapters: CustomScalarAdapters,
            ): SearchProductsQuery.Data.Search.DiscountInfo {
                var typename: String? = null
                var originalPrice: SearchProductsQuery.Data.Search.DiscountInfo.OriginalPrice? = null
                var discount: String? = null
                while (true) {
                    when (reader.selectName(RESPONSE_NAMES)) {
                        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                        // originalPrice has no nullable() wrapper, so a JSON null here fails, and
                        // a missing key throws at the constructor below.
                        1 -> originalPrice =
                            OriginalPriceAdapter.obj(false).fromJson(reader, customScalarAdapters)
                        2 -> discount = StringAdapter.fromJson(reader, customScalarAdapters)
                        else -> break
                    }
                }
                return SearchProductsQuery.Data.Search.DiscountInfo(
                    __typename = typename!!,
                    originalPrice = originalPrice!!,
                    discount = discount!!
                )
            }

            override fun toJson(
                writer: JsonWriter,
                customScalarAdapters: CustomScalarAdapters,
                value: SearchProductsQuery.Data.Search.DiscountInfo
            ) {
                writer.name("__typename")
                StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

                writer.run {
                    name("originalPrice")
                    OriginalPriceAdapter.obj(false).toJson(writer, customScalarAdapters, value.originalPrice)
                }

                writer.run {
                    name("discount")
                    StringAdapter.toJson(writer, customScalarAdapters, value.discount)
                }

            }

            /**
             * Reads the same six keys as PriceAdapter, but it builds DiscountInfo.OriginalPrice,
             * which is a different model type, so it keeps its own adapter and its own
             * RESPONSE_NAMES.
             */
            object OriginalPriceAdapter :
                Adapter<SearchProductsQuery.Data.Search.DiscountInfo.OriginalPrice> {
                override fun fromJson(
                    reader: JsonReader,
                    customScalarAdapters: CustomScalarAdapters,
                ): SearchProductsQuery.Data.Search.DiscountInfo.OriginalPrice {
                    var typename: String? = null
                    var currencyCode: Any? = null
                    var precision: Int? = null
                    var value: Long? = null
                    var unsafeValue: Double? = null
                    var formatted: String? = null
                    while (true) {
                        // RESPONSE_NAMES here resolves to OriginalPriceAdapter's own list, which
                        // shadows DiscountInfoAdapter's three-name list.
                        when (reader.selectName(RESPONSE_NAMES)) {
                            0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                            1 -> currencyCode = AnyAdapter.fromJson(reader, customScalarAdapters)
                            2 -> precision = IntAdapter.fromJson(reader, customScalarAdapters)
                            3 -> value = customScalarAdapters.responseAdapterFor<Long>(LongType.type).fromJson(reader, customScalarAdapters)
                            4 -> unsafeValue =
                                DoubleAdapter.fromJson(reader, customScalarAdapters)
                            5 -> formatted = StringAdapter.fromJson(reader, customScalarAdapters)
                            else -> break
                        }
                    }
                    return SearchProductsQuery.Data.Search.DiscountInfo.OriginalPrice(
                        __typename = typename!!,
                        currencyCode = currencyCode!!,
                        precision = precision!!,
                        value = value!!,
                        unsafeValue = unsafeValue!!,
                        formatted = formatted!!
                    )
                }

                /**
                 * Mirrors PriceAdapter.toJson key for key, so changes to the price shape have to
                 * be made in both places.
                 */
                override fun toJson(
                    writer: JsonWriter,
                    customScalarAdapters: CustomScalarAdapters,
                    value: SearchProductsQuery.Data.Search.DiscountInfo.OriginalPrice
                ) {
                    writer.name("__typename")
                    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

                    writer.run {
                        name("currencyCode")
                        AnyAdapter.toJson(writer, customScalarAdapters, value.currencyCode)
                    }

                    writer.run {
                        name("precision")
                        IntAdapter.toJson(writer, customScalarAdapters, value.precision)
                    }

                    writer.run {
                        name("value")
                        customScalarAdapters.responseAdapterFor<Long>(LongType.type).toJson(writer, customScalarAdapters, value.value)
                    }

                    writer.run {
                        name("unsafeValue")
                        DoubleAdapter.toJson(writer, customScalarAdapters, value.unsafeValue)
                    }

                    writer.run {
                        name("formatted")
                        StringAdapter.toJson(writer, customScalarAdapters, value.formatted)
                    }
                }

                val RESPONSE_NAMES: List<String> =
                    listOf("__typename", "currencyCode", "precision", "value", "unsafeValue", "formatted")
            }

            /**
             * Index 1 is "originalPrice", which fromJson sends to OriginalPriceAdapter.
             */
            val RESPONSE_NAMES: List<String> = listOf("__typename", "originalPrice", "discount")
        }

        /**
         * The seventeen positions here, 0 to 16, line up with the when branches in fromJson.
         * Inserting or reordering a name shifts every later index, so the list and the branches
         * must be changed together.
         */
        val RESPONSE_NAMES: List<String> = listOf(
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
    }

    /**
     * A single-name list, so selectName returns 0 only for "search".
     */
    val SEARCH_KEYS = listOf("search")

    /**
     * Tracing {"search":[{...}]}: selectName returns 0, the list adapter reads the whole array,
     * the next selectName finds no further listed key and the loop ends. A missing "search" key
     * throws at search!!, while an empty array gives an empty list.
     */
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): SearchProductsQuery.Data {
        var search: List<SearchProductsQuery.Data.Search>? = null
        while (true) {
            when (reader.selectName(SEARCH_KEYS)) {
                0 -> {
                    // list() reads a JSON array, and obj(false) opens and closes each element
                    // object around ProductAdapter.fromJson.
                    search =
                        ProductAdapter.obj(false).list().fromJson(reader, customScalarAdapters)
                }
                else -> break
            }
        }
        return SearchProductsQuery.Data(search = search!!)
    }

    /**
     * Writes only the "search" key. The array brackets come from list(), and each element's braces
     * come from obj(false).
     */
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: SearchProductsQuery.Data
    ) {
        writer.name("search")
        ProductAdapter.obj(false).list().toJson(writer, customScalarAdapters, value.search)
    }
}
