/*
 * Serializes a SaveAddressInput as a nested "address" object followed by an optional, nullable
 * "userUid"; the nested fields are delegated to AddressInputAdapter between beginObject and
 * endObject. Decoding throws because the type is only written.
 */
package io.renvanor.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import io.renvanor.graphql.type.SaveAddressInput

public object UserAddressInputAdapter : Adapter<SaveAddressInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SaveAddressInput = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SaveAddressInput
  ) {
    writer.name("address")
    // The nested address is written as its own JSON object
    writer.beginObject()
    AddressInputAdapter.toJson(writer, customScalarAdapters, value.address)
    // endObject has to run before userUid is written, or that key would land inside the address
    // object.
    writer.endObject()
    // userUid is left out when Absent and written as null when Present(null).
    if (value.userUid is Optional.Present) {
      writer.name("userUid")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.userUid)
    }
  }
}
