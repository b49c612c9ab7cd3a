/*
 * Serializes a DeleteCreditCardInput as two required strings, creditCardId and then storeId, into
 * an object opened by the caller. Deserialization throws IllegalStateException.
 */
package io.renvanor.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import io.renvanor.graphql.type.DeleteCreditCardInput

object CreditCardStoreInputAdapter : Adapter<DeleteCreditCardInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteCreditCardInput = throw IllegalStateException("Input type used in output position")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteCreditCardInput) {
        // Neither value is Optional, so both keys are present in every output.
        writer.name("creditCardId")
        StringAdapter.toJson(writer, customScalarAdapters, value.creditCardId)
        writer.name("storeId")
        StringAdapter.toJson(writer, customScalarAdapters, value.storeId)
    }
}
