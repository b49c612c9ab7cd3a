/*
 * Writes an AssortmentSuggestionRequestInput as two required strings, "feedback" and "storeId", in
 * that order, into the caller's open object; fromJson throws since the type is never decoded.
 */
package io.renvanor.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import io.renvanor.graphql.type.AssortmentSuggestionRequestInput

public object FeedbackInputAdapter : Adapter<AssortmentSuggestionRequestInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AssortmentSuggestionRequestInput = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AssortmentSuggestionRequestInput
  ) {
    // The feedback text is handed unchanged to StringAdapter, and the writer's string encoding
    // escapes any quotes or newlines in it.
    writer.name("feedback")
    StringAdapter.toJson(writer, customScalarAdapters, value.feedback)
    writer.name("storeId")
    StringAdapter.toJson(writer, customScalarAdapters, value.storeId)
  }
}
