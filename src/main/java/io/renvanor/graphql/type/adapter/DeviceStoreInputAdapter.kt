/*
 * Encodes BoostersRequestInput with an optional, nullable "deviceId" and a required "storeId"; the
 * optional field is written only when it is Present. Reading throws because the type is only sent.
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
import io.renvanor.graphql.type.BoostersRequestInput

public object DeviceStoreInputAdapter : Adapter<BoostersRequestInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      BoostersRequestInput = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: BoostersRequestInput
  ) {
    // For example, deviceId = Optional.Absent with storeId = "s1" gives only "storeId": "s1",
    // while Optional.Present(null) adds "deviceId": null before it.
    if (value.deviceId is Optional.Present) {
      writer.name("deviceId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.deviceId)
    }
    // storeId sits outside the check, so it is emitted on every call.
    writer.name("storeId")
    StringAdapter.toJson(writer, customScalarAdapters, value.storeId)
  }
}
