/*
 * Provides an Apollo adapter for an integer custom scalar that reads the value as a JSON string
 * and parses it, but writes it back as a JSON number.
 */
package io.renvanor.network.utils

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import java.text.ParseException

object IntAdapters {
    val adapter = object : Adapter<Int> {
        override fun fromJson(
            reader: com.apollographql.apollo3.api.json.JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): Int {
            return try {
                // The !! throws NullPointerException on a null string; "42" parses to 42, while
                // text like "4x" makes parseInt throw NumberFormatException.
                Integer.parseInt(reader.nextString()!!)
            } catch (e: ParseException) {
                throw IllegalStateException(e)
            }
        }

        override fun toJson(
            writer: com.apollographql.apollo3.api.json.JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: Int
        ) {
            writer.value(value)
        }
    }
}
