// Stand-in for the R8-renamed Apollo 3 ObjectAdapter(wrapped, buffered): reads and writes a JSON
// object around the wrapped adapter by handing on to the real ObjectAdapter.
package com.apollographql.apollo3.api

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

class d0<T>(wrappedAdapter: Adapter<T>, buffered: Boolean) : Adapter<T> {
    private val real = ObjectAdapter(wrappedAdapter, buffered)

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): T =
        real.fromJson(reader, customScalarAdapters)

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: T): Unit =
        real.toJson(writer, customScalarAdapters, value)
}
