/*
 * Reads and writes ProductTrait as its raw string, matching by rawValue on input and emitting
 * rawValue on output, with UNKNOWN__ for strings no constant carries.
 */
package io.renvanor.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import io.renvanor.graphql.type.ProductTrait

public object ModeEnumAdapter : Adapter<ProductTrait> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ProductTrait {
    // The !! rejects a JSON null with a NullPointerException; the find compares exact strings, so
    // a difference in case also falls through to UNKNOWN__.
    val rawValue = reader.nextString()!!
    return ProductTrait.values().find {
        it.rawValue == rawValue
    } ?: ProductTrait.UNKNOWN__
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ProductTrait
  ) {
    writer.value(value.rawValue)
  }
}
