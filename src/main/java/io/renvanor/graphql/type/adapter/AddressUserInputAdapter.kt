/*
 * Serializes an UpdateAddressInput as a nested address object followed by an optional userUid.
 * AddressInputAdapter writes only the names and values of the address fields, so this adapter
 * opens and closes that object itself.
 */
package io.renvanor.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import io.renvanor.graphql.type.UpdateAddressInput

object AddressUserInputAdapter : Adapter<UpdateAddressInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateAddressInput = throw IllegalStateException("Input type used in output position")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateAddressInput) {
        writer.name("address")
        writer.beginObject()
        AddressInputAdapter.toJson(writer, customScalarAdapters, value.address)
        writer.endObject()

        // userUid is omitted when Absent and written as null when Present(null).
        if (value.userUid is Optional.Present) {
            writer.name("userUid")
            NullableStringAdapter.present()
                    .toJson(writer, customScalarAdapters, value.userUid)
        }
    }
}
