/*
 * Converts the JSON response of the boosters query into BoostersQuery.Data and back, using
 * Apollo's Adapter interface. Reading goes down through nested objects. The root adapter passes
 * the "boosters" object to BoosterListAdapter, which reads an array of Booster objects, and each
 * Booster is split among the product, amount and step adapters. Every fromJson gathers fields into
 * nullable locals while selectName returns a known index, then builds the model with `!!`, so a
 * missing field fails at construction. Each toJson writes its own names in a fixed order, and the
 * parent opens and closes each child's object or array.
 */
package io.renvanor.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import io.renvanor.graphql.BoostersQuery
import io.renvanor.graphql.BoostersQuery.Data.Boosters
import io.renvanor.graphql.BoostersQuery.Data.Boosters.Booster
import io.renvanor.graphql.BoostersQuery.Data.Boosters.Booster.Product
import io.renvanor.graphql.BoostersQuery.Data.Boosters.Booster.Step
import io.renvanor.graphql.type.LongType

/**
 * Root adapter. Neither method begins or ends the enclosing response object, so the caller must
 * already have opened it.
 */
object BoostersAdapter : Adapter<BoostersQuery.Data> {

    /**
     * The single entry means index 0 is the only branch handled below.
     */
    val responseNames = listOf("boosters")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BoostersQuery.Data {
        var boosters: Boosters? = null

        // Reads names until selectName returns something other than 0. If "boosters" appears
        // twice, the later object replaces the earlier one.
        loop@ while (true) {
            when (reader.selectName(responseNames)) {
                // ObjectAdapter, with buffering off, wraps BoosterListAdapter in beginObject and
                // endObject, so the inner adapter sees only the object's fields.
                0 -> boosters = ObjectAdapter(BoosterListAdapter, false).fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // `!!` throws a NullPointerException when no "boosters" name was matched before the loop
        // ended.
        return BoostersQuery.Data(
            boosters = boosters!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: BoostersQuery.Data
    ) {
        // Mirrors fromJson. The outer "boosters" key holds an object whose own "boosters" key
        // holds the list, giving {"boosters":{"boosters":[...]}}.
        writer.name("boosters")
        writer.beginObject()
        BoosterListAdapter.toJson(writer, customScalarAdapters, value.boosters)
        writer.endObject()
    }

    /**
     * Reads the middle level: the object that wraps the array of Booster entries.
     */
    object BoosterListAdapter : Adapter<Boosters> {
        val RESPONSE_NAMES = listOf("boosters")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Boosters {
            var boosters: List<Booster>? = null

            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> {
                        // One ObjectAdapter is built per array and reused for every element.
                        val adapter = ObjectAdapter(BoosterAdapter, false)
                        reader.beginArray()
                        val list = ArrayList<Booster>()
                        // Each element is a full object, and ObjectAdapter consumes its braces.
                        while (reader.hasNext()) {
                            list.add(adapter.fromJson(reader, customScalarAdapters))
                        }
                        reader.endArray()
                        boosters = list
                    }
                    else -> break@loop
                }
            }

            // An absent array key makes `!!` throw. A present but empty array leaves the loop at
            // once and yields Boosters with an empty list.
            return Boosters(boosters = boosters!!)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: Boosters
        ) {
            writer.name("boosters")
            writer.beginArray()
            // Each Booster gets its object braces here because BoosterAdapter.toJson writes only
            // the inner names.
            for (booster in value.boosters) {
                writer.beginObject()
                BoosterAdapter.toJson(writer, customScalarAdapters, booster)
                writer.endObject()
            }
            writer.endArray()
        }

        /**
         * Decodes one booster. Its three fields may arrive in any order because selectName matches
         * by name, not by position.
         */
        object BoosterAdapter : Adapter<Booster> {
            val RESPONSE_NAMES = listOf("products", "amount", "steps")

            override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Booster {
                var products: List<Product>? = null
                var amount: Booster.Amount? = null
                var steps: List<Step>? = null

                // Branch numbers follow RESPONSE_NAMES: 0 is products, 1 is amount, 2 is steps.
                // All three must be seen, or the constructor call below throws. For example,
                // {"products":[{"id":"a"}],"amount":{...},"steps":[]} yields a Booster with one
                // Product("a") and an empty step list.
                loop@ while (true) {
                    when (reader.selectName(RESPONSE_NAMES)) {
                        0 -> {
                            val adapter = ObjectAdapter(ProductAdapter, false)
                            reader.beginArray()
                            val list = ArrayList<Product>()
                            while (reader.hasNext()) {
                                list.add(adapter.fromJson(reader, customScalarAdapters))
                            }
                            reader.endArray()
                            products = list
                        }
                        // amount is a single object, so it goes straight through ObjectAdapter
                        // rather than an array loop.
                        1 -> amount = ObjectAdapter(AmountAdapter, false).fromJson(
                            reader,
                            customScalarAdapters
                        )
                        2 -> {
                            val adapter = ObjectAdapter(StepAdapter, false)
                            reader.beginArray()
                            val list = ArrayList<Step>()
                            while (reader.hasNext()) {
                                list.add(adapter.fromJson(reader, customScalarAdapters))
                            }
                            reader.endArray()
                            steps = list
                        }
                        else -> break@loop
                    }
                }

                return Booster(products = products!!, amount = amount!!, steps = steps!!)
            }

            override fun toJson(
                writer: JsonWriter,
                customScalarAdapters: CustomScalarAdapters,
                value: Booster
            ) {
                // Output order is always products, then amount, then steps, whatever order the
                // fields were read in.
                writer.name("products")
                writer.beginArray()
                for (product in value.products) {
                    writer.beginObject()
                    ProductAdapter.toJson(writer, customScalarAdapters, product)
                    writer.endObject()
                }
                writer.endArray()
                writer.name("amount")
                writer.beginObject()
                AmountAdapter.toJson(writer, customScalarAdapters, value.amount)
                writer.endObject()
                writer.name("steps")
                writer.beginArray()
                for (step in value.steps) {
                    writer.beginObject()
                    StepAdapter.toJson(writer, customScalarAdapters, step)
                    writer.endObject()
                }
                writer.endArray()
            }

            /**
             * Reads a product that carries only its string id.
             */
            object ProductAdapter : Adapter<Product> {
                val RESPONSE_NAMES = listOf("id")

                override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Product {
                    var id: String? = null

                    loop@ while (true) {
                        when (reader.selectName(RESPONSE_NAMES)) {
                            0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                            else -> break@loop
                        }
                    }

                    // A product object without "id" makes `!!` throw here.
                    return Product(id = id!!)
                }

                override fun toJson(
                    writer: JsonWriter,
                    customScalarAdapters: CustomScalarAdapters,
                    value: Product
                ) {
                    // Writes only the id. The surrounding braces come from BoosterAdapter.toJson.
                    writer.name("id"); StringAdapter.toJson(writer, customScalarAdapters, value.id)
                }
            }

            /**
             * An amount has six required fields with mixed decoders: two plain strings, an untyped
             * value, an Int, a Long custom scalar and a Double.
             */
            object AmountAdapter : Adapter<Booster.Amount> {
                val RESPONSE_NAMES =
                    listOf(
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
                ): Booster.Amount {
                    var __typename: String? = null
                    var currencyCode: Any? = null
                    var precision: Int? = null
                    var value: Long? = null
                    var unsafeValue: Double? = null
                    var formatted: String? = null

                    // Indices follow RESPONSE_NAMES, so reordering that list without renumbering
                    // these branches would store values in the wrong fields.
                    loop@ while (true) {
                        when (reader.selectName(RESPONSE_NAMES)) {
                            0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                            // AnyAdapter keeps currencyCode as whatever JSON value appears
                            // (string, number, map or list), so no type is enforced for it.
                            1 -> currencyCode = AnyAdapter.fromJson(
                                reader,
                                customScalarAdapters
                            )
                            2 -> precision = IntAdapter.fromJson(reader, customScalarAdapters)
                            // Long has no built-in adapter here. The adapter registered in
                            // customScalarAdapters for LongType.type is looked up on every read,
                            // and toJson looks it up the same way.
                            3 -> value = customScalarAdapters.responseAdapterFor<Long>(LongType.type)
                                .fromJson(reader, customScalarAdapters)
                            4 -> unsafeValue = DoubleAdapter.fromJson(
                                reader,
                                customScalarAdapters
                            )
                            5 -> formatted = StringAdapter.fromJson(reader, customScalarAdapters)
                            else -> break@loop
                        }
                    }

                    // Each `!!` throws if its name was not read, so a partial amount object fails
                    // as a whole rather than producing a half-filled Amount.
                    return Booster.Amount(
                        __typename = __typename!!,
                        currencyCode = currencyCode!!,
                        precision = precision!!,
                        value = value!!,
                        unsafeValue = unsafeValue!!,
                        formatted = formatted!!
                    )
                }

                override fun toJson(
                    writer: JsonWriter,
                    customScalarAdapters: CustomScalarAdapters,
                    value: Booster.Amount
                ) {
                    writer.name("__typename"); StringAdapter.toJson(writer, customScalarAdapters, value.__typename);
                    // Writes the six names in RESPONSE_NAMES order. value again goes through the
                    // registry adapter for LongType.type, so output matches what fromJson accepts.
                    writer.name("currencyCode"); AnyAdapter.toJson(
                        writer,
                        customScalarAdapters,
                        value.currencyCode
                    ); writer.name("precision"); IntAdapter.toJson(
                        writer,
                        customScalarAdapters,
                        value.precision
                    ); writer.name("value"); customScalarAdapters.responseAdapterFor<Long>(LongType.type).toJson(
                        writer,
                        customScalarAdapters,
                        value.value
                    ); writer.name("unsafeValue"); DoubleAdapter.toJson(
                        writer,
                        customScalarAdapters,
                        value.unsafeValue
                    ); writer.name("formatted"); StringAdapter.toJson(writer, customScalarAdapters, value.formatted)
                }
            }

            /**
             * A step pairs a message string with an Int threshold.
             */
            object StepAdapter : Adapter<Step> {
                val RESPONSE_NAMES = listOf("message", "threshold")

                override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Step {
                    var message: String? = null
                    var threshold: Int? = null

                    loop@ while (true) {
                        when (reader.selectName(RESPONSE_NAMES)) {
                            0 -> message = StringAdapter.fromJson(reader, customScalarAdapters)
                            1 -> threshold = IntAdapter.fromJson(reader, customScalarAdapters)
                            else -> break@loop
                        }
                    }

                    // Both fields are required. For {"message":"m","threshold":3} this yields
                    // Step("m", 3), and the two keys may appear in either order.
                    return Step(message = message!!, threshold = threshold!!)
                }

                override fun toJson(
                    writer: JsonWriter,
                    customScalarAdapters: CustomScalarAdapters,
                    value: Step
                ) {
                    // Writes message and then threshold, inside braces opened by
                    // BoosterAdapter.toJson.
                    writer.name("message"); StringAdapter.toJson(writer, customScalarAdapters, value.message);
                    writer.name("threshold"); IntAdapter.toJson(writer, customScalarAdapters, value.threshold)
                }
            }
        }
    }
}
