/*
 * Serves two roles: as an Adapter it converts OrderState enum values to and from their raw
 * strings, and its static toJson writes the variables of an OrdersQuery. The variables writer
 * emits names without opening an object of its own, so it must be called while the writer is
 * already inside one.
 */
package io.renvanor.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import io.renvanor.graphql.OrdersQuery
import io.renvanor.graphql.type.OrderState
import io.renvanor.graphql.type.adapter.ActivityFilterAdapter

object PaginationInputAdapter : Adapter<OrderState> {
    // Writes the query variables; filter only when it is present.
    @JvmStatic
    fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OrdersQuery) {
        writer.name("paginationInput")
        // PageInputAdapter writes only the pagination fields, so the braces are opened and closed
        // here around it.
        with(PageInputAdapter) {
            writer.beginObject()
            toJson(writer, customScalarAdapters, value.pagination)
            writer.endObject()
        }
        // An absent filter writes nothing, so the key is left out; a present null value still
        // writes "filter" followed by JSON null through the nullable wrapper.
        if (value.filter is Optional.Present) {
            writer.name("filter")
            ObjectAdapter(ActivityFilterAdapter, false).nullable().present()
                .toJson(writer, customScalarAdapters, value.filter as Optional.Present<Any?>)
        }
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderState {
        val rawValue = androidx.compose.foundation.lazy.j0.d(reader, "reader", customScalarAdapters, "customScalarAdapters")
        // A raw string that matches no OrderState rawValue becomes UNKNOWN__ instead of throwing,
        // and the original text is lost.
        return OrderState.values().firstOrNull { it.rawValue == rawValue } ?: OrderState.UNKNOWN__
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OrderState) {
        // Writes rawValue, the same string fromJson matches against, so known states round-trip.
        writer.value(value.rawValue)
    }
}
