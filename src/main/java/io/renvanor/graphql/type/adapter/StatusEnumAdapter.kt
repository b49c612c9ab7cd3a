/*
 * Turns ActivityState into its raw string and back: input strings are matched against each
 * constant's rawValue, with UNKNOWN__ when none matches, and output is rawValue.
 */
package io.renvanor.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import io.renvanor.graphql.type.ActivityState

public object StatusEnumAdapter : Adapter<ActivityState> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ActivityState {
    // A JSON null fails at the !! with a NullPointerException, while an unrecognized string is
    // kept as UNKNOWN__ so the response still decodes.
    val rawValue = reader.nextString()!!
    return ActivityState.values().find {
        it.rawValue == rawValue
    } ?: ActivityState.UNKNOWN__
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ActivityState
  ) {
    writer.value(value.rawValue)
  }
}
