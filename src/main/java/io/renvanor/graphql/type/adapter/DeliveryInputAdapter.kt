/*
 * Serializes SaveDeliveryInstructionsRequestInput into five required request fields: the basket
 * id, three boolean delivery flags and a note string, each written as a name followed by its
 * value. Decoding is unsupported and throws.
 */
package io.renvanor.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import io.renvanor.graphql.type.SaveDeliveryInstructionsRequestInput

public object DeliveryInputAdapter : Adapter<SaveDeliveryInstructionsRequestInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SaveDeliveryInstructionsRequestInput = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SaveDeliveryInstructionsRequestInput
  ) {
    writer.name("basketId")
    StringAdapter.toJson(writer, customScalarAdapters, value.basketId)
    // The three flags are non-null Booleans, so false is written out explicitly rather than
    // omitted.
    writer.name("callWhenArrive")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.callWhenArrive)
    writer.name("dontRingBell")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.dontRingBell)
    writer.name("leaveAtDoor")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.leaveAtDoor)
    // The note goes through StringAdapter, so an empty note is sent as "" and a null note cannot
    // be passed.
    writer.name("note")
    StringAdapter.toJson(writer, customScalarAdapters, value.note)
  }
}
