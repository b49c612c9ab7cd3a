/*
 * Converts the JSON data of a basket-saving mutation response into BasketResponseMutation.Data and
 * back, using a tree of Apollo Adapter objects that mirrors the nesting of the model types.
 * SaveBasketMutationDataAdapter reads the single saveBasket field with BasketAdapter, which sends
 * each field to a scalar adapter, an enum lookup, a custom scalar adapter taken from
 * customScalarAdapters, or a nested object adapter. Each fromJson gathers fields into nullable
 * locals in any order, then builds the model and throws on a required field that never arrived.
 * Each toJson writes every field back in responseNames order. Nested objects are always reached
 * through obj(), which opens and closes the JSON object for them.
 */
package io.renvanor.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import io.renvanor.graphql.BasketResponseMutation
import io.renvanor.graphql.BasketResponseMutation.Data
import io.renvanor.graphql.BasketResponseMutation.Data.SaveBasket
import io.renvanor.graphql.type.BasketDiscountType
import io.renvanor.graphql.type.DeliveryType
import io.renvanor.graphql.type.DisclaimerType
import io.renvanor.graphql.type.FeeType
import io.renvanor.graphql.type.LongType
import io.renvanor.graphql.type.NonNegativeInt

/**
 * Top-level adapter for the mutation's Data. It holds no state beyond a constant name list, so one
 * shared instance can serve every parse. Its fromJson calls selectName without opening an object
 * first, so the reader must already be inside the data object, or a caller must wrap this adapter
 * with obj().
 */
object SaveBasketMutationDataAdapter : Adapter<Data> {
    /**
     * Only saveBasket is recognised. selectName returns 0 for it, and any other result ends the
     * read loop below.
     */
    val responseNames = listOf("saveBasket")

    /**
     * Reads fields until selectName stops reporting a listed name. If the key appears twice, the
     * later value overwrites the earlier one. An object with no saveBasket key leaves the local
     * null, and the !! in the constructor call then throws NullPointerException, so no Data is
     * produced.
     */
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): BasketResponseMutation.Data {

        var _saveBasket: SaveBasket? = null
        while (true) {
            when (reader.selectName(responseNames)) {
                // BasketAdapter reads only names and values. obj(false) is what enters and leaves
                // the nested saveBasket object around it. Without that wrapper, the first
                // selectName inside BasketAdapter would meet an object start instead of a field
                // name.
                0 -> _saveBasket = BasketAdapter.obj(false)
                    .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // saveBasket is required. A missing field fails at this !! rather than yielding Data with
        // a null basket.
        return BasketResponseMutation.Data(
            _saveBasket!!
        )
    }

    /**
     * Writes only the saveBasket name and its value into an object the caller has already opened.
     * No beginObject or endObject is issued here, mirroring how fromJson expects the reader to be
     * positioned.
     */
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Data
    ) {
        writer.name("saveBasket")
        // The obj() wrapper makes the basket come out as a nested JSON object.
        // BasketAdapter.toJson itself emits only name and value pairs, with no braces around them.
        BasketAdapter.obj().toJson(writer, customScalarAdapters, value.saveBasket)
    }

    /**
     * Maps the saveBasket object. fromJson gathers nineteen fields into locals and then builds
     * SaveBasket. toJson writes the same nineteen fields back in list order. Five fields are
     * optional and read through nullable(): discount, discountErrorMessage, riderTip, tax and
     * walletDeduction. All the others are forced with !! when the object is built.
     */
    object BasketAdapter : Adapter<SaveBasket> {

        /**
         * Position matters. Each index here is the number that the when in fromJson matches, so
         * inserting or reordering a name shifts every branch after it. For example,
         * "storeClosedNow" sits at index 8, which routes to the Boolean branch. Moving it would
         * hand its value to whichever branch then owns index 8.
         */
        val responseNames = listOf(
            "__typename",
            "basketItems",
            "discount",
            "discountErrorMessage",
            "fees",
            "id",
            "riderTip",
            "storeId",
            "storeClosedNow",
            "subtotal",
            "tax",
            "total",
            "walletDeduction",
            "outOfStockItems",
            "deliveryInstructions",
            "disclaimers",
            "checkoutEnabled",
            "deliveryType",
            "categoryLimitExceededItems"
        )

        /**
         * Fields may arrive in any order because each one is matched by name, not position. A key
         * repeated in the JSON overwrites its local, so the last occurrence wins.
         */
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): SaveBasket {

            // Every local starts null and stays null until its name is read. That null is how the
            // builder below tells a missing required field apart from one that arrived.
            var __typename: String? = null
            var _basketItems: List<SaveBasket.BasketItem>? = null
            // For the optional fields, an explicit JSON null and an absent key both leave the
            // local null and produce the same SaveBasket. The two cases cannot be told apart
            // afterwards.
            var discount: SaveBasket.Discount? = null
            var discountErrorMessage: String? = null
            var _fees: List<SaveBasket.Fee>? = null
            var id: String? = null
            var riderTip: SaveBasket.RiderTip? = null
            var storeId: String? = null
            var storeClosedNow: Boolean? = null
            var subtotal: SaveBasket.Subtotal? = null
            var tax: SaveBasket.Tax? = null
            var total: SaveBasket.Total? = null
            var walletDeduction: SaveBasket.WalletDeduction? = null
            var _outOfStockItems: List<SaveBasket.OutOfStockItem>? = null
            var _deliveryInstructions: SaveBasket.DeliveryInstructions? = null
            var _disclaimers: List<SaveBasket.Disclaimer>? = null
            var checkoutEnabled: Boolean? = null
            var deliveryType: DeliveryType? = null
            var _categoryLimitExceededItems: List<SaveBasket.CategoryLimitExceededItem>? = null

            // Each pass consumes one field name and its value. The loop exits only through the
            // else branch, which leaves the reader after the last field so the enclosing obj() can
            // close the object.
            while (true) {
                // selectName gives the index in responseNames of the next field name it reads. Any
                // other result falls to else and ends the loop.
                when (reader.selectName(responseNames)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    // list() reads a JSON array and applies the per-item object adapter to each
                    // element in order. An empty array gives an empty list, which still passes the
                    // !! below because only null is rejected.
                    1 -> _basketItems = BasketItemAdapter.obj().list().fromJson(reader, customScalarAdapters)
                    // nullable() turns a JSON null into a Kotlin null without calling the discount
                    // adapter. As a result, AppliedDiscountAdapter only ever sees real objects.
                    2 -> discount = AppliedDiscountAdapter.obj().nullable().fromJson(
                        reader,
                        customScalarAdapters
                    )
                    // discountErrorMessage is optional text. It is kept independent of discount,
                    // so a message can be present whether or not a discount object is.
                    3 -> discountErrorMessage = StringAdapter.nullable()
                        .fromJson(reader, customScalarAdapters)
                    // fees is a required list. The optional parts of each fee, amountTax and
                    // amountTaxPercent, are handled inside FeeAdapter rather than here.
                    4 -> _fees = FeeAdapter.obj().list().fromJson(reader, customScalarAdapters)
                    5 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    6 -> riderTip = RiderTipAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    7 -> storeId = StringAdapter.fromJson(reader, customScalarAdapters)
                    // storeClosedNow, and checkoutEnabled further down, use the non-null
                    // BooleanAdapter. Both must arrive for the builder to succeed.
                    8 -> storeClosedNow = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    // subtotal is read with obj(false), while the toJson side writes it with
                    // obj(). Both wrap SubtotalAdapter so that the nested object is opened and
                    // closed around it.
                    9 -> subtotal = SubtotalAdapter.obj(false).fromJson(reader, customScalarAdapters)
                    // tax may be null, unlike subtotal and total, which have no nullable()
                    // wrapper.
                    10 -> tax = TaxAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    11 -> total = TotalAdapter.obj().fromJson(reader, customScalarAdapters)
                    12 -> walletDeduction = WalletDeductionAdapter.obj().nullable()
                        .fromJson(reader, customScalarAdapters)
                    13 -> _outOfStockItems = OutOfStockItemAdapter.obj().list()
                        .fromJson(reader, customScalarAdapters)
                    // deliveryInstructions is required: no nullable() is applied. An absent key
                    // therefore fails at the builder's !!.
                    14 -> _deliveryInstructions = DeliveryInstructionsAdapter.obj()
                        .fromJson(reader, customScalarAdapters)
                    15 -> _disclaimers = DisclaimerAdapter.obj().list()
                        .fromJson(reader, customScalarAdapters)
                    16 -> checkoutEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    // This enum is read straight from the token with nextString and converted by
                    // DeliveryType.safeValueOf. The other enums in this file instead scan values()
                    // for a matching rawValue. The !! makes a null string fail here rather than
                    // later at the builder.
                    17 -> deliveryType = DeliveryType.safeValueOf(reader.nextString()!!)
                    18 -> _categoryLimitExceededItems = CategoryLimitExceededItemAdapter.obj().list()
                        .fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Builds the model once the object is exhausted. Each !! enforces one required field.
            // For instance, if the JSON carried every key except "fees", _fees is still null here
            // and construction throws NullPointerException before any SaveBasket exists. The five
            // optional fields are passed through unchanged.
            return SaveBasket(
                __typename = __typename!!,
                basketItems = _basketItems!!,
                discount = discount,
                discountErrorMessage = discountErrorMessage,
                fees = _fees!!,
                id = id!!,
                riderTip = riderTip,
                storeId = storeId!!,
                storeClosedNow = storeClosedNow!!,
                subtotal = subtotal!!,
                tax = tax,
                total = total!!,
                walletDeduction = walletDeduction,
                outOfStockItems = _outOfStockItems!!,
                deliveryInstructions = _deliveryInstructions!!,
                disclaimers = _disclaimers!!,
                checkoutEnabled = checkoutEnabled!!,
                deliveryType = deliveryType!!,
                categoryLimitExceededItems = _categoryLimitExceededItems!!
            )
        }

        /**
         * Emits all nineteen fields in responseNames order, including the optional ones. A null
         * discount, discountErrorMessage, riderTip, tax or walletDeduction is written as an
         * explicit JSON null by its nullable() adapter rather than left out.
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: SaveBasket
        ) {
            // Each writer.name call is followed by exactly one value. Dropping or doubling a value
            // call would pair later names with the wrong values inside the object the caller
            // opened.
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("basketItems")
            // The list adapter opens an array and writes each item as its own object through
            // obj(). An empty basketItems list comes out as an empty array.
            BasketItemAdapter.obj().list().toJson(writer, customScalarAdapters, value.basketItems)
            writer.name("discount")
            // When discount is null, nullable() writes JSON null and AppliedDiscountAdapter.toJson
            // is never called.
            AppliedDiscountAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.discount)
            writer.name("discountErrorMessage")
            StringAdapter.nullable().toJson(writer, customScalarAdapters, value.discountErrorMessage)
            writer.name("fees")
            FeeAdapter.obj().list().toJson(writer, customScalarAdapters, value.fees)
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("riderTip")
            RiderTipAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.riderTip)
            writer.name("storeId")
            StringAdapter.toJson(writer, customScalarAdapters, value.storeId)
            writer.name("storeClosedNow")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.storeClosedNow)
            writer.name("subtotal")
            SubtotalAdapter.obj().toJson(writer, customScalarAdapters, value.subtotal)
            writer.name("tax")
            TaxAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.tax)
            writer.name("total")
            TotalAdapter.obj().toJson(writer, customScalarAdapters, value.total)
            writer.name("walletDeduction")
            WalletDeductionAdapter.obj().nullable().toJson(
                writer,
                customScalarAdapters,
                value.walletDeduction
            )
            writer.name("outOfStockItems")
            OutOfStockItemAdapter.obj().list().toJson(writer, customScalarAdapters, value.outOfStockItems)
            writer.name("deliveryInstructions")
            DeliveryInstructionsAdapter.obj().toJson(
                writer,
                customScalarAdapters,
                value.deliveryInstructions
            )
            writer.name("disclaimers")
            DisclaimerAdapter.obj().list().toJson(writer, customScalarAdapters, value.disclaimers)
            writer.name("checkoutEnabled")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.checkoutEnabled)
            writer.name("deliveryType")
            // deliveryType is written as its rawValue string directly on the writer. This is the
            // counterpart of the safeValueOf conversion in fromJson.
            writer.value(value.deliveryType.rawValue)
            writer.name("categoryLimitExceededItems")
            // The last field written. Its position matches the last entry of responseNames,
            // keeping read and write order aligned.
            CategoryLimitExceededItemAdapter.obj().list().toJson(
                writer,
                customScalarAdapters,
                value.categoryLimitExceededItems
            )
        }

        /**
         * Maps one element of basketItems. quantity goes through the custom scalar adapter
         * registered for NonNegativeInt, and maxQuantity is the only optional field. The three
         * money objects use the dedicated adapters nested below.
         */
        object BasketItemAdapter : Adapter<SaveBasket.BasketItem> {

            /**
             * Indexes 0 to 6 match the when branches in fromJson. quantity is index 2 and
             * maxQuantity is index 3, so they must not trade places unless the branches are
             * swapped too.
             */
            val responseNames = listOf(
                "__typename",
                "productId",
                "quantity",
                "maxQuantity",
                "price",
                "discount",
                "discountedPrice"
            )

            /**
             * Reads one item object that the list and obj() wrappers have already opened. Missing
             * required fields surface only at the builder's !!.
             */
            override fun fromJson(
                reader: JsonReader,
                customScalarAdapters: CustomScalarAdapters
            ): SaveBasket.BasketItem {

                var __typename: String? = null
                var productId: String? = null
                var quantity: Int? = null
                var maxQuantity: Int? = null
                var price: SaveBasket.BasketItem.Price? = null
                var discount: SaveBasket.BasketItem.Discount? = null
                var discountedPrice: SaveBasket.BasketItem.DiscountedPrice? = null

                while (true) {
                    when (reader.selectName(responseNames)) {
                        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                        1 -> productId = StringAdapter.fromJson(reader, customScalarAdapters)
                        // The Int adapter for quantity comes from customScalarAdapters, looked up
                        // by NonNegativeInt.type. Any checking or conversion of the number
                        // therefore depends on what the caller registered there. The same lookup
                        // in toJson keeps both directions on one adapter.
                        2 -> quantity = customScalarAdapters
                            .responseAdapterFor<Int>(NonNegativeInt.type).fromJson(reader, customScalarAdapters)
                        // maxQuantity is a plain nullable Int, not the NonNegativeInt scalar. It
                        // goes through IntAdapter and may be null or absent.
                        3 -> maxQuantity = IntAdapter.nullable()
                            .fromJson(reader, customScalarAdapters)
                        // price, discount and discountedPrice are all required here, unlike the
                        // basket-level discount. An item object missing any of them fails at the
                        // builder.
                        4 -> price = BasketItemPriceAdapter.obj().fromJson(reader, customScalarAdapters)
                        5 -> discount = BasketItemDiscountAdapter.obj().fromJson(reader, customScalarAdapters)
                        6 -> discountedPrice = BasketItemDiscountedPriceAdapter.obj().fromJson(reader, customScalarAdapters)
                        else -> break
                    }
                }

                // quantity!! fails if the scalar adapter never ran, meaning the key was missing.
                // maxQuantity is passed exactly as read.
                return SaveBasket.BasketItem(
                    __typename = __typename!!,
                    productId = productId!!,
                    quantity = quantity!!,
                    maxQuantity = maxQuantity,
                    price = price!!,
                    discount = discount!!,
                    discountedPrice = discountedPrice!!
                )
            }

            /**
             * Writes the seven item fields in list order. A null maxQuantity comes out as JSON
             * null.
             */
            override fun toJson(
                writer: JsonWriter,
                customScalarAdapters: CustomScalarAdapters,
                value: SaveBasket.BasketItem
            ) {
                writer.name("__typename")
                StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
                writer.name("productId")
                StringAdapter.toJson(writer, customScalarAdapters, value.productId)
                writer.name("quantity")
                // Resolved from the same customScalarAdapters argument used on the read side, so a
                // quantity written here can be read back by fromJson with the same adapter.
                customScalarAdapters.responseAdapterFor<Int>(NonNegativeInt.type)
                    .toJson(writer, customScalarAdapters, value.quantity)
                writer.name("maxQuantity")
                IntAdapter.nullable().toJson(writer, customScalarAdapters, value.maxQuantity)
                writer.name("price")
                BasketItemPriceAdapter.obj().toJson(writer, customScalarAdapters, value.price)
                writer.name("discount")
                BasketItemDiscountAdapter.obj().toJson(writer, customScalarAdapters, value.discount)
                writer.name("discountedPrice")
                BasketItemDiscountedPriceAdapter.obj().toJson(writer, customScalarAdapters, value.discountedPrice)
            }

            /**
             * Reads and writes an item's price object. It is one of eleven adapters in this file
             * with the identical six-field money layout: __typename, currencyCode, precision,
             * value, unsafeValue and formatted. All six fields are required.
             */
            object BasketItemPriceAdapter: Adapter<SaveBasket.BasketItem.Price> {

                /**
                 * The trailing comma after "formatted" is allowed by Kotlin and adds no element.
                 * The list still holds six names, matching branches 0 to 5.
                 */
                val responseNames = listOf(
                    "__typename",
                    "currencyCode",
                    "precision",
                    "value",
                    "unsafeValue",
                    "formatted",
                )

                /**
                 * Example: with keys precision, then value, then __typename, selectName returns 2,
                 * 3 and 0, and then a non-listed result ends the loop. currencyCode, unsafeValue
                 * and formatted stay null. Named arguments are evaluated in order, so the !! on
                 * currencyCode throws first.
                 */
                override fun fromJson(
                    reader: JsonReader,
                    customScalarAdapters: CustomScalarAdapters
                ): SaveBasket.BasketItem.Price {
                    var __typename: String? = null
                    // currencyCode is held as Any because AnyAdapter reads it. That adapter keeps
                    // whatever JSON value arrives instead of requiring a string.
                    var currencyCode: Any? = null
                    var precision: Int? = null
                    var value: Long? = null
                    var unsafeValue: Double? = null
                    var formatted: String? = null

                    while (true) {
                        when(reader.selectName(responseNames)) {
                            0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                            1 -> currencyCode = AnyAdapter.fromJson(reader, customScalarAdapters)
                            2 -> precision = IntAdapter.fromJson(reader, customScalarAdapters)
                            // value is a Long obtained through the adapter that
                            // customScalarAdapters holds for LongType. How it appears in the JSON
                            // is decided by that registered adapter, not here.
                            3 -> value = customScalarAdapters.responseAdapterFor<Long>(LongType.type).fromJson(reader, customScalarAdapters)
                            // unsafeValue is read separately with DoubleAdapter. Nothing here
                            // derives it from value and precision, so each is stored exactly as
                            // received even if the two disagree.
                            4 -> unsafeValue = DoubleAdapter.fromJson(reader, customScalarAdapters)
                            5 -> formatted = StringAdapter.fromJson(reader, customScalarAdapters)
                            else -> break
                        }
                    }

                    // All six fields are required. One absent key anywhere in the price object
                    // makes the whole basket parse fail, because the exception is not caught at
                    // any level of this adapter tree.
                    return SaveBasket.BasketItem.Price(
                        __typename = __typename!!,
                        currencyCode = currencyCode!!,
                        precision = precision!!,
                        value = value!!,
                        unsafeValue = unsafeValue!!,
                        formatted = formatted!!
                    )
                }

                /**
                 * Writes the six fields back in list order. currencyCode goes through AnyAdapter,
                 * so it comes out in whatever JSON form was stored.
                 */
                override fun toJson(
                    writer: JsonWriter,
                    customScalarAdapters: CustomScalarAdapters,
                    value: SaveBasket.BasketItem.Price
                ) {
                    writer.name("__typename")
                    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
                    writer.name("currencyCode")
                    AnyAdapter.toJson(writer, customScalarAdapters, value.currencyCode)
                    writer.name("precision")
                    IntAdapter.toJson(writer, customScalarAdapters, value.precision)
                    writer.name("value")
                    // Uses the same LongType adapter lookup as fromJson, so value round-trips
                    // through one registered adapter.
                    customScalarAdapters.responseAdapterFor<Long>(LongType.type).toJson(writer, customScalarAdapters, value.value)
                    writer.name("unsafeValue")
                    DoubleAdapter.toJson(writer, customScalarAdapters, value.unsafeValue)
                    writer.name("formatted")
                    StringAdapter.toJson(writer, customScalarAdapters, value.formatted)
                }

            }

            /**
             * Same money layout as the price adapter, producing SaveBasket.BasketItem.Discount.
             * This per-item discount is required, while the basket-level discount handled by
             * AppliedDiscountAdapter may be null.
             */
            object BasketItemDiscountAdapter: Adapter<SaveBasket.BasketItem.Discount> {

                val responseNames = listOf(
                    "__typename",
                    "currencyCode",
                    "precision",
                    "value",
                    "unsafeValue",
                    "formatted",
                )

                /**
                 * Reads the six money fields in any order. As with the price adapter, an absent
                 * field is detected only when the builder below applies !!.
                 */
                override fun fromJson(
                    reader: JsonReader,
                    customScalarAdapters: CustomScalarAdapters
                ): SaveBasket.BasketItem.Discount {
                    var __typename: String? = null
                    var currencyCode: Any? = null
                    var precision: Int? = null
                    var value: Long? = null
                    var unsafeValue: Double? = null
                    var formatted: String? = null

                    while (true) {
                        when (reader.selectName(responseNames)) {
                            0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                            1 -> currencyCode = AnyAdapter.fromJson(reader, customScalarAdapters)
                            2 -> precision = IntAdapter.fromJson(reader, customScalarAdapters)
                            // The Long value again comes from the LongType adapter in
                            // customScalarAdapters rather than a built-in adapter.
                            3 -> value = customScalarAdapters.responseAdapterFor<Long>(LongType.type).fromJson(reader, customScalarAdapters)
                            4 -> unsafeValue = DoubleAdapter.fromJson(reader, customScalarAdapters)
                            5 -> formatted = StringAdapter.fromJson(reader, customScalarAdapters)
                            else -> break
                        }
                    }

                    // Fails on the first missing field in argument order, starting with
                    // __typename.
                    return SaveBasket.BasketItem.Discount(
                        __typename = __typename!!,
                        currencyCode = currencyCode!!,
                        precision = precision!!,
                        value = value!!,
                        unsafeValue = unsafeValue!!,
                        formatted = formatted!!
                    )
                }

                /**
                 * Mirror of fromJson. Field order and adapters must stay in step with
                 * responseNames so the output can be read back.
                 */
                override fun toJson(
                    writer: JsonWriter,
                    customScalarAdapters: CustomScalarAdapters,
                    value: SaveBasket.BasketItem.Discount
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
             * Third money adapter for an item, producing DiscountedPrice. Nothing in this code
             * computes it from price and discount; it is stored as read.
             */
            object BasketItemDiscountedPriceAdapter: Adapter<SaveBasket.BasketItem.DiscountedPrice> {

                val responseNames = listOf(
                    "__typename",
                    "currencyCode",
                    "precision",
                    "value",
                    "unsafeValue",
                    "formatted",
                )

                /**
                 * Same read loop as the other money adapters. The last value for a repeated key
                 * wins.
                 */
                override fun fromJson(
                    reader: JsonReader,
                    customScalarAdapters: CustomScalarAdapters
                ): SaveBasket.BasketItem.DiscountedPrice {
                    var __typename: String? = null
                    var currencyCode: Any? = null
                    var precision: Int? = null
                    var value: Long? = null
                    var unsafeValue: Double? = null
                    var formatted: String? = null

                    while (true) {
                        when (reader.selectName(responseNames)) {
                            0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                            1 -> currencyCode = AnyAdapter.fromJson(reader, customScalarAdapters)
                            2 -> precision = IntAdapter.fromJson(reader, customScalarAdapters)
                            3 -> value = customScalarAdapters.responseAdapterFor<Long>(LongType.type).fromJson(reader, customScalarAdapters)
                            4 -> unsafeValue = DoubleAdapter.fromJson(reader, customScalarAdapters)
                            5 -> formatted = StringAdapter.fromJson(reader, customScalarAdapters)
                            else -> break
                        }
                    }

                    // All six fields are required, so a discountedPrice object with, for example,
                    // no formatted key fails here.
                    return SaveBasket.BasketItem.DiscountedPrice(
                        __typename = __typename!!,
                        currencyCode = currencyCode!!,
                        precision = precision!!,
                        value = value!!,
                        unsafeValue = unsafeValue!!,
                        formatted = formatted!!
                    )
                }

                /**
                 * Writes the six money fields in the order fromJson expects.
                 */
                override fun toJson(
                    writer: JsonWriter,
                    customScalarAdapters: CustomScalarAdapters,
                    value: SaveBasket.BasketItem.DiscountedPrice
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

        /**
         * Maps the optional basket-level discount. It holds the part it was applied on as a
         * BasketDiscountType, an optional promo code, and a required money value read by
         * AppliedDiscountValueAdapter. It is reached only through obj().nullable(), so a JSON null
         * never gets this far.
         */
        object AppliedDiscountAdapter: Adapter<SaveBasket.Discount> {

            /**
             * Four names, matching branches 0 to 3. The enum at index 1 is converted by hand in
             * fromJson rather than through an adapter.
             */
            val responseNames = listOf(
                "__typename",
                "appliedOn",
                "appliedPromoCode",
                "value"
            )

            /**
             * Collects the four fields, then builds SaveBasket.Discount. __typename, appliedOn and
             * value are required, and appliedPromoCode is not.
             */
            override fun fromJson(
                reader: JsonReader,
                customScalarAdapters: CustomScalarAdapters
            ): SaveBasket.Discount {

                var __typename: String? = null
                // Only the parsed enum is kept; the raw string is not stored. toJson therefore
                // writes the matched constant's rawValue, and an unrecognised input comes back out
                // as UNKNOWN__'s rawValue rather than the original text.
                var appliedOn: BasketDiscountType? = null
                var appliedPromoCode: String? = null
                var value: SaveBasket.Discount.Value? = null

                while (true) {
                    when(reader.selectName(responseNames)) {
                        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                        1 -> {
                            // nextString() consumes the value token, and the !! makes a null
                            // result fail here rather than fall through to UNKNOWN__. values()
                            // builds a fresh array that is scanned from the start for each
                            // discount.
                            val rawValue = reader.nextString()!!
                            // Raw values without a matching constant map to UNKNOWN__
                            appliedOn = BasketDiscountType.values().firstOrNull { it.rawValue == rawValue }
                                ?: BasketDiscountType.UNKNOWN__
                        }
                        // appliedPromoCode may be null or missing. Both cases leave it null.
                        2 -> appliedPromoCode = StringAdapter.nullable().fromJson(reader, customScalarAdapters)
                        // value has no nullable() wrapper, so a discount object without a value
                        // fails at the builder's !!.
                        3 -> value = AppliedDiscountValueAdapter.obj().fromJson(reader, customScalarAdapters)
                        else -> break
                    }
                }

                // A discount whose appliedOn was unrecognised still builds, carrying UNKNOWN__,
                // because the fallback supplied a non-null constant.
                return SaveBasket.Discount(
                    __typename = __typename!!,
                    appliedOn = appliedOn!!,
                    appliedPromoCode = appliedPromoCode,
                    value = value!!
                )
            }

            /**
             * Writes the four fields in list order. A null promo code becomes JSON null.
             */
            override fun toJson(
                writer: JsonWriter,
                customScalarAdapters: CustomScalarAdapters,
                value: SaveBasket.Discount
            ) {
                writer.name("__typename")
                StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
                writer.name("appliedOn")
                // Writes the enum's rawValue directly with writer.value, bypassing any adapter.
                // This mirrors the manual nextString lookup in fromJson.
                writer.value(value.appliedOn.rawValue)
                writer.name("appliedPromoCode")
                StringAdapter.nullable().toJson(writer, customScalarAdapters, value.appliedPromoCode)
                writer.name("value")
                AppliedDiscountValueAdapter.obj().toJson(writer, customScalarAdapters, value.value)
            }

            /**
             * Money object for the discount's value, built as SaveBasket.Discount.Value with the
             * six-field money layout. It is reached only through the non-nullable obj() in
             * AppliedDiscountAdapter.
             */
            object AppliedDiscountValueAdapter: Adapter<SaveBasket.Discount.Value> {

                val responseNames = listOf(
                    "__typename",
                    "currencyCode",
                    "precision",
                    "value",
                    "unsafeValue",
                    "formatted"
                )

                /**
                 * Reads the money fields into locals. Any listed key may come in any position.
                 */
                override fun fromJson(
                    reader: JsonReader,
                    customScalarAdapters: CustomScalarAdapters
                ): SaveBasket.Discount.Value {
                    var __typename: String? = null
                    var currencyCode: Any? = null
                    var precision: Int? = null
                    var value: Long? = null
                    var unsafeValue: Double? = null
                    var formatted: String? = null

                    while (true) {
                        when(reader.selectName(responseNames)) {
                            0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                            1 -> currencyCode = AnyAdapter.fromJson(reader, customScalarAdapters)
                            2 -> precision = IntAdapter.fromJson(reader, customScalarAdapters)
                            3 -> value = customScalarAdapters.responseAdapterFor<Long>(LongType.type).fromJson(reader, customScalarAdapters)
                            4 -> unsafeValue = DoubleAdapter.fromJson(reader, customScalarAdapters)
                            5 -> formatted = StringAdapter.fromJson(reader, customScalarAdapters)
                            else -> break
                        }
                    }

                    // A missing currencyCode or precision here fails the enclosing discount and,
                    // through it, the whole basket.
                    return SaveBasket.Discount.Value(
                        __typename = __typename!!,
                        currencyCode = currencyCode!!,
                        precision = precision!!,
                        value = value!!,
                        unsafeValue = unsafeValue!!,
                        formatted = formatted!!
                    )
                }

                /**
                 * Writes the six fields in list order, with value going through the LongType
                 * adapter.
                 */
                override fun toJson(
                    writer: JsonWriter,
                    customScalarAdapters: CustomScalarAdapters,
                    value: SaveBasket.Discount.Value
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

        /**
         * Maps each element of the fees list: a FeeType chosen from the raw string, an applies
         * flag, a required amount and two optional tax fields. The enum lookup follows the
         * appliedOn pattern, falling back to UNKNOWN__.
         */
        object FeeAdapter : Adapter<SaveBasket.Fee> {

            /**
             * Indexes 0 to 5 match the when branches in fromJson. The enum "type" is index 1.
             */
            val responseNames = listOf(
                "__typename",
                "type",
                "applies",
                "amount",
                "amountTax",
                "amountTaxPercent"
            )

            /**
             * Reads one fee object opened by the list and obj() wrappers. Three of its six fields
             * are required, plus __typename.
             */
            override fun fromJson(
                reader: JsonReader,
                customScalarAdapters: CustomScalarAdapters
            ): SaveBasket.Fee {

                var __typename: String? = null
                // type keeps only the enum constant. An unrecognised string therefore cannot be
                // written back unchanged by toJson.
                var type: FeeType? = null
                var applies: Boolean? = null
                var amount: SaveBasket.Fee.Amount? = null
                var amountTax: SaveBasket.Fee.AmountTax? = null
                var amountTaxPercent: Int? = null

                while (true) {
                    when (reader.selectName(responseNames)) {
                        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                        1 -> {
                            // values() is searched on each fee, and only a string exactly equal to
                            // some rawValue selects that constant. A string differing only in
                            // letter case would not match.
                            val rawValue = reader.nextString()!!
                            // Raw values without a matching constant map to UNKNOWN__
                            type = FeeType.values().firstOrNull { it.rawValue == rawValue }
                                ?: FeeType.UNKNOWN__
                        }
                        // applies is required and read with the non-null BooleanAdapter.
                        2 -> applies = BooleanAdapter.fromJson(reader, customScalarAdapters)
                        3 -> amount = FeeAmountAdapter.obj().fromJson(reader, customScalarAdapters)
                        // amountTax is optional. A JSON null skips FeeAmountTaxAdapter entirely
                        // and stores null.
                        4 -> amountTax = FeeAmountTaxAdapter.obj().nullable()
                            .fromJson(reader, customScalarAdapters)
                        // amountTaxPercent is an optional plain Int, independent of amountTax.
                        // Nothing here checks that the two agree, so either may be null while the
                        // other is set.
                        5 -> amountTaxPercent = IntAdapter.nullable()
                            .fromJson(reader, customScalarAdapters)
                        else -> break
                    }
                }

                // amount is forced with !!, while amountTax and amountTaxPercent pass through as
                // read, possibly null.
                return SaveBasket.Fee(
                    __typename = __typename!!,
                    type = type!!,
                    applies = applies!!,
                    amount = amount!!,
                    amountTax = amountTax,
                    amountTaxPercent = amountTaxPercent
                )
            }

            /**
             * Mirrors fromJson field by field. A null amountTax or amountTaxPercent is written as
             * JSON null.
             */
            override fun toJson(
                writer: JsonWriter,
                customScalarAdapters: CustomScalarAdapters,
                value: SaveBasket.Fee
            ) {
                writer.name("__typename")
                StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
                writer.name("type")
                // Emits the enum's rawValue string, so a fee read as UNKNOWN__ is written with
                // that constant's rawValue.
                writer.value(value.type.rawValue)
                writer.name("applies")
                BooleanAdapter.toJson(writer, customScalarAdapters, value.applies)
                writer.name("amount")
                FeeAmountAdapter.obj().toJson(writer, customScalarAdapters, value.amount)
                writer.name("amountTax")
                FeeAmountTaxAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.amountTax)
                writer.name("amountTaxPercent")
                IntAdapter.nullable()
                    .toJson(writer, customScalarAdapters, value.amountTaxPercent)
            }

            /**
             * Money object for the fee amount, mapped to Amount, with the same six-field layout.
             */
            object FeeAmountAdapter : Adapter<SaveBasket.Fee.Amount> {

                /**
                 * Index order here drives the when below. value at index 3 is the branch that uses
                 * the LongType custom scalar adapter.
                 */
                val responseNames = listOf(
                    "__typename",
                    "currencyCode",
                    "precision",
                    "value",
                    "unsafeValue",
                    "formatted"
                )

                /**
                 * Reads a fee's amount. Since FeeAdapter applies no nullable() here, this runs for
                 * every fee.
                 */
                override fun fromJson(
                    reader: JsonReader,
                    customScalarAdapters: CustomScalarAdapters
                ): SaveBasket.Fee.Amount {
                    var __typename: String? = null
                    var currencyCode: Any? = null
                    var precision: Int? = null
                    var value: Long? = null
                    var unsafeValue: Double? = null
                    var formatted: String? = null

                    while (true) {
                        when (reader.selectName(responseNames)) {
                            0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                            1 -> currencyCode = AnyAdapter.fromJson(reader, customScalarAdapters)
                            2 -> precision = IntAdapter.fromJson(reader, customScalarAdapters)
                            3 -> value = customScalarAdapters.responseAdapterFor<Long>(LongType.type).fromJson(reader, customScalarAdapters)
                            4 -> unsafeValue = DoubleAdapter.fromJson(reader, customScalarAdapters)
                            5 -> formatted = StringAdapter.fromJson(reader, customScalarAdapters)
                            else -> break
                        }
                    }

                    // Every field is forced, so an amount object missing any of the six keys fails
                    // the fee and the whole basket.
                    return SaveBasket.Fee.Amount(
                        __typename = __typename!!,
                        currencyCode = currencyCode!!,
                        precision = precision!!,
                        value = value!!,
                        unsafeValue = unsafeValue!!,
                        formatted = formatted!!
                    )
                }

                /**
                 * Writes the six money fields back in list order.
                 */
                override fun toJson(
                    writer: JsonWriter,
                    customScalarAdapters: CustomScalarAdapters,
                    value: SaveBasket.Fee.Amount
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
             * Money object for the fee's tax, built as Fee.AmountTax. It runs only for non-null
             * amountTax values because FeeAdapter wraps it in nullable().
             */
            object FeeAmountTaxAdapter : Adapter<SaveBasket.Fee.AmountTax> {

                val responseNames = listOf(
                    "__typename",
                    "currencyCode",
                    "precision",
                    "value",
                    "unsafeValue",
                    "formatted"
                )

                /**
                 * Same six-field read loop. Once the object is entered, nullability of the field
                 * as a whole no longer applies and all six members are required.
                 */
                override fun fromJson(
                    reader: JsonReader,
                    customScalarAdapters: CustomScalarAdapters
                ): SaveBasket.Fee.AmountTax {

                    var __typename: String? = null
                    var currencyCode: Any? = null
                    var precision: Int? = null
                    var value: Long? = null
                    var unsafeValue: Double? = null
                    var formatted: String? = null

                    while (true) {
                        when (reader.selectName(responseNames)) {
                            0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                            1 -> currencyCode = AnyAdapter.fromJson(reader, customScalarAdapters)
                            2 -> precision = IntAdapter.fromJson(reader, customScalarAdapters)
                            3 -> value = customScalarAdapters.responseAdapterFor<Long>(LongType.type).fromJson(reader, customScalarAdapters)
                            4 -> unsafeValue = DoubleAdapter.fromJson(reader, customScalarAdapters)
                            5 -> formatted = StringAdapter.fromJson(reader, customScalarAdapters)
                            else -> break
                        }
                    }

                    // Fails on the first absent member, in the order __typename, currencyCode,
                    // precision, value, unsafeValue, formatted.
                    return SaveBasket.Fee.AmountTax(
                        __typename = __typename!!,
                        currencyCode = currencyCode!!,
                        precision = precision!!,
                        value = value!!,
                        unsafeValue = unsafeValue!!,
                        formatted = formatted!!
                    )
                }

                /**
                 * Called only when amountTax is non-null, since the nullable() wrapper in
                 * FeeAdapter writes JSON null itself.
                 */
                override fun toJson(
                    writer: JsonWriter,
                    customScalarAdapters: CustomScalarAdapters,
                    value: SaveBasket.Fee.AmountTax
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

        /**
         * Money object for the basket's optional riderTip, reached through obj().nullable() in
         * BasketAdapter. Once inside, all six money fields are required.
         */
        object RiderTipAdapter : Adapter<SaveBasket.RiderTip> {

            val responseNames = listOf(
                "__typename",
                "currencyCode",
                "precision",
                "value",
                "unsafeValue",
                "formatted"
            )

            /**
             * Reads the tip object field by field, with the same index-to-branch mapping as every
             * money adapter here.
             */
            override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SaveBasket.RiderTip {

                var __typename: String? = null
                var currencyCode: Any? = null
                var precision: Int? = null
                var value: Long? = null
                var unsafeValue: Double? = null
                var formatted: String? = null

                while (true) {
                    when (reader.selectName(responseNames)) {
                        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                        1 -> currencyCode = AnyAdapter.fromJson(reader, customScalarAdapters)
                        2 -> precision = IntAdapter.fromJson(reader, customScalarAdapters)
                        3 -> value = customScalarAdapters.responseAdapterFor<Long>(LongType.type).fromJson(reader, customScalarAdapters)
                        4 -> unsafeValue = DoubleAdapter.fromJson(reader, customScalarAdapters)
                        5 -> formatted = StringAdapter.fromJson(reader, customScalarAdapters)
                        else -> break
                    }
                }

                // A tip object that is present but incomplete fails here, unlike a null tip, which
                // never reaches this adapter.
                return SaveBasket.RiderTip(
                    __typename = __typename!!,
                    currencyCode = currencyCode!!,
                    precision = precision!!,
                    value = value!!,
                    unsafeValue = unsafeValue!!,
                    formatted = formatted!!
                )
            }

            /**
             * Writes the tip's six fields, with value through the registered LongType adapter.
             */
            override fun toJson(
                writer: JsonWriter,
                customScalarAdapters: CustomScalarAdapters,
                value: SaveBasket.RiderTip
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
         * Money object for the required subtotal. BasketAdapter reaches it with obj(false) when
         * reading and obj() when writing.
         */
        object SubtotalAdapter : Adapter<SaveBasket.Subtotal> {

            val responseNames = listOf(
                "__typename",
                "currencyCode",
                "precision",
                "value",
                "unsafeValue",
                "formatted"
            )

            /**
             * Reads the subtotal fields. The loop ends at the first selectName result outside 0 to
             * 5.
             */
            override fun fromJson(
                reader: JsonReader,
                customScalarAdapters: CustomScalarAdapters
            ): SaveBasket.Subtotal {

                var __typename: String? = null
                var currencyCode: Any? = null
                var precision: Int? = null
                var value: Long? = null
                var unsafeValue: Double? = null
                var formatted: String? = null

                while (true) {
                    when (reader.selectName(responseNames)) {
                        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                        1 -> currencyCode = AnyAdapter.fromJson(reader, customScalarAdapters)
                        2 -> precision = IntAdapter.fromJson(reader, customScalarAdapters)
                        3 -> value = customScalarAdapters.responseAdapterFor<Long>(LongType.type).fromJson(reader, customScalarAdapters)
                        4 -> unsafeValue = DoubleAdapter.fromJson(reader, customScalarAdapters)
                        5 -> formatted = StringAdapter.fromJson(reader, customScalarAdapters)
                        else -> break
                    }
                }

                // Every member is required, so the subtotal must be a complete money object.
                return SaveBasket.Subtotal(
                    __typename = __typename!!,
                    currencyCode = currencyCode!!,
                    precision = precision!!,
                    value = value!!,
                    unsafeValue = unsafeValue!!,
                    formatted = formatted!!
                )
            }

            /**
             * Writes the subtotal back in the same six-field order.
             */
            override fun toJson(
                writer: JsonWriter,
                customScalarAdapters: CustomScalarAdapters,
                value: SaveBasket.Subtotal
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
         * Money object for the optional tax. BasketAdapter skips it for JSON null, so only real
         * objects arrive here.
         */
        object TaxAdapter : Adapter<SaveBasket.Tax> {

            val responseNames = listOf(
                "__typename",
                "currencyCode",
                "precision",
                "value",
                "unsafeValue",
                "formatted"
            )

            /**
             * Same read loop as the other money adapters. Repeated keys keep their last value.
             */
            override fun fromJson(
                reader: JsonReader,
                customScalarAdapters: CustomScalarAdapters
            ): SaveBasket.Tax {

                var __typename: String? = null
                var currencyCode: Any? = null
                var precision: Int? = null
                var value: Long? = null
                var unsafeValue: Double? = null
                var formatted: String? = null

                while (true) {
                    when (reader.selectName(responseNames)) {
                        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                        1 -> currencyCode = AnyAdapter.fromJson(reader, customScalarAdapters)
                        2 -> precision = IntAdapter.fromJson(reader, customScalarAdapters)
                        3 -> value = customScalarAdapters.responseAdapterFor<Long>(LongType.type).fromJson(reader, customScalarAdapters)
                        4 -> unsafeValue = DoubleAdapter.fromJson(reader, customScalarAdapters)
                        5 -> formatted = StringAdapter.fromJson(reader, customScalarAdapters)
                        else -> break
                    }
                }

                // All six members are forced with !!, even though tax itself is optional at the
                // basket level.
                return SaveBasket.Tax(
                    __typename = __typename!!,
                    currencyCode = currencyCode!!,
                    precision = precision!!,
                    value = value!!,
                    unsafeValue = unsafeValue!!,
                    formatted = formatted!!
                )
            }

            /**
             * Invoked only for a non-null tax; the nullable() wrapper writes the null case itself.
             */
            override fun toJson(
                writer: JsonWriter,
                customScalarAdapters: CustomScalarAdapters,
                value: SaveBasket.Tax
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
         * Money object for the required total. No nullable() is applied where BasketAdapter uses
         * it.
         */
        object TotalAdapter : Adapter<SaveBasket.Total> {

            val responseNames = listOf(
                "__typename",
                "currencyCode",
                "precision",
                "value",
                "unsafeValue",
                "formatted"
            )

            /**
             * Reads the total's six fields in whatever order the JSON gives them.
             */
            override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SaveBasket.Total {

                var __typename: String? = null
                var currencyCode: Any? = null
                var precision: Int? = null
                var value: Long? = null
                var unsafeValue: Double? = null
                var formatted: String? = null

                while (true) {
                    when (reader.selectName(responseNames)) {
                        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                        1 -> currencyCode = AnyAdapter.fromJson(reader, customScalarAdapters)
                        2 -> precision = IntAdapter.fromJson(reader, customScalarAdapters)
                        3 -> value = customScalarAdapters.responseAdapterFor<Long>(LongType.type).fromJson(reader, customScalarAdapters)
                        4 -> unsafeValue = DoubleAdapter.fromJson(reader, customScalarAdapters)
                        5 -> formatted = StringAdapter.fromJson(reader, customScalarAdapters)
                        else -> break
                    }
                }

                // An incomplete total object fails here. Nothing in this code relates the total to
                // subtotal, tax or fees.
                return SaveBasket.Total(
                    __typename = __typename!!,
                    currencyCode = currencyCode!!,
                    precision = precision!!,
                    value = value!!,
                    unsafeValue = unsafeValue!!,
                    formatted = formatted!!
                )
            }

            /**
             * Writes the total's fields back in list order.
             */
            override fun toJson(
                writer: JsonWriter,
                customScalarAdapters: CustomScalarAdapters,
                value: SaveBasket.Total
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
         * Money object for the optional walletDeduction, reached through obj().nullable() in
         * BasketAdapter.
         */
        object WalletDeductionAdapter: Adapter<SaveBasket.WalletDeduction> {

            val responseNames = listOf(
                "__typename",
                "currencyCode",
                "precision",
                "value",
                "unsafeValue",
                "formatted"
            )

            /**
             * Reads the deduction's six fields, with value through the LongType adapter.
             */
            override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SaveBasket.WalletDeduction {

                var __typename: String? = null
                var currencyCode: Any? = null
                var precision: Int? = null
                var value: Long? = null
                var unsafeValue: Double? = null
                var formatted: String? = null

                while (true) {
                    when (reader.selectName(responseNames)) {
                        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                        1 -> currencyCode = AnyAdapter.fromJson(reader, customScalarAdapters)
                        2 -> precision = IntAdapter.fromJson(reader, customScalarAdapters)
                        3 -> value = customScalarAdapters.responseAdapterFor<Long>(LongType.type).fromJson(reader, customScalarAdapters)
                        4 -> unsafeValue = DoubleAdapter.fromJson(reader, customScalarAdapters)
                        5 -> formatted = StringAdapter.fromJson(reader, customScalarAdapters)
                        else -> break
                    }
                }

                // All six members are required once a deduction object is present.
                return SaveBasket.WalletDeduction(
                    __typename = __typename!!,
                    currencyCode = currencyCode!!,
                    precision = precision!!,
                    value = value!!,
                    unsafeValue = unsafeValue!!,
                    formatted = formatted!!
                )
            }

            /**
             * Runs only for a non-null walletDeduction and writes all six fields.
             */
            override fun toJson(
                writer: JsonWriter,
                customScalarAdapters: CustomScalarAdapters,
                value: SaveBasket.WalletDeduction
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
         * Maps each entry of outOfStockItems: a product id and a quantity typed as the
         * NonNegativeInt custom scalar. The quantity is read and written with the same registered
         * adapter as BasketItem quantity.
         */
        object OutOfStockItemAdapter: Adapter<SaveBasket.OutOfStockItem> {

            val responseNames = listOf(
                "__typename",
                "productId",
                "quantity"
            )

            /**
             * Reads three fields. All are required, so an entry missing quantity fails at the
             * builder.
             */
            override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SaveBasket.OutOfStockItem {
                var __typename: String? = null
                var productId: String? = null
                var quantity: Int? = null

                while(true) {
                    when(reader.selectName(responseNames)) {
                        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                        1 -> productId = StringAdapter.fromJson(reader, customScalarAdapters)
                        // Looked up from customScalarAdapters by NonNegativeInt.type, matching
                        // BasketItemAdapter's quantity.
                        2 -> quantity = customScalarAdapters.responseAdapterFor<Int>(NonNegativeInt.type)
                            .fromJson(reader, customScalarAdapters)
                        else -> break
                    }
                }

                // Nothing links these entries to basketItems by productId; each is built on its
                // own.
                return SaveBasket.OutOfStockItem(
                    __typename = __typename!!,
                    productId = productId!!,
                    quantity = quantity!!
                )

            }

            /**
             * Writes the three fields in list order, using the same scalar adapter for quantity as
             * fromJson.
             */
            override fun toJson(
                writer: JsonWriter,
                customScalarAdapters: CustomScalarAdapters,
                value: SaveBasket.OutOfStockItem
            ) {
                writer.name("__typename")
                StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
                writer.name("productId")
                StringAdapter.toJson(writer, customScalarAdapters, value.productId)
                writer.name("quantity")
                customScalarAdapters.responseAdapterFor<Int>(NonNegativeInt.type)
                    .toJson(writer, customScalarAdapters, value.quantity)
            }
        }

        /**
         * Maps each entry of categoryLimitExceededItems: an Int limit and a nested product object
         * holding only an id. Unlike quantity, limit uses the plain IntAdapter rather than the
         * NonNegativeInt scalar.
         */
        object CategoryLimitExceededItemAdapter : Adapter<SaveBasket.CategoryLimitExceededItem> {

            /**
             * Indexes 0 to 2 match the when branches in fromJson. "product" at 2 is the nested
             * object.
             */
            val responseNames = listOf(
                "__typename",
                "limit",
                "product"
            )

            /**
             * Reads one entry. All three fields are required.
             */
            override fun fromJson(
                reader: JsonReader,
                customScalarAdapters: CustomScalarAdapters
            ): SaveBasket.CategoryLimitExceededItem {
                var __typename: String? = null
                var limit: Int? = null
                var product: SaveBasket.CategoryLimitExceededItem.Product? = null

                while (true) {
                    when (reader.selectName(responseNames)) {
                        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                        1 -> limit = IntAdapter.fromJson(reader, customScalarAdapters)
                        // product has no nullable() wrapper, so every entry must carry a product
                        // object.
                        2 -> product = CategoryLimitProductAdapter.obj().fromJson(reader, customScalarAdapters)
                        else -> break
                    }
                }

                // A missing limit or product throws here, failing the whole basket parse.
                return SaveBasket.CategoryLimitExceededItem(
                    __typename = __typename!!,
                    limit = limit!!,
                    product = product!!
                )
            }

            /**
             * Writes __typename, limit and then the nested product through obj().
             */
            override fun toJson(
                writer: JsonWriter,
                customScalarAdapters: CustomScalarAdapters,
                value: SaveBasket.CategoryLimitExceededItem
            ) {
                writer.name("__typename")
                StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
                writer.name("limit")
                IntAdapter.toJson(writer, customScalarAdapters, value.limit)
                writer.name("product")
                CategoryLimitProductAdapter.obj().toJson(writer, customScalarAdapters, value.product)
            }

            /**
             * Maps the product inside a category-limit entry. Its only listed field is id; no
             * __typename is selected, so the list has one name and one branch.
             */
            object CategoryLimitProductAdapter : Adapter<SaveBasket.CategoryLimitExceededItem.Product> {

                /**
                 * With a single name, selectName returns 0 for id, and any other result ends the
                 * loop.
                 */
                val responseNames = listOf("id")

                /**
                 * Reads only id. Other content of the product object does not reach the model.
                 */
                override fun fromJson(
                    reader: JsonReader,
                    customScalarAdapters: CustomScalarAdapters
                ): SaveBasket.CategoryLimitExceededItem.Product {
                    var id: String? = null

                    while (true) {
                        when (reader.selectName(responseNames)) {
                            0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                            else -> break
                        }
                    }

                    // id is required, so a product object without it fails here.
                    return SaveBasket.CategoryLimitExceededItem.Product(
                        id = id!!
                    )
                }

                /**
                 * Writes only the id field inside the object that obj() opens.
                 */
                override fun toJson(
                    writer: JsonWriter,
                    customScalarAdapters: CustomScalarAdapters,
                    value: SaveBasket.CategoryLimitExceededItem.Product
                ) {
                    writer.name("id")
                    StringAdapter.toJson(writer, customScalarAdapters, value.id)
                }

            }

        }

        /**
         * Maps the basket's required deliveryInstructions: three flags, a note and a nested
         * unavailableInstructions object read by LeaveAtDoorAdapter. No field here goes through
         * nullable(), so all six must arrive.
         */
        object DeliveryInstructionsAdapter : Adapter<SaveBasket.DeliveryInstructions> {

            /**
             * Indexes 0 to 5 match the when branches. leaveAtDoor at index 3 is this object's own
             * flag.
             */
            val responseNames = listOf(
                "__typename",
                "callWhenArrive",
                "dontRingBell",
                "leaveAtDoor",
                "note",
                "unavailableInstructions"
            )

            /**
             * Reads the instructions object opened by obj() in BasketAdapter. Every field ends up
             * forced with !!.
             */
            override fun fromJson(
                reader: JsonReader,
                customScalarAdapters: CustomScalarAdapters
            ): SaveBasket.DeliveryInstructions {
                var __typename: String? = null
                var callWhenArrive: Boolean? = null
                var dontRingBell: Boolean? = null
                var leaveAtDoor: Boolean? = null
                var note: String? = null
                var unavailableInstructions: SaveBasket.DeliveryInstructions.UnavailableInstructions? = null

                while (true) {
                    when (reader.selectName(responseNames)) {
                        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                        1 -> callWhenArrive = BooleanAdapter.fromJson(reader, customScalarAdapters)
                        2 -> dontRingBell = BooleanAdapter.fromJson(reader, customScalarAdapters)
                        3 -> leaveAtDoor = BooleanAdapter.fromJson(reader, customScalarAdapters)
                        // note uses the non-null StringAdapter, so an absent note fails at the
                        // builder. An empty string is accepted because only null is rejected.
                        4 -> note = StringAdapter.fromJson(reader, customScalarAdapters)
                        // unavailableInstructions is read by LeaveAtDoorAdapter, whose single
                        // field is also named leaveAtDoor. That nested flag is separate from the
                        // leaveAtDoor Boolean at index 3 of this object.
                        5 -> unavailableInstructions = LeaveAtDoorAdapter.obj()
                            .fromJson(reader, customScalarAdapters)
                        else -> break
                    }
                }

                // All six values are forced. An instructions object lacking, say, dontRingBell
                // fails here even if every other field is present.
                return SaveBasket.DeliveryInstructions(
                    __typename = __typename!!,
                    callWhenArrive = callWhenArrive!!,
                    dontRingBell = dontRingBell!!,
                    leaveAtDoor = leaveAtDoor!!,
                    note = note!!,
                    unavailableInstructions = unavailableInstructions!!
                )
            }

            /**
             * Writes the six fields in list order, with the nested object last, through obj().
             */
            override fun toJson(
                writer: JsonWriter,
                customScalarAdapters: CustomScalarAdapters,
                value: SaveBasket.DeliveryInstructions
            ) {
                writer.name("__typename")
                StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
                writer.name("callWhenArrive")
                BooleanAdapter.toJson(writer, customScalarAdapters, value.callWhenArrive)
                writer.name("dontRingBell")
                BooleanAdapter.toJson(writer, customScalarAdapters, value.dontRingBell)
                writer.name("leaveAtDoor")
                BooleanAdapter.toJson(writer, customScalarAdapters, value.leaveAtDoor)
                writer.name("note")
                StringAdapter.toJson(writer, customScalarAdapters, value.note)
                writer.name("unavailableInstructions")
                LeaveAtDoorAdapter.obj().toJson(
                    writer,
                    customScalarAdapters,
                    value.unavailableInstructions
                )
            }

            /**
             * Maps the unavailableInstructions object, which has one Boolean field, leaveAtDoor,
             * and no __typename.
             */
            object LeaveAtDoorAdapter : Adapter<SaveBasket.DeliveryInstructions.UnavailableInstructions> {

                /**
                 * A single name, so only branch 0 exists in fromJson.
                 */
                val responseNames = listOf("leaveAtDoor")

                /**
                 * Reads the lone flag and stops at the first selectName result other than 0.
                 */
                override fun fromJson(
                    reader: JsonReader,
                    customScalarAdapters: CustomScalarAdapters
                ): SaveBasket.DeliveryInstructions.UnavailableInstructions {

                    var leaveAtDoor: Boolean? = null

                    while (true) {
                        when (reader.selectName(responseNames)) {
                            0 -> leaveAtDoor = BooleanAdapter.fromJson(reader, customScalarAdapters)
                            else -> break
                        }
                    }

                    // leaveAtDoor is required, so an empty unavailableInstructions object fails
                    // here.
                    return SaveBasket.DeliveryInstructions.UnavailableInstructions(
                        leaveAtDoor = leaveAtDoor!!
                    )
                }

                /**
                 * Writes the single flag inside the object that obj() opens.
                 */
                override fun toJson(
                    writer: JsonWriter,
                    customScalarAdapters: CustomScalarAdapters,
                    value: SaveBasket.DeliveryInstructions.UnavailableInstructions
                ) {
                    writer.name("leaveAtDoor")
                    BooleanAdapter.toJson(writer, customScalarAdapters, value.leaveAtDoor)
                }

            }

        }

        /**
         * Maps each entry of disclaimers: a title and a DisclaimerType. No __typename is selected
         * here, so title is index 0 and type is index 1.
         */
        object DisclaimerAdapter : Adapter<SaveBasket.Disclaimer> {

            val responseNames = listOf(
                "title",
                "type"
            )

            /**
             * Reads both fields. Each is required.
             */
            override fun fromJson(
                reader: JsonReader,
                customScalarAdapters: CustomScalarAdapters
            ): SaveBasket.Disclaimer {
                var title: String? = null
                var type: DisclaimerType? = null

                while (true) {
                    when (reader.selectName(responseNames)) {
                        0 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                        1 -> {
                            // Converted by hand like the other values()-scanned enums. The !!
                            // makes a null string fail here instead of mapping to UNKNOWN__.
                            val rawValue = reader.nextString()!!
                            // Raw values without a matching constant map to UNKNOWN__
                            type = DisclaimerType.values().firstOrNull { it.rawValue == rawValue }
                                ?: DisclaimerType.UNKNOWN__
                        }
                        else -> break
                    }
                }

                // title and type are both forced. An entry whose type was unrecognised still
                // builds with UNKNOWN__.
                return SaveBasket.Disclaimer(
                    title = title!!,
                    type = type!!
                )
            }

            /**
             * Writes title and then the enum's rawValue, in list order.
             */
            override fun toJson(
                writer: JsonWriter,
                customScalarAdapters: CustomScalarAdapters,
                value: SaveBasket.Disclaimer
            ) {
                writer.name("title")
                StringAdapter.toJson(writer, customScalarAdapters, value.title)
                writer.name("type")
                // Writes rawValue directly, so an entry read as UNKNOWN__ is written with that
                // constant's rawValue, not the string originally received.
                writer.value(value.type.rawValue)
            }

        }

    }

}
