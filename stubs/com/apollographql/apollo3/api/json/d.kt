// Stand-in for the R8-renamed Apollo 3 JsonReader (com.apollographql.apollo3.api.json.JsonReader):
// the real reader's interface plus its renamed members; of() gives any real reader this face.
package com.apollographql.apollo3.api.json

interface d : JsonReader {
    /** selectName */
    fun I0(names: List<String>): Int = selectName(names)

    /** beginArray */
    fun p(): JsonReader = beginArray()

    /** endArray */
    fun m(): JsonReader = endArray()

    companion object {
        internal fun of(reader: JsonReader): d = reader as? d ?: object : d, JsonReader by reader {}
    }
}
