/*
 * Provides one Apollo adapter for an Instant custom scalar: reading parses the next JSON string
 * with Instant.parse, and writing formats the value with ISO_INSTANT as a JSON string.
 */
package io.renvanor.network.utils

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import java.text.ParseException
import java.time.Instant
import java.time.format.DateTimeFormatter

object InstantAdapters {
    val adapter = object : Adapter<Instant> {
        override fun fromJson(
            reader: com.apollographql.apollo3.api.json.JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): Instant {
            return try {
                Instant.parse(reader.nextString())
            } catch (e: ParseException) {
                throw IllegalStateException(e)
            }
        }

        override fun toJson(
            writer: com.apollographql.apollo3.api.json.JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: Instant
        ) {
            // ISO_INSTANT always writes UTC with a trailing Z, a form Instant.parse accepts, so a
            // value written here reads back to the same Instant.
            val iso = DateTimeFormatter.ISO_INSTANT.format(value)
            writer.value(iso)
        }

    }
}
