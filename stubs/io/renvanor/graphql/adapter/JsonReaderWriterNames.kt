// Stand-in for the R8-renamed members of Apollo 3's JsonReader and JsonWriter as this package's
// adapters call them on the real reader and writer types, handed on to the real API.
package io.renvanor.graphql.adapter

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/** selectName */
internal fun JsonReader.I0(names: List<String>): Int = selectName(names)

/** beginArray */
internal fun JsonReader.p(): JsonReader = beginArray()

/** endArray */
internal fun JsonReader.m(): JsonReader = endArray()

/** name */
internal fun JsonWriter.X0(name: String): JsonWriter = name(name)

/** beginObject */
internal fun JsonWriter.k(): JsonWriter = beginObject()

/** endObject */
internal fun JsonWriter.j(): JsonWriter = endObject()

/** beginArray */
internal fun JsonWriter.p(): JsonWriter = beginArray()

/** endArray */
internal fun JsonWriter.m(): JsonWriter = endArray()

/** value(String) */
internal fun JsonWriter.K(value: String): JsonWriter = value(value)
