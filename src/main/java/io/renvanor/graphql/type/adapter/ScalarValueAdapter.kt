/*
 * Converts the DeliveryType enum to and from its raw GraphQL string; unlike the input-object
 * adapters here, it works in both directions.
 */
package io.renvanor.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import io.renvanor.graphql.type.DeliveryType

public object ScalarValueAdapter : Adapter<DeliveryType> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeliveryType {
    // The !! throws NullPointerException when the JSON value is null; a non-null string is mapped
    // through safeValueOf.
    return DeliveryType.safeValueOf(reader.nextString()!!)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: DeliveryType,
  ) {
    writer.value(value.rawValue)
  }
}
