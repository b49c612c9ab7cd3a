/*
 * Converts the JSON response of a category-details query into nested Kotlin objects, and writes
 * those objects back to JSON, with one adapter object per nesting level: query data, category,
 * subcategory, product, and the product's brand, traits, price and discount with its original
 * price. Each fromJson pulls field names from the JsonReader with selectName and branches on the
 * returned index to the adapter for that field's type. It keeps each result in a local nullable
 * variable and builds the immutable object only after the loop ends, applying !! to every required
 * field. Nested objects go through ObjectAdapter or explicit beginObject/endObject calls, and
 * lists go through explicit beginArray/endArray calls, so each inner adapter reads and writes only
 * the fields inside an object that its caller has already opened. Custom scalars NonNegativeInt
 * and LongType are looked up in the CustomScalarAdapters passed down every call, so their
 * conversion depends on what the caller registered there.
 */
package io.renvanor.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.NullableAnyAdapter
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
import io.renvanor.graphql.CategoryDetailsQuery.Data
import io.renvanor.graphql.CategoryDetailsQuery.Data.CategoryInStore
import io.renvanor.graphql.CategoryDetailsQuery.Data.CategoryInStore.SubCategory
import io.renvanor.graphql.CategoryDetailsQuery.Data.CategoryInStore.SubCategory.Product
import io.renvanor.graphql.CategoryDetailsQuery.Data.CategoryInStore.SubCategory.Product.Brand
import io.renvanor.graphql.CategoryDetailsQuery.Data.CategoryInStore.SubCategory.Product.DiscountInfo
import io.renvanor.graphql.CategoryDetailsQuery.Data.CategoryInStore.SubCategory.Product.DiscountInfo.OriginalPrice
import io.renvanor.graphql.CategoryDetailsQuery.Data.CategoryInStore.SubCategory.Product.Information
import io.renvanor.graphql.CategoryDetailsQuery.Data.CategoryInStore.SubCategory.Product.Price
import io.renvanor.graphql.type.LongType
import io.renvanor.graphql.type.NonNegativeInt
import io.renvanor.graphql.type.ProductBadge
import io.renvanor.graphql.type.ProductTrait
import io.renvanor.graphql.type.adapter.ModeEnumAdapter

/**
 * Root adapter for the query data, whose only field, categoryInStore, is required.
 */
object CategoryInStoreDataAdapter : Adapter<Data> {
    /**
     * selectName returns a position in this list, so position 0 must stay "categoryInStore" to
     * match branch 0 below; every RESPONSE_NAMES in this file pairs with its when branches the
     * same way.
     */
    val RESPONSE_NAMES: List<String> = listOf("categoryInStore")

    /**
     * Reads names without calling beginObject, so the reader must already be inside the root
     * object when this runs.
     */
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): Data {
        var _categoryInStore: CategoryInStore? = null
        // Fields are matched by name, so they may arrive in any order; any index that has no
        // branch, such as -1, ends the loop, and the result is built from what was collected up to
        // then.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // ObjectAdapter opens and closes the nested JSON object around
                // CategoryAdapter.fromJson, which reads only the fields inside it; if the key
                // appears twice, the second read replaces the first.
                0 -> _categoryInStore = ObjectAdapter(CategoryAdapter, false).fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // If categoryInStore never appeared, the !! throws NullPointerException here instead of
        // returning a partial Data.
        return Data(
            categoryInStore = _categoryInStore!!
        )
    }

    /**
     * Writes only the categoryInStore name and its value, not the root object's braces, so the
     * caller must already have opened an object on the writer.
     */
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Data
    ) {
        writer.name("categoryInStore")
        // These explicit begin and end calls stand in for the ObjectAdapter used when reading;
        // CategoryAdapter.toJson writes bare fields, and without these calls they would land
        // directly in the root object.
        writer.beginObject()
        CategoryAdapter.toJson(writer, customScalarAdapters, value.categoryInStore)
        writer.endObject()
    }

    /**
     * Reads and writes one category whose id, name and subCategories are all required and non-null
     * in the result.
     */
    object CategoryAdapter : Adapter<CategoryInStore> {
        /**
         * Branch numbers 0, 1 and 2 below follow this order.
         */
        val RESPONSE_NAMES: List<String> = listOf("id", "name", "subCategories")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): CategoryInStore {
            // Each of these stays null until its key is read; a missing key is caught only by the
            // !! in the constructor call at the end.
            var _id: String? = null
            var _name: String? = null
            var _subCategories: List<SubCategory>? = null
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
                    // For example, the key "subCategories" makes selectName return 2, so this
                    // branch reads a JSON array element by element; an empty array yields an empty
                    // list, not null, so the !! below still passes.
                    2 -> {
                        // One ObjectAdapter is created for the whole array and reused for every
                        // element; each call opens and closes that element's object.
                        val subCategoryAdapter = ObjectAdapter(SubCategoryAdapter, false)
                        reader.beginArray()
                        val list = ArrayList<SubCategory>()
                        while (reader.hasNext()) {
                            list.add(subCategoryAdapter.fromJson(reader, customScalarAdapters))
                        }
                        // endArray has to follow the hasNext loop so that the reader is back at
                        // the category object's level before the next selectName.
                        reader.endArray()
                        // A repeated subCategories key replaces the earlier list rather than
                        // appending to it.
                        _subCategories = list
                    }
                    else -> break@loop
                }
            }

            // If any of the three keys was missing, the matching !! throws NullPointerException.
            return CategoryInStore(
                id = _id!!,
                name = _name!!,
                subCategories = _subCategories!!
            )
        }

        /**
         * Emits id, name and subCategories in that fixed order; fromJson does not depend on this
         * order.
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: CategoryInStore
        ) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("name")
            StringAdapter.toJson(writer, customScalarAdapters, value.name)
            writer.name("subCategories")
            writer.beginArray()
            // Each subcategory gets its own beginObject/endObject because
            // SubCategoryAdapter.toJson writes only the inner fields.
            for (subCategory in value.subCategories) {
                writer.beginObject()
                SubCategoryAdapter.toJson(writer, customScalarAdapters, subCategory)
                writer.endObject()
            }
            writer.endArray()
        }

        /**
         * The same pattern one level down: a subcategory with a required id, name and product
         * list.
         */
        object SubCategoryAdapter : Adapter<SubCategory> {
            val RESPONSE_NAMES: List<String> = listOf("id", "name", "products")

            override fun fromJson(
                reader: JsonReader,
                customScalarAdapters: CustomScalarAdapters
            ): SubCategory {
                var _id: String? = null
                var _name: String? = null
                var _products: List<Product>? = null
                // As in the category loop, keys may come in any order, and a repeated key
                // overwrites the earlier value.
                loop@ while (true) {
                    when (reader.selectName(RESPONSE_NAMES)) {
                        0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                        1 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
                        // Branch 2 reads the products array, passing each element to
                        // ProductAdapter through a single reused ObjectAdapter; an empty array
                        // gives an empty list.
                        2 -> {
                            val productAdapter = ObjectAdapter(ProductAdapter, false)
                            reader.beginArray()
                            val list = ArrayList<Product>()
                            while (reader.hasNext()) {
                                list.add(productAdapter.fromJson(reader, customScalarAdapters))
                            }
                            reader.endArray()
                            _products = list
                        }
                        else -> break@loop
                    }
                }

                // A missing id, name or products key makes the matching !! throw.
                return SubCategory(
                    id = _id!!,
                    name = _name!!,
                    products = _products!!
                )
            }

            override fun toJson(
                writer: JsonWriter,
                customScalarAdapters: CustomScalarAdapters,
                value: SubCategory
            ) {
                writer.name("id")
                StringAdapter.toJson(writer, customScalarAdapters, value.id)
                writer.name("name")
                StringAdapter.toJson(writer, customScalarAdapters, value.name)
                writer.name("products")
                writer.beginArray()
                // ProductAdapter.toJson writes only fields, so each product's braces are written
                // here.
                for (product in value.products) {
                    writer.beginObject()
                    ProductAdapter.toJson(writer, customScalarAdapters, product)
                    writer.endObject()
                }
                writer.endArray()
            }

            /**
             * Product adapter with seventeen fields; brand, caption, information and discountInfo
             * may be null, and all the others are required.
             */
            object ProductAdapter : Adapter<Product> {
                /**
                 * The branches 0 to 16 in fromJson follow this order, so inserting a name shifts
                 * every later index, and those branch numbers must change with it.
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

                /**
                 * Unlike the enclosing adapters, this one mixes required fields with nullable
                 * ones: absent or null brand, caption, information or discountInfo pass through as
                 * null, while the thirteen others go through !!.
                 */
                override fun fromJson(
                    reader: JsonReader,
                    customScalarAdapters: CustomScalarAdapters
                ): Product {
                    var ___typename: String? = null
                    var _id: String? = null
                    // Held as Any because sku is read with AnyAdapter, which turns whatever JSON
                    // value it finds into the matching Kotlin value.
                    var _sku: Any? = null
                    var _thumbnails: List<Any>? = null
                    var _brand: Brand? = null
                    var _name: String? = null
                    var _caption: String? = null
                    var _badges: List<ProductBadge>? = null
                    var _information: Information? = null
                    var _price: Price? = null
                    var _discountInfo: DiscountInfo? = null
                    var _minQuantity: Int? = null
                    var _maxQuantity: Int? = null
                    var _isOutOfStock: Boolean? = null
                    var _isLegalAge: Boolean? = null
                    var _isExcludedFromPromotion: Boolean? = null
                    var _onHand: Int? = null
                    loop@ while (true) {
                        when (reader.selectName(RESPONSE_NAMES)) {
                            // __typename is read as an ordinary required string; it does not
                            // choose a different adapter.
                            0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
                            1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                            2 -> _sku = AnyAdapter.fromJson(reader, customScalarAdapters)
                            // Thumbnails are read as an array of untyped values, each one through
                            // AnyAdapter.
                            3 -> {
                                reader.beginArray()
                                val list = ArrayList<Any>()
                                while (reader.hasNext()) {
                                    list.add(AnyAdapter.fromJson(reader, customScalarAdapters))
                                }
                                reader.endArray()
                                _thumbnails = list
                            }
                            // .nullable() lets a JSON null through as a Kotlin null, which the
                            // constructor accepts for brand; a present object is read by
                            // BrandAdapter inside ObjectAdapter.
                            4 -> _brand = ObjectAdapter(BrandAdapter, false).nullable().fromJson(reader, customScalarAdapters)
                            5 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
                            // NullableStringAdapter accepts a JSON null, so caption may end up
                            // null, unlike name just above.
                            6 -> _caption = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                            7 -> {
                                reader.beginArray()
                                val list = ArrayList<ProductBadge>()
                                // Example: for an array with one raw value that matches a
                                // ProductBadge constant and one that matches none, the list
                                // becomes that constant followed by UNKNOWN__. The unmatched
                                // string itself is not kept, so toJson cannot write it back.
                                while (reader.hasNext()) {
                                    // The !! turns a null string from the reader into an exception
                                    // instead of a null list element.
                                    val rawValue = reader.nextString()!!
                                    // Raw values this build does not know map to UNKNOWN__
                                    list.add(ProductBadge.values().firstOrNull { it.rawValue == rawValue } ?: ProductBadge.UNKNOWN__)
                                }
                                reader.endArray()
                                _badges = list
                            }
                            // information is nullable through .nullable(); a present object is
                            // decoded by ProductTraitsAdapter.
                            8 -> _information = ObjectAdapter(ProductTraitsAdapter, false).nullable().fromJson(reader, customScalarAdapters)
                            // price has no .nullable(), so an object is expected here, and a
                            // missing price key ends at the !! in the constructor call.
                            9 -> _price = ObjectAdapter(PriceAdapter, false).fromJson(reader, customScalarAdapters)
                            10 -> _discountInfo = ObjectAdapter(DiscountInfoAdapter, false).nullable().fromJson(reader, customScalarAdapters)
                            // Both quantity fields are converted by whatever adapter is registered
                            // for the NonNegativeInt scalar, typed as Int; the same lookup runs
                            // again for maxQuantity.
                            11 -> _minQuantity = customScalarAdapters.responseAdapterFor<Int>(NonNegativeInt.type).fromJson(reader, customScalarAdapters)
                            12 -> _maxQuantity = customScalarAdapters.responseAdapterFor<Int>(NonNegativeInt.type).fromJson(reader, customScalarAdapters)
                            13 -> _isOutOfStock = BooleanAdapter.fromJson(reader, customScalarAdapters)
                            14 -> _isLegalAge = BooleanAdapter.fromJson(reader, customScalarAdapters)
                            15 -> _isExcludedFromPromotion = BooleanAdapter.fromJson(reader, customScalarAdapters)
                            // onHand uses the plain IntAdapter, so no registered scalar adapter
                            // takes part in reading it.
                            16 -> _onHand = IntAdapter.fromJson(reader, customScalarAdapters)
                            else -> break@loop
                        }
                    }

                    // Only the four nullable fields skip !!; any other field that was never
                    // assigned throws NullPointerException here.
                    return Product(
                        __typename = ___typename!!,
                        id = _id!!,
                        sku = _sku!!,
                        thumbnails = _thumbnails!!,
                        brand = _brand,
                        name = _name!!,
                        caption = _caption,
                        badges = _badges!!,
                        information = _information,
                        price = _price!!,
                        discountInfo = _discountInfo,
                        minQuantity = _minQuantity!!,
                        maxQuantity = _maxQuantity!!,
                        isOutOfStock = _isOutOfStock!!,
                        isLegalAge = _isLegalAge!!,
                        isExcludedFromPromotion = _isExcludedFromPromotion!!,
                        onHand = _onHand!!
                    )
                }

                /**
                 * Writes all seventeen fields in RESPONSE_NAMES order, including explicit nulls
                 * for the nullable ones.
                 */
                override fun toJson(
                    writer: JsonWriter,
                    customScalarAdapters: CustomScalarAdapters,
                    value: Product
                ) {
                    writer.name("__typename")
                    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
                    writer.name("id")
                    StringAdapter.toJson(writer, customScalarAdapters, value.id)
                    writer.name("sku")
                    AnyAdapter.toJson(writer, customScalarAdapters, value.sku)
                    writer.name("thumbnails")
                    writer.beginArray()
                    for (thumbnail in value.thumbnails) {
                        NullableAnyAdapter.toJson(writer, customScalarAdapters, thumbnail)
                    }
                    writer.endArray()
                    writer.name("brand")
                    // The nullable ObjectAdapter writes either a JSON null or a complete object
                    // with its braces, so no manual beginObject is needed here, unlike for price.
                    ObjectAdapter(BrandAdapter, false).nullable().toJson(writer, customScalarAdapters, value.brand)
                    writer.name("name")
                    StringAdapter.toJson(writer, customScalarAdapters, value.name)
                    writer.name("caption")
                    NullableStringAdapter.toJson(writer, customScalarAdapters, value.caption)
                    writer.name("badges")
                    writer.beginArray()
                    // Each badge is written as its rawValue string, the same field the reader
                    // matched against.
                    for (badge in value.badges) {
                        writer.value(badge.rawValue)
                    }
                    writer.endArray()
                    writer.name("information")
                    ObjectAdapter(ProductTraitsAdapter, false).nullable().toJson(writer, customScalarAdapters, value.information)
                    writer.name("price")
                    // price is non-null and written through PriceAdapter directly, so its braces
                    // are written by hand.
                    writer.beginObject()
                    PriceAdapter.toJson(writer, customScalarAdapters, value.price)
                    writer.endObject()
                    writer.name("discountInfo")
                    ObjectAdapter(DiscountInfoAdapter, false).nullable().toJson(writer, customScalarAdapters, value.discountInfo)
                    writer.name("minQuantity")
                    // The same registered NonNegativeInt adapter is used here as when reading, so
                    // reading and writing match only if that adapter does both.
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

                /**
                 * Brand adapter with three required strings.
                 */
                object BrandAdapter : Adapter<Brand> {
                    val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "name")

                    override fun fromJson(
                        reader: JsonReader,
                        customScalarAdapters: CustomScalarAdapters
                    ): Brand {
                        var ___typename: String? = null
                        var _id: String? = null
                        var _name: String? = null
                        // Same name-driven loop as above; unlisted indexes end it.
                        loop@ while (true) {
                            when (reader.selectName(RESPONSE_NAMES)) {
                                0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
                                1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                                2 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
                                else -> break@loop
                            }
                        }

                        // A missing __typename, id or name makes the matching !! throw.
                        return Brand(
                            __typename = ___typename!!,
                            id = _id!!,
                            name = _name!!
                        )
                    }

                    override fun toJson(
                        writer: JsonWriter,
                        customScalarAdapters: CustomScalarAdapters,
                        value: Brand
                    ) {
                        writer.name("__typename")
                        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
                        writer.name("id")
                        StringAdapter.toJson(writer, customScalarAdapters, value.id)
                        writer.name("name")
                        StringAdapter.toJson(writer, customScalarAdapters, value.name)
                    }
                }

                /**
                 * Decodes the information object, which carries one required list of product
                 * traits.
                 */
                object ProductTraitsAdapter : Adapter<Information> {
                    val RESPONSE_NAMES: List<String> = listOf("traits")

                    override fun fromJson(
                        reader: JsonReader,
                        customScalarAdapters: CustomScalarAdapters
                    ): Information {
                        var _traits: List<ProductTrait>? = null
                        loop@ while (true) {
                            when (reader.selectName(RESPONSE_NAMES)) {
                                // Traits are read the same way as badges: each string is looked up
                                // among ProductTrait values, and any raw value with no match
                                // becomes UNKNOWN__.
                                0 -> {
                                    reader.beginArray()
                                    val list = ArrayList<ProductTrait>()
                                    while (reader.hasNext()) {
                                        val rawValue = reader.nextString()!!
                                        // Raw values this build does not know map to UNKNOWN__
                                        list.add(ProductTrait.values().firstOrNull { it.rawValue == rawValue } ?: ProductTrait.UNKNOWN__)
                                    }
                                    reader.endArray()
                                    _traits = list
                                }
                                else -> break@loop
                            }
                        }

                        // An empty traits array yields an empty list, which passes the !!; only a
                        // missing key throws.
                        return Information(
                            traits = _traits!!
                        )
                    }

                    override fun toJson(
                        writer: JsonWriter,
                        customScalarAdapters: CustomScalarAdapters,
                        value: Information
                    ) {
                        // The write side hands the whole list to a list adapter built from
                        // ModeEnumAdapter, which opens and closes the JSON array itself, whereas
                        // the read side loops by hand.
                        writer.name("traits")
                        ModeEnumAdapter.list().toJson(writer, customScalarAdapters, value.traits)
                    }
                }

                /**
                 * Price adapter with six required fields.
                 */
                object PriceAdapter : Adapter<Price> {
                    val RESPONSE_NAMES: List<String> = listOf(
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
                    ): Price {
                        var ___typename: String? = null
                        // currencyCode is read with AnyAdapter, so it is held as an untyped value.
                        var _currencyCode: Any? = null
                        var _precision: Int? = null
                        var _value: Long? = null
                        var _unsafeValue: Double? = null
                        var _formatted: String? = null
                        loop@ while (true) {
                            when (reader.selectName(RESPONSE_NAMES)) {
                                0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
                                1 -> _currencyCode = AnyAdapter.fromJson(reader, customScalarAdapters)
                                2 -> _precision = IntAdapter.fromJson(reader, customScalarAdapters)
                                // value goes through the adapter registered for the LongType
                                // scalar, while unsafeValue is read separately with the plain
                                // DoubleAdapter; no conversion between the two happens here.
                                3 -> _value = customScalarAdapters.responseAdapterFor<Long>(LongType.type).fromJson(reader, customScalarAdapters)
                                4 -> _unsafeValue = DoubleAdapter.fromJson(reader, customScalarAdapters)
                                5 -> _formatted = StringAdapter.fromJson(reader, customScalarAdapters)
                                else -> break@loop
                            }
                        }

                        // All six fields are required; any one left unset throws
                        // NullPointerException through its !!.
                        return Price(
                            __typename = ___typename!!,
                            currencyCode = _currencyCode!!,
                            precision = _precision!!,
                            value = _value!!,
                            unsafeValue = _unsafeValue!!,
                            formatted = _formatted!!
                        )
                    }

                    /**
                     * Writes the six fields in the same order as RESPONSE_NAMES, using the same
                     * scalar lookup for value as fromJson.
                     */
                    override fun toJson(
                        writer: JsonWriter,
                        customScalarAdapters: CustomScalarAdapters,
                        value: Price
                    ) {
                        writer.name("__typename")
                        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
                        writer.name("currencyCode")
                        AnyAdapter.toJson(writer, customScalarAdapters, value.currencyCode)
                        writer.name("precision")
                        IntAdapter.toJson(writer, customScalarAdapters, value.precision)
                        writer.name("value")
                        customScalarAdapters.responseAdapterFor<Long>(LongType.type).toJson(writer, customScalarAdapters, value.value)
                        writer.name("unsafeValue")
                        DoubleAdapter.toJson(writer, customScalarAdapters, value.unsafeValue)
                        writer.name("formatted")
                        StringAdapter.toJson(writer, customScalarAdapters, value.formatted)
                    }
                }

                /**
                 * Discount adapter: a typename, a required original price object and a required
                 * discount string.
                 */
                object DiscountInfoAdapter : Adapter<DiscountInfo> {
                    val RESPONSE_NAMES: List<String> = listOf(
                        "__typename",
                        "originalPrice",
                        "discount"
                    )

                    override fun fromJson(
                        reader: JsonReader,
                        customScalarAdapters: CustomScalarAdapters
                    ): DiscountInfo {
                        var ___typename: String? = null
                        var _originalPrice: OriginalPrice? = null
                        var _discount: String? = null
                        loop@ while (true) {
                            when (reader.selectName(RESPONSE_NAMES)) {
                                0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
                                // originalPrice has no .nullable(), so only an object is expected,
                                // and MoneyAdapter reads its fields inside ObjectAdapter's braces.
                                1 -> _originalPrice = ObjectAdapter(MoneyAdapter, false).fromJson(reader, customScalarAdapters)
                                2 -> _discount = StringAdapter.fromJson(reader, customScalarAdapters)
                                else -> break@loop
                            }
                        }

                        // Any of the three fields missing makes its !! throw.
                        return DiscountInfo(
                            __typename = ___typename!!,
                            originalPrice = _originalPrice!!,
                            discount = _discount!!
                        )
                    }

                    /**
                     * originalPrice is non-null and written through MoneyAdapter directly, so its
                     * braces are written by hand around the call.
                     */
                    override fun toJson(
                        writer: JsonWriter,
                        customScalarAdapters: CustomScalarAdapters,
                        value: DiscountInfo
                    ) {
                        writer.name("__typename")
                        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
                        writer.name("originalPrice")
                        writer.beginObject()
                        MoneyAdapter.toJson(writer, customScalarAdapters, value.originalPrice)
                        writer.endObject()
                        writer.name("discount")
                        StringAdapter.toJson(writer, customScalarAdapters, value.discount)
                    }

                    /**
                     * Reads the same six fields with the same branch table as PriceAdapter but
                     * builds OriginalPrice; the two lists and branch tables are separate copies,
                     * so editing one leaves the other unchanged.
                     */
                    object MoneyAdapter : Adapter<OriginalPrice> {
                        val RESPONSE_NAMES: List<String> = listOf(
                            "__typename",
                            "currencyCode",
                            "precision",
                            "value",
                            "unsafeValue",
                            "formatted"
                        )

                        /**
                         * Same loop and scalar lookups as PriceAdapter.fromJson, including the
                         * LongType adapter for value.
                         */
                        override fun fromJson(
                            reader: JsonReader,
                            customScalarAdapters: CustomScalarAdapters
                        ): OriginalPrice {
                            var ___typename: String? = null
                            var _currencyCode: Any? = null
                            var _precision: Int? = null
                            var _value: Long? = null
                            var _unsafeValue: Double? = null
                            var _formatted: String? = null
                            loop@ while (true) {
                                when (reader.selectName(RESPONSE_NAMES)) {
                                    0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
                                    1 -> _currencyCode = AnyAdapter.fromJson(reader, customScalarAdapters)
                                    2 -> _precision = IntAdapter.fromJson(reader, customScalarAdapters)
                                    3 -> _value = customScalarAdapters.responseAdapterFor<Long>(LongType.type).fromJson(reader, customScalarAdapters)
                                    4 -> _unsafeValue = DoubleAdapter.fromJson(reader, customScalarAdapters)
                                    5 -> _formatted = StringAdapter.fromJson(reader, customScalarAdapters)
                                    else -> break@loop
                                }
                            }

                            // Every field is required here too; any one left unset throws
                            // NullPointerException through its !!.
                            return OriginalPrice(
                                __typename = ___typename!!,
                                currencyCode = _currencyCode!!,
                                precision = _precision!!,
                                value = _value!!,
                                unsafeValue = _unsafeValue!!,
                                formatted = _formatted!!
                            )
                        }

                        /**
                         * Writes the fields in RESPONSE_NAMES order; the braces around them come
                         * from DiscountInfoAdapter.toJson.
                         */
                        override fun toJson(
                            writer: JsonWriter,
                            customScalarAdapters: CustomScalarAdapters,
                            value: OriginalPrice
                        ) {
                            writer.name("__typename")
                            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
                            writer.name("currencyCode")
                            AnyAdapter.toJson(writer, customScalarAdapters, value.currencyCode)
                            writer.name("precision")
                            IntAdapter.toJson(writer, customScalarAdapters, value.precision)
                            writer.name("value")
                            customScalarAdapters.responseAdapterFor<Long>(LongType.type).toJson(writer, customScalarAdapters, value.value)
                            writer.name("unsafeValue")
                            DoubleAdapter.toJson(writer, customScalarAdapters, value.unsafeValue)
                            writer.name("formatted")
                            StringAdapter.toJson(writer, customScalarAdapters, value.formatted)
                        }
                    }
                }
            }
        }
    }
}
