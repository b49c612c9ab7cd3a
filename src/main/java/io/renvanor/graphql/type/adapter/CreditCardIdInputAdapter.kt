/*
 * Serializes a StoredCreditCardInput as a single required creditCardId string inside an object the
 * caller opens. fromJson always throws IllegalStateException.
 */
package io.renvanor.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import io.renvanor.graphql.type.StoredCreditCardInput

object CreditCardIdInputAdapter : Adapter<StoredCreditCardInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoredCreditCardInput = throw IllegalStateException("Input type used in output position")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StoredCreditCardInput) {
        // The key is written unconditionally, since creditCardId has no Optional wrapper.
        writer.name("creditCardId")
        StringAdapter.toJson(writer, customScalarAdapters, value.creditCardId)
    }
}
