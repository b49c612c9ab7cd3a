/*
 * Converts the response of the update-billing-info mutation. The outer adapter reads or writes the
 * updateUserBillingInfo field and passes its nested object to BillingInfoAdapter, which handles
 * __typename plus two optional strings. ObjectAdapter opens and closes the nested object when
 * reading, and toJson does the same explicitly when writing.
 */
package io.renvanor.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import io.renvanor.graphql.UpdateBillingInfoMutation.Data
import io.renvanor.graphql.UpdateBillingInfoMutation.Data.UpdateUserBillingInfo

object UpdateUserBillingInfoQueryAdapter : Adapter<Data> {
    val RESPONSE_NAMES = listOf("updateUserBillingInfo")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
        var updateUserBillingInfo: UpdateUserBillingInfo? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // If updateUserBillingInfo is missing, the variable stays null and the !! in the
                // else branch throws NullPointerException.
                0 -> updateUserBillingInfo = ObjectAdapter(BillingInfoAdapter, false).fromJson(reader, customScalarAdapters)
                else -> return Data(updateUserBillingInfo!!)
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
        // The enclosing data object must already be open in the writer, since only this field's
        // name and value are written.
        writer.name("updateUserBillingInfo")
        writer.beginObject()
        BillingInfoAdapter.toJson(writer, customScalarAdapters, value.updateUserBillingInfo)
        writer.endObject()
    }

    object BillingInfoAdapter : Adapter<UpdateUserBillingInfo> {
        val RESPONSE_NAMES = listOf("__typename", "companyAddress", "taxNumber")

        /**
         * Only __typename is required. companyAddress and taxNumber stay null when absent or JSON
         * null, so the built object carries null rather than failing.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateUserBillingInfo {
            var typename: String? = null
            var companyAddress: String? = null
            var taxNumber: String? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> companyAddress = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> taxNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> return Data.UpdateUserBillingInfo(typename!!, companyAddress, taxNumber)
                }
            }
        }

        /**
         * Always writes all three names in RESPONSE_NAMES order, emitting JSON null for a missing
         * companyAddress or taxNumber.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateUserBillingInfo) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("companyAddress")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.companyAddress)
            writer.name("taxNumber")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.taxNumber)
        }
    }
}
