// Stand-in for the R8-renamed Apollo 3 JsonWriter (com.apollographql.apollo3.api.json.JsonWriter):
// the real writer's interface plus its renamed members; of() gives any real writer this face.
package com.apollographql.apollo3.api.json

interface e : JsonWriter {
    /** name */
    fun X0(fieldName: String): JsonWriter = name(fieldName)

    /** beginObject */
    fun k(): JsonWriter = beginObject()

    /** endObject */
    fun j(): JsonWriter = endObject()

    /** beginArray */
    fun p(): JsonWriter = beginArray()

    /** endArray */
    fun m(): JsonWriter = endArray()

    /** value(String) */
    fun K(value: String): JsonWriter = value(value)

    /** value(Int) */
    fun A(value: Int): JsonWriter = value(value)

    companion object {
        internal fun of(writer: JsonWriter): e = writer as? e ?: object : e, JsonWriter by writer {}
    }
}
