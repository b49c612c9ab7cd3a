package io.renvanor.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import io.renvanor.graphql.ApplyPromoCodeMutation
import io.renvanor.graphql.RemovePromoCodeMutation

/**
 * Adapter for the data object of ApplyPromoCodeMutation. The basket under applyPromoCode is read and
 * written by RemovePromoCodeMutationAdapter.BasketAdapter, as the two mutations return the same shape.
 */
object ApplyPromoCodeAdapter : Adapter<ApplyPromoCodeMutation.Data> {
    val responseNames = listOf("applyPromoCode")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ApplyPromoCodeMutation.Data {
        var _applyPromoCode: RemovePromoCodeMutation.Data.RemovePromoCode? = null
        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> _applyPromoCode = RemovePromoCodeMutationAdapter.BasketAdapter.obj(false)
                    .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A response without applyPromoCode throws NullPointerException here.
        return ApplyPromoCodeMutation.Data(_applyPromoCode!!)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ApplyPromoCodeMutation.Data
    ) {
        writer.name("applyPromoCode")
        RemovePromoCodeMutationAdapter.BasketAdapter.obj().toJson(writer, customScalarAdapters, value.applyPromoCode)
    }
}
