/*
 * Writes the fields of a CustomerAddressInput as name/value pairs into an object the caller has
 * already opened, as AddressUserInputAdapter does around its call. Optional fields are emitted
 * only when Present, while location and street are always written. The country and location values
 * are handed to CountryInputAdapter and LatLngAdapter. fromJson throws, so this adapter can only
 * serialize.
 */
package io.renvanor.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import io.renvanor.graphql.type.CustomerAddressInput

object AddressInputAdapter : Adapter<CustomerAddressInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CustomerAddressInput = throw IllegalStateException("Input type used in output position")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CustomerAddressInput) {
        // Each Optional block below follows one rule: Absent omits the key, Present(null) writes
        // null, and Present(value) writes the value.
        if (value.additionalInformation is Optional.Present) {
            writer.name("additionalInformation")
            NullableStringAdapter.present()
                    .toJson(writer, customScalarAdapters, value.additionalInformation)
        }

        if (value.city is Optional.Present) {
            writer.name("city")
            NullableStringAdapter.present()
                    .toJson(writer, customScalarAdapters, value.city)
        }

        if (value.country is Optional.Present) {
            writer.name("country")
            // ObjectAdapter opens and closes the nested country object around
            // CountryInputAdapter's output. nullable() lets Present(null) come out as a JSON null
            // instead of reaching CountryInputAdapter.
            ObjectAdapter(CountryInputAdapter, false).nullable().present()
                    .toJson(writer, customScalarAdapters, value.country)
        }

        if (value.dravirelCode is Optional.Present) {
            writer.name("dravirelCode")
            NullableStringAdapter.present()
                    .toJson(writer, customScalarAdapters, value.dravirelCode)
        }

        if (value.id is Optional.Present) {
            writer.name("id")
            NullableStringAdapter.present()
                    .toJson(writer, customScalarAdapters, value.id)
        }

        if (value.label is Optional.Present) {
            writer.name("label")
            NullableStringAdapter.present()
                    .toJson(writer, customScalarAdapters, value.label)
        }

        // location has no Optional wrapper, so it is written every time. The object is opened and
        // closed here around LatLngAdapter's output, just as ObjectAdapter does for country above.
        writer.name("location")
        writer.beginObject()
        LatLngAdapter.toJson(writer, customScalarAdapters, value.location)
        writer.endObject()

        if (value.postalCode is Optional.Present) {
            writer.name("postalCode")
            NullableStringAdapter.present()
                    .toJson(writer, customScalarAdapters, value.postalCode)
        }

        if (value.selected is Optional.Present) {
            writer.name("selected")
            NullableBooleanAdapter.present()
                    .toJson(writer, customScalarAdapters, value.selected)
        }

        // street is required and written last; because it is not wrapped in Optional, it can never
        // be omitted from the payload.
        writer.name("street")
        StringAdapter.toJson(writer, customScalarAdapters, value.street)
    }
}
