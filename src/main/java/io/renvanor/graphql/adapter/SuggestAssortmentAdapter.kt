/*
 * Converts the JSON data of the suggest-assortment mutation to and from its typed result. The root
 * object holds one required suggestAssortment object, and that object holds one required message
 * string. Both levels read fields by matching names against their own RESPONSE_NAMES until
 * selectName gives an unmatched index, then build their objects with !!, so a missing field
 * throws.
 */
package io.renvanor.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import io.renvanor.graphql.SuggestAssortmentMutation

object SuggestAssortmentAdapter : Adapter<SuggestAssortmentMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SuggestAssortmentMutation.Data {
        var _suggestAssortment: SuggestAssortmentMutation.Data.SuggestAssortment? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj() enters and leaves the nested JSON object around AssortmentMessageAdapter's
                // field reads.
                0 -> _suggestAssortment = AssortmentMessageAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return SuggestAssortmentMutation.Data(suggestAssortment = _suggestAssortment!!)
    }

    /**
     * Writes only a name and its value, so the caller must have opened the enclosing object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SuggestAssortmentMutation.Data) {
        writer.name("suggestAssortment")
        AssortmentMessageAdapter.obj().toJson(writer, customScalarAdapters, value.suggestAssortment)
    }

    object AssortmentMessageAdapter : Adapter<SuggestAssortmentMutation.Data.SuggestAssortment> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SuggestAssortmentMutation.Data.SuggestAssortment {
            var _message: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _message = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // The message is required. A response without it throws here.
            return SuggestAssortmentMutation.Data.SuggestAssortment(message = _message!!)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SuggestAssortmentMutation.Data.SuggestAssortment) {
            writer.name("message")
            StringAdapter.toJson(writer, customScalarAdapters, value.message)
        }

        /**
         * The single name maps to branch 0 in this adapter's fromJson.
         */
        val RESPONSE_NAMES: List<String> = listOf("message")
    }

    val RESPONSE_NAMES: List<String> = listOf("suggestAssortment")
}
