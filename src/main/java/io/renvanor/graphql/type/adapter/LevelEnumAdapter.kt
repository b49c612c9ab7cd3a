/*
 * Converts BasketStage to and from its raw string: fromJson does a linear search of values() for a
 * matching rawValue, and toJson writes that rawValue back.
 */
package io.renvanor.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import io.renvanor.graphql.type.BasketStage

public object LevelEnumAdapter : Adapter<BasketStage> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      BasketStage {
    // A null JSON value fails at the !!, and an unmatched string such as "X" maps to
    // BasketStage.UNKNOWN__ rather than throwing.
    val rawValue = reader.nextString()!!
    return BasketStage.values().find {
        it.rawValue == rawValue
    } ?: BasketStage.UNKNOWN__
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: BasketStage
  ) {
    writer.value(value.rawValue)
  }
}
