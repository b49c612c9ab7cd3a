// Stand-in for the R8-renamed Apollo 3 Adapter interface (com.apollographql.apollo3.api.Adapter):
// b() reads a value (fromJson), a() writes one (toJson). It extends the real Adapter, so the real
// Apollo runtime (ObjectAdapter, ApolloClient) drives these adapters through fromJson/toJson.
package com.apollographql.apollo3.api

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

interface a<T> : Adapter<T> {
    fun b(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): T = fromJson(reader, customScalarAdapters)

    fun a(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: T): Unit = toJson(writer, customScalarAdapters, value)

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): T =
        b(reader, customScalarAdapters)

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: T): Unit =
        a(writer, customScalarAdapters, value)

    companion object {
        /** Gives a real Apollo adapter the renamed face; used by c and d0. */
        internal fun <T> of(real: Adapter<T>): a<T> = real as? a<T> ?: object : a<T> {
            override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): T =
                real.fromJson(reader, customScalarAdapters)

            override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: T): Unit =
                real.toJson(writer, customScalarAdapters, value)
        }
    }
}
