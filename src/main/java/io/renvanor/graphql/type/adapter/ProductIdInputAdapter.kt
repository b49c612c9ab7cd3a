/*
 * Serializes a ToggleFavoriteProductInput as a single required productId string inside an object
 * opened by the caller. fromJson throws, so the type can only be written.
 */
package io.renvanor.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import io.renvanor.graphql.type.ToggleFavoriteProductInput

object ProductIdInputAdapter : Adapter<ToggleFavoriteProductInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ToggleFavoriteProductInput = throw IllegalStateException("Input type used in output position")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ToggleFavoriteProductInput) {
        // productId has no Optional wrapper, so it is written in every payload.
        writer.name("productId")
        StringAdapter.toJson(writer, customScalarAdapters, value.productId)
    }
}
