/*
 * Converts ThreeDSHttpMethod values to and from their raw string form; unlike the input adapters,
 * it supports reading.
 */
package io.renvanor.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import io.renvanor.graphql.type.ThreeDSHttpMethod

object TypeEnumAdapter : Adapter<ThreeDSHttpMethod> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ThreeDSHttpMethod {
        // The !! throws a NullPointerException if nextString returns null. An unrecognized string,
        // by contrast, falls back to UNKNOWN__ instead of failing.
        val rawValue = reader.nextString()!!
        return ThreeDSHttpMethod.values().find { it.rawValue == rawValue } ?: ThreeDSHttpMethod.UNKNOWN__
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ThreeDSHttpMethod) {
        // toJson writes the rawValue string directly, so a value read as UNKNOWN__ is written back
        // with that constant's rawValue and the original text is lost.
        writer.value(value.rawValue)
    }
}
