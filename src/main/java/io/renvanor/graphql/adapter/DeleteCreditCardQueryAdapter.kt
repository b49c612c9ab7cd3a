/*
 * Converts the JSON response of the delete-credit-card mutation to and from its data class. The
 * outer adapter handles the single deleteCreditCard field and passes the nested object to
 * DeleteCreditCardResultAdapter, which reads or writes its boolean result. When reading,
 * ObjectAdapter opens and closes the nested JSON object around the inner adapter. When writing,
 * toJson opens and closes it explicitly, so the inner adapter works only inside an object that is
 * already open.
 */
package io.renvanor.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import io.renvanor.graphql.DeleteCreditCardMutation.Data as DeleteCreditCardData
import io.renvanor.graphql.DeleteCreditCardMutation.Data.DeleteCreditCard

object DeleteCreditCardQueryAdapter : Adapter<DeleteCreditCardData> {
    val RESPONSE_NAMES = listOf("deleteCreditCard")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteCreditCardData {
        var deleteCreditCard: DeleteCreditCard? = null

        while (true) {
            // Index 0 stores the nested object, and any other result builds the data. If the key
            // never appeared, the !! throws NullPointerException.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> deleteCreditCard = ObjectAdapter(DeleteCreditCardResultAdapter, false).fromJson(reader, customScalarAdapters)
                else -> return DeleteCreditCardData(deleteCreditCard!!)
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteCreditCardData) {
        // Only a name and its value are written here, so the caller must already have opened the
        // enclosing data object.
        writer.name("deleteCreditCard")
        writer.beginObject()
        DeleteCreditCardResultAdapter.toJson(writer, customScalarAdapters, value.deleteCreditCard)
        writer.endObject()
    }

    object DeleteCreditCardResultAdapter : Adapter<DeleteCreditCard> {
        val RESPONSE_NAMES = listOf("result")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteCreditCard {
            var result: Boolean? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> {
                        result = BooleanAdapter.fromJson(reader, customScalarAdapters)
                        // continue goes back to selectName. Without it, the method would return
                        // right after reading result instead of once selectName stops giving 0.
                        continue
                    }
                }

                return DeleteCreditCardData.DeleteCreditCard(result!!)
            }
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteCreditCard) {
            writer.name("result")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.result)
        }
    }
}
