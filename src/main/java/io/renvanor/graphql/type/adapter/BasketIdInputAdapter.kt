/*
 * Writes the two required string fields of a TipSuggestionsRequestInput, basketId and then
 * storeId, into an object the caller has opened. Deserialization is rejected with
 * IllegalStateException.
 */
package io.renvanor.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import io.renvanor.graphql.type.TipSuggestionsRequestInput

object BasketIdInputAdapter : Adapter<TipSuggestionsRequestInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TipSuggestionsRequestInput = throw IllegalStateException("Input type used in output position")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TipSuggestionsRequestInput) {
        // Neither field is wrapped in Optional, so both keys appear in every payload this adapter
        // produces.
        writer.name("basketId")
        StringAdapter.toJson(writer, customScalarAdapters, value.basketId)
        writer.name("storeId")
        StringAdapter.toJson(writer, customScalarAdapters, value.storeId)
    }
}
