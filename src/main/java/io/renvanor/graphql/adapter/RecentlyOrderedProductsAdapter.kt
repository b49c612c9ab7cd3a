/*
 * Converts the JSON response of the recently ordered products query to and from its generated
 * Kotlin data classes through Apollo's Adapter interface. The root adapter reads a nullable list
 * of products and hands each element to ProductAdapter. ProductAdapter passes nested objects to
 * BrandAdapter, TraitsAdapter, PriceAdapter and DiscountInfoAdapter, and DiscountInfoAdapter in
 * turn uses OriginalPriceAdapter. Every fromJson follows one pattern: it gathers fields into
 * nullable locals while selectName matches names in fieldNames, then builds the data class and
 * forces the required fields with !!. The toJson methods write only field names and values, and
 * the enclosing object braces come from wrapping each adapter with obj().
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
import io.renvanor.graphql.RecentlyOrderedProductsQuery
import io.renvanor.graphql.RecentlyOrderedProductsQuery.Data.RecentlyOrderedProductsInStore
import io.renvanor.graphql.RecentlyOrderedProductsQuery.Data.RecentlyOrderedProductsInStore.Brand
import io.renvanor.graphql.RecentlyOrderedProductsQuery.Data.RecentlyOrderedProductsInStore.DiscountInfo
import io.renvanor.graphql.RecentlyOrderedProductsQuery.Data.RecentlyOrderedProductsInStore.Information
import io.renvanor.graphql.RecentlyOrderedProductsQuery.Data.RecentlyOrderedProductsInStore.Price
import io.renvanor.graphql.type.LongType
import io.renvanor.graphql.type.NonNegativeInt
import io.renvanor.graphql.type.ProductBadge
import io.renvanor.graphql.type.ProductTrait
import io.renvanor.graphql.type.adapter.ModeEnumAdapter

/**
 * Handles the single field recentlyOrderedProductsInStore, so a match from selectName can only be
 * index 0.
 */
object RecentlyOrderedProductsAdapter : Adapter<RecentlyOrderedProductsQuery.Data> {

    /**
     * The position of each entry must match a when case in fromJson, and only index 0 is handled.
     */
    val fieldNames = listOf("recentlyOrderedProductsInStore")

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: RecentlyOrderedProductsQuery.Data,
    ) {
        writer.name("recentlyOrderedProductsInStore")
        // Read the chain from the inside out: obj() wraps ProductAdapter in object braces, list()
        // writes a JSON array of those objects, and nullable() writes JSON null when the list
        // itself is null. The elements are not wrapped with nullable(), so each entry in the list
        // must be a product object.
        ProductAdapter.obj().list().nullable()
            .toJson(writer, customScalarAdapters, value.recentlyOrderedProductsInStore)
    }

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): RecentlyOrderedProductsQuery.Data {
        // The local starts as null, so a response without this field builds the same Data as one
        // where the field is JSON null.
        var recentlyOrderedProductsInStore: List<RecentlyOrderedProductsInStore>? = null
        // The loop runs until selectName yields something other than 0, which the else branch
        // treats as the end of the fields. If the field appears twice, the later value replaces
        // the earlier one.
        while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> recentlyOrderedProductsInStore =
                    ProductAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)

                else -> break
            }
        }
        return RecentlyOrderedProductsQuery.Data(
            recentlyOrderedProductsInStore = recentlyOrderedProductsInStore,
        )
    }

    /**
     * Reads and writes the fields of one product object without the enclosing braces, so callers
     * wrap it with obj(), as the list chain above does. The order of fieldNames binds selectName
     * to the numbered when cases in fromJson.
     */
    object ProductAdapter : Adapter<RecentlyOrderedProductsInStore> {

        /**
         * Each name's position is its case number in fromJson: "price" is index 9 and "onHand" is
         * 16. Inserting a name in the middle shifts every later index, so all the later when cases
         * must be renumbered together. Appending a name at the end only needs one new case.
         */
        val fieldNames = listOf(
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
            "onHand",
        )

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: RecentlyOrderedProductsInStore,
        ) {
            // Fields are written in fieldNames order. Every field is written even when its value
            // is null, with the nullable adapters handling brand, caption, information and
            // discountInfo.
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("sku")
            // sku and thumbnails are untyped, so AnyAdapter writes them in whatever JSON shape the
            // Kotlin value has. thumbnails is a non-null list whose elements are also untyped.
            AnyAdapter.toJson(writer, customScalarAdapters, value.sku)
            writer.name("thumbnails")
            AnyAdapter.list().toJson(writer, customScalarAdapters, value.thumbnails)
            writer.name("brand")
            BrandAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.brand)
            writer.name("name")
            StringAdapter.toJson(writer, customScalarAdapters, value.name)
            writer.name("caption")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.caption)
            writer.name("badges")
            // Badges are written as their raw enum values
            writer.beginArray()
            // A badge decoded as UNKNOWN__ is written back with UNKNOWN__'s own rawValue, because
            // fromJson does not keep the original string. An empty list still produces an empty
            // JSON array.
            for (badge in value.badges) {
                writer.value(badge.rawValue)
            }
            writer.endArray()
            writer.name("information")
            // information is written through TraitsAdapter, whose toJson delegates to
            // ModeEnumAdapter instead of using an inline raw-value loop like the one used for
            // badges.
            TraitsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.information)
            writer.name("price")
            PriceAdapter.obj().toJson(writer, customScalarAdapters, value.price)
            writer.name("discountInfo")
            DiscountInfoAdapter.obj().nullable()
                .toJson(writer, customScalarAdapters, value.discountInfo)
            writer.name("minQuantity")
            // NonNegativeInt is a custom scalar, so its adapter is looked up in the
            // customScalarAdapters registry by the scalar's type and treated as an Int adapter.
            // The same lookup is repeated for maxQuantity.
            customScalarAdapters.responseAdapterFor<Int>(NonNegativeInt.type)
                .toJson(writer, customScalarAdapters, value.minQuantity)
            writer.name("maxQuantity")
            customScalarAdapters.responseAdapterFor<Int>(NonNegativeInt.type)
                .toJson(writer, customScalarAdapters, value.maxQuantity)
            writer.name("isOutOfStock")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.isOutOfStock)
            writer.name("isLegalAge")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.isLegalAge)
            writer.name("isExcludedFromPromotion")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.isExcludedFromPromotion)
            writer.name("onHand")
            // onHand uses the built-in IntAdapter, not the NonNegativeInt scalar, so it does not
            // go through the custom scalar registry.
            IntAdapter.toJson(writer, customScalarAdapters, value.onHand)
        }

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): RecentlyOrderedProductsInStore {
            // typename holds __typename under a different local name. Every local starts as null,
            // so the build step can tell which fields were seen.
            var typename: String? = null
            var id: String? = null
            var sku: Any? = null
            var thumbnails: List<Any>? = null
            var brand: RecentlyOrderedProductsInStore.Brand? = null
            var name: String? = null
            var caption: String? = null
            var badges: List<ProductBadge>? = null
            var information: RecentlyOrderedProductsInStore.Information? = null
            var price: RecentlyOrderedProductsInStore.Price? = null
            var discountInfo: RecentlyOrderedProductsInStore.DiscountInfo? = null
            var minQuantity: Int? = null
            var maxQuantity: Int? = null
            var isOutOfStock: Boolean? = null
            var isLegalAge: Boolean? = null
            var isExcludedFromPromotion: Boolean? = null
            var onHand: Int? = null
            // Fields may arrive in any order because each one is dispatched by its index in
            // fieldNames. A repeated field overwrites the earlier value. The loop ends when
            // selectName yields an index that has no case.
            while (true) {
                when (reader.selectName(fieldNames)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> sku = AnyAdapter.fromJson(reader, customScalarAdapters)
                    3 -> thumbnails = AnyAdapter.list().fromJson(reader, customScalarAdapters)
                    4 -> brand = BrandAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    5 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                    6 -> caption = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // Badges are decoded inline rather than through an enum adapter, and each
                    // array element must be a string. For example, ["X", "Y"], where only "Y"
                    // matches a ProductBadge rawValue, decodes to UNKNOWN__ followed by the
                    // matching badge.
                    7 -> {
                        reader.beginArray()
                        val list = ArrayList<ProductBadge>()
                        while (reader.hasNext()) {
                            // If nextString returns null for an element, the !! throws and
                            // decoding of the whole product stops.
                            val rawValue = reader.nextString()!!
                            // Unrecognised raw values map to UNKNOWN__
                            list.add(
                                ProductBadge.values().firstOrNull { it.rawValue == rawValue }
                                    ?: ProductBadge.UNKNOWN__
                            )
                        }
                        reader.endArray()
                        badges = list
                    }

                    8 -> information =
                        TraitsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)

                    // price has no nullable() wrapper, so it is required. On a product, only
                    // brand, caption, information and discountInfo may be null.
                    9 -> price = PriceAdapter.obj().fromJson(reader, customScalarAdapters)
                    10 -> discountInfo =
                        DiscountInfoAdapter.obj().nullable().fromJson(reader, customScalarAdapters)

                    // This is the same registry lookup used in toJson. The Int returned is
                    // whatever the registered NonNegativeInt adapter produces.
                    11 -> minQuantity =
                        customScalarAdapters.responseAdapterFor<Int>(NonNegativeInt.type)
                            .fromJson(reader, customScalarAdapters)

                    12 -> maxQuantity =
                        customScalarAdapters.responseAdapterFor<Int>(NonNegativeInt.type)
                            .fromJson(reader, customScalarAdapters)

                    13 -> isOutOfStock = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    14 -> isLegalAge = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    15 -> isExcludedFromPromotion = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    16 -> onHand = IntAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Each required field is forced with !!, so a response missing any of them throws
            // NullPointerException here instead of building a partial product. The optional fields
            // brand, caption, information and discountInfo pass through as null when absent.
            return RecentlyOrderedProductsInStore(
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
                onHand = onHand!!,
            )
        }

        /**
         * Maps the brand object's three required string fields. ProductAdapter wraps it in
         * obj().nullable(), so a JSON null brand is handled by that wrapper and never reaches this
         * adapter.
         */
        object BrandAdapter : Adapter<Brand> {

            val fieldNames = listOf(
                "__typename",
                "id",
                "name",
            )

            override fun toJson(
                writer: JsonWriter,
                customScalarAdapters: CustomScalarAdapters,
                value: Brand,
            ) {
                writer.name("__typename")
                StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
                writer.name("id")
                StringAdapter.toJson(writer, customScalarAdapters, value.id)
                writer.name("name")
                StringAdapter.toJson(writer, customScalarAdapters, value.name)
            }

            override fun fromJson(
                reader: JsonReader,
                customScalarAdapters: CustomScalarAdapters,
            ): Brand {
                var typename: String? = null
                var id: String? = null
                var name: String? = null
                while (true) {
                    // Indices 0 to 2 follow fieldNames, and any other result ends the loop.
                    when (reader.selectName(fieldNames)) {
                        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                        1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                        2 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                        else -> break
                    }
                }
                // All three fields are required. A brand object without an id, for example, throws
                // at id!!.
                return Brand(
                    __typename = typename!!,
                    id = id!!,
                    name = name!!,
                )
            }
        }

        /**
         * Handles the product's information object, which has the single field traits. Unlike the
         * other nested adapters, it neither reads nor writes __typename.
         */
        object TraitsAdapter : Adapter<Information> {

            val fieldNames = listOf("traits")

            override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Information) {
                writer.name("traits")
                // Writing goes through ModeEnumAdapter's list form, while reading decodes
                // ProductTrait values inline. A change to trait encoding therefore has to be made
                // in both places.
                ModeEnumAdapter.list()
                    .toJson(writer, customScalarAdapters, value.traits)
            }

            override fun fromJson(
                reader: JsonReader,
                customScalarAdapters: CustomScalarAdapters,
            ): Information {
                var traits: List<ProductTrait>? = null
                while (true) {
                    when (reader.selectName(fieldNames)) {
                        // Uses the same raw-value decoding as badges: each string is matched
                        // against the ProductTrait rawValues, and any string that matches none
                        // becomes UNKNOWN__.
                        0 -> {
                            reader.beginArray()
                            val list = ArrayList<ProductTrait>()
                            while (reader.hasNext()) {
                                val rawValue = reader.nextString()!!
                                // Unrecognised raw values map to UNKNOWN__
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
                // traits is required, so an information object without it throws here, even though
                // information itself is optional on the product.
                return Information(
                    traits = traits!!,
                )
            }
        }

        /**
         * Reads and writes a price object. Its field names and handling are the same as
         * OriginalPriceAdapter's, but the two adapters produce different generated types, so
         * neither can stand in for the other.
         */
        object PriceAdapter : Adapter<Price> {

            val fieldNames = listOf(
                "__typename",
                "currencyCode",
                "precision",
                "value",
                "unsafeValue",
                "formatted",
            )

            /**
             * value and unsafeValue are serialised independently, one through the LongType scalar
             * registry and the other through DoubleAdapter, and nothing here checks that they
             * agree. currencyCode is untyped and goes through AnyAdapter.
             */
            override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Price) {
                writer.name("__typename")
                StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
                writer.name("currencyCode")
                AnyAdapter.toJson(writer, customScalarAdapters, value.currencyCode)
                writer.name("precision")
                IntAdapter.toJson(writer, customScalarAdapters, value.precision)
                writer.name("value")
                customScalarAdapters.responseAdapterFor<Long>(LongType.type)
                    .toJson(writer, customScalarAdapters, value.value)
                writer.name("unsafeValue")
                DoubleAdapter.toJson(writer, customScalarAdapters, value.unsafeValue)
                writer.name("formatted")
                StringAdapter.toJson(writer, customScalarAdapters, value.formatted)
            }

            override fun fromJson(
                reader: JsonReader,
                customScalarAdapters: CustomScalarAdapters,
            ): Price {
                var typename: String? = null
                var currencyCode: Any? = null
                var precision: Int? = null
                // value is a Long produced by whatever adapter is registered for LongType in
                // customScalarAdapters.
                var value: Long? = null
                var unsafeValue: Double? = null
                var formatted: String? = null
                while (true) {
                    when (reader.selectName(fieldNames)) {
                        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                        1 -> currencyCode = AnyAdapter.fromJson(reader, customScalarAdapters)
                        2 -> precision = IntAdapter.fromJson(reader, customScalarAdapters)
                        3 -> value =
                            customScalarAdapters.responseAdapterFor<Long>(LongType.type)
                                .fromJson(reader, customScalarAdapters)

                        4 -> unsafeValue = DoubleAdapter.fromJson(reader, customScalarAdapters)
                        5 -> formatted = StringAdapter.fromJson(reader, customScalarAdapters)
                        else -> break
                    }
                }
                // All six price fields are required and forced with !!, so the first missing one
                // in argument order throws.
                return Price(
                    __typename = typename!!,
                    currencyCode = currencyCode!!,
                    precision = precision!!,
                    value = value!!,
                    unsafeValue = unsafeValue!!,
                    formatted = formatted!!,
                )
            }
        }

        /**
         * Handles the optional discountInfo object. Its originalPrice is a nested required object,
         * decoded by OriginalPriceAdapter wrapped with obj() but not with nullable().
         */
        object DiscountInfoAdapter : Adapter<DiscountInfo> {

            val fieldNames = listOf(
                "__typename",
                "originalPrice",
                "discount",
            )

            override fun toJson(
                writer: JsonWriter,
                customScalarAdapters: CustomScalarAdapters,
                value: DiscountInfo,
            ) {
                writer.name("__typename")
                StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
                writer.name("originalPrice")
                OriginalPriceAdapter.obj()
                    .toJson(writer, customScalarAdapters, value.originalPrice)
                writer.name("discount")
                // discount is written as a plain string. This adapter neither parses it nor
                // derives it from originalPrice.
                StringAdapter.toJson(writer, customScalarAdapters, value.discount)
            }

            override fun fromJson(
                reader: JsonReader,
                customScalarAdapters: CustomScalarAdapters,
            ): DiscountInfo {
                var typename: String? = null
                var originalPrice: DiscountInfo.OriginalPrice? = null
                var discount: String? = null
                while (true) {
                    when (reader.selectName(fieldNames)) {
                        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                        1 -> originalPrice = OriginalPriceAdapter.obj()
                            .fromJson(reader, customScalarAdapters)

                        2 -> discount = StringAdapter.fromJson(reader, customScalarAdapters)
                        else -> break
                    }
                }
                // Because of originalPrice!!, a discountInfo without an originalPrice object
                // throws, even though discountInfo itself may be null on the product.
                return DiscountInfo(
                    __typename = typename!!,
                    originalPrice = originalPrice!!,
                    discount = discount!!,
                )
            }

            /**
             * Mirrors PriceAdapter field for field, including the LongType scalar lookup for
             * value, so any change to the price fields must be made in both adapters.
             */
            object OriginalPriceAdapter : Adapter<DiscountInfo.OriginalPrice> {

                val fieldNames = listOf(
                    "__typename",
                    "currencyCode",
                    "precision",
                    "value",
                    "unsafeValue",
                    "formatted",
                )

                override fun toJson(
                    writer: JsonWriter,
                    customScalarAdapters: CustomScalarAdapters,
                    value: DiscountInfo.OriginalPrice,
                ) {
                    writer.name("__typename")
                    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
                    writer.name("currencyCode")
                    AnyAdapter.toJson(writer, customScalarAdapters, value.currencyCode)
                    writer.name("precision")
                    IntAdapter.toJson(writer, customScalarAdapters, value.precision)
                    writer.name("value")
                    customScalarAdapters.responseAdapterFor<Long>(LongType.type)
                        .toJson(writer, customScalarAdapters, value.value)
                    writer.name("unsafeValue")
                    DoubleAdapter.toJson(writer, customScalarAdapters, value.unsafeValue)
                    writer.name("formatted")
                    StringAdapter.toJson(writer, customScalarAdapters, value.formatted)
                }

                override fun fromJson(
                    reader: JsonReader,
                    customScalarAdapters: CustomScalarAdapters,
                ): DiscountInfo.OriginalPrice {
                    var typename: String? = null
                    var currencyCode: Any? = null
                    var precision: Int? = null
                    var value: Long? = null
                    var unsafeValue: Double? = null
                    var formatted: String? = null
                    while (true) {
                        when (reader.selectName(fieldNames)) {
                            0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                            1 -> currencyCode = AnyAdapter.fromJson(reader, customScalarAdapters)
                            2 -> precision = IntAdapter.fromJson(reader, customScalarAdapters)
                            // The LongType adapter is looked up in the registry on each fromJson
                            // call rather than being held in a field.
                            3 -> value =
                                customScalarAdapters.responseAdapterFor<Long>(LongType.type)
                                    .fromJson(reader, customScalarAdapters)

                            4 -> unsafeValue = DoubleAdapter.fromJson(reader, customScalarAdapters)
                            5 -> formatted = StringAdapter.fromJson(reader, customScalarAdapters)
                            else -> break
                        }
                    }
                    // Kotlin evaluates arguments left to right, so the first missing required
                    // field in this list throws, starting with __typename.
                    return DiscountInfo.OriginalPrice(
                        __typename = typename!!,
                        currencyCode = currencyCode!!,
                        precision = precision!!,
                        value = value!!,
                        unsafeValue = unsafeValue!!,
                        formatted = formatted!!,
                    )
                }
            }
        }
    }
}
