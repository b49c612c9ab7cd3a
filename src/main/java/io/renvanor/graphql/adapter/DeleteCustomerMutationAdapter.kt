/*
 * Converts the deleteCustomer mutation response between JSON and typed data. The outer adapter
 * handles the single top-level field and hands its nested object to an inner adapter, which reads
 * and writes the status string. Reading scans field names in a loop and builds the result only
 * after the loop ends. Writing emits the same shape, with the outer adapter opening and closing
 * the nested object.
 */
package io.renvanor.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.facebook.internal.security.b
import io.renvanor.graphql.DeleteCustomerMutation

object DeleteCustomerMutationAdapter: Adapter<DeleteCustomerMutation.Data> {
    val RESPONSE_NAMES = b.M("deleteCustomer")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteCustomerMutation.Data {
        // Stays null until the matching field is read; if the response has no deleteCustomer
        // field, the !! below throws NullPointerException.
        var _deleteCustomer: DeleteCustomerMutation.Data.DeleteCustomer? = null
        while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // ObjectAdapter brackets the nested object with its begin and end, which is why
                // the inner fromJson walks fields without opening an object itself.
                0 -> _deleteCustomer = ObjectAdapter(DeleteCustomerDataAdapter, false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return DeleteCustomerMutation.Data(
            deleteCustomer = _deleteCustomer!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteCustomerMutation.Data) {
        writer.name("deleteCustomer")
        // The object is opened here rather than in the inner adapter, so the inner toJson writes
        // only the status name and value inside it.
        writer.beginObject()
        DeleteCustomerDataAdapter.toJson(writer, customScalarAdapters, value.deleteCustomer)
        writer.endObject()
    }

    object DeleteCustomerDataAdapter: Adapter<DeleteCustomerMutation.Data.DeleteCustomer> {
        val RESPONSE_NAMES = b.M(
            "status"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                DeleteCustomerMutation.Data.DeleteCustomer {
            var _status: String? = null
            // Any selectName result other than 0 ends the loop, so a missing status leaves _status
            // null and building the result throws.
            while(true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _status = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return DeleteCustomerMutation.Data.DeleteCustomer(
                status = _status!!
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: DeleteCustomerMutation.Data.DeleteCustomer
        ) {
            writer.name("status")
            StringAdapter.toJson(writer, customScalarAdapters, value.status)
        }
    }
}
