/*
 * Converts the `data` object of PopularSearchesQuery, which holds a single required list of
 * strings, to and from JSON with the same selectName loop as the address adapters.
 */
package io.renvanor.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import io.renvanor.graphql.PopularSearchesQuery

object PopularSearchesAdapter : Adapter<PopularSearchesQuery.Data> {
    val RESPONSE_NAMES = listOf("popularSearches")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PopularSearchesQuery.Data {
        var _popularSearches: List<String>? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Because list() wraps StringAdapter, neither the array nor any element may be
                // JSON null. For example, ["a", null] fails on the null.
                0 -> _popularSearches = StringAdapter.list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // If `popularSearches` never appeared, !! throws NullPointerException.
        return PopularSearchesQuery.Data(
                popularSearches = _popularSearches!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PopularSearchesQuery.Data) {
        writer.name("popularSearches")
        StringAdapter.list().toJson(writer, customScalarAdapters, value.popularSearches)
    }
}
