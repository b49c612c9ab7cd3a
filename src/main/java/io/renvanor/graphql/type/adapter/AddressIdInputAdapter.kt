/*
 * Serializes a DeleteAddressInput as name/value pairs into a JSON object the caller has already
 * opened. addressId is always written as a string, and userUid only when its Optional is Present.
 * Reading is not supported: fromJson throws IllegalStateException.
 */
package io.renvanor.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import io.renvanor.graphql.type.DeleteAddressInput

object AddressIdInputAdapter : Adapter<DeleteAddressInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteAddressInput = throw IllegalStateException("Input type used in output position")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteAddressInput) {
        writer.name("addressId")
        StringAdapter.toJson(writer, customScalarAdapters, value.addressId)

        // An Absent userUid leaves the key out entirely, while Present(null) writes an explicit
        // JSON null, so the server can tell the two cases apart.
        if (value.userUid is Optional.Present) {
            writer.name("userUid")
            NullableStringAdapter.present()
                    .toJson(writer, customScalarAdapters, value.userUid)
        }
    }
}
