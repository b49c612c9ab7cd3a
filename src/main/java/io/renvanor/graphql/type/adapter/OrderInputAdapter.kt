/*
 * Serializes a CreateBasketRequestInput with a required basketItems array, required deviceId and
 * storeId strings, and four Optional fields that are written only when Present. Each basket item
 * and each nested value is handed to another adapter, with this adapter or ObjectAdapter supplying
 * the surrounding braces where an object is needed. Reading throws IllegalStateException.
 */
package io.renvanor.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import io.renvanor.graphql.type.CreateBasketRequestInput

object OrderInputAdapter : Adapter<CreateBasketRequestInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateBasketRequestInput = throw IllegalStateException("Input type used in output position")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateBasketRequestInput) {
        writer.name("basketItems")
        // basketItems is always written; an empty list yields an empty JSON array rather than a
        // missing key.
        writer.beginArray()
        for (item in value.basketItems) {
            // Each item gets its own object, and ProductQuantityInputAdapter is called between
            // these braces so that its output lands inside that item.
            writer.beginObject()
            ProductQuantityInputAdapter.toJson(writer, customScalarAdapters, item)
            writer.endObject()
        }
        writer.endArray()

        if (value.deliveryLocation is Optional.Present) {
            writer.name("deliveryLocation")
            // ObjectAdapter supplies the braces around LatLngAdapter's output, and nullable()
            // turns Present(null) into a JSON null.
            ObjectAdapter(LatLngAdapter, false).nullable().present()
                    .toJson(writer, customScalarAdapters, value.deliveryLocation as Optional.Present<Any?>)
        }

        if (value.deliveryType is Optional.Present) {
            writer.name("deliveryType")
            // deliveryType and stage pass through ScalarValueAdapter and LevelEnumAdapter
            // directly, with no ObjectAdapter, so no object braces are added around their values.
            ScalarValueAdapter.nullable().present()
                    .toJson(writer, customScalarAdapters, value.deliveryType)
        }

        // deviceId sits between optional fields but is required, so its key is always written.
        writer.name("deviceId")
        StringAdapter.toJson(writer, customScalarAdapters, value.deviceId)

        if (value.riderTip is Optional.Present) {
            writer.name("riderTip")
            ObjectAdapter(MoneyAdapter, false).nullable().present()
                    .toJson(writer, customScalarAdapters, value.riderTip as Optional.Present<Any?>)
        }

        if (value.stage is Optional.Present) {
            writer.name("stage")
            LevelEnumAdapter.nullable().present()
                    .toJson(writer, customScalarAdapters, value.stage)
        }

        writer.name("storeId")
        StringAdapter.toJson(writer, customScalarAdapters, value.storeId)
    }
}
