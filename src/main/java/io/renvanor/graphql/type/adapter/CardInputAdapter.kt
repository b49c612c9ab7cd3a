/*
 * Serializes a CreditCardInput as six required string fields into an object opened by the caller.
 * The fields are cvc, expiryMonth, expiryYear, number, ownerName and storeId, written in that
 * fixed order. Reading is unsupported and throws IllegalStateException.
 */
package io.renvanor.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import io.renvanor.graphql.type.CreditCardInput

object CardInputAdapter : Adapter<CreditCardInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreditCardInput = throw IllegalStateException("Input type used in output position")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreditCardInput) {
        writer.name("cvc")
        StringAdapter.toJson(writer, customScalarAdapters, value.cvc)
        // Expiry month and year are strings, not numbers, so whatever text the caller holds is
        // sent without any parsing or range check here.
        writer.name("expiryMonth")
        StringAdapter.toJson(writer, customScalarAdapters, value.expiryMonth)
        writer.name("expiryYear")
        StringAdapter.toJson(writer, customScalarAdapters, value.expiryYear)
        writer.name("number")
        StringAdapter.toJson(writer, customScalarAdapters, value.number)
        writer.name("ownerName")
        StringAdapter.toJson(writer, customScalarAdapters, value.ownerName)
        writer.name("storeId")
        StringAdapter.toJson(writer, customScalarAdapters, value.storeId)
    }
}
