/*
 * Serializes a DeleteCustomerInput whose two fields, isTemporaryUser and userUid, are both
 * Optional. An input with both fields Absent therefore produces only the caller's empty braces.
 * Reading throws IllegalStateException.
 */
package io.renvanor.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import io.renvanor.graphql.type.DeleteCustomerInput

object TemporaryUserInputAdapter : Adapter<DeleteCustomerInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteCustomerInput = throw IllegalStateException("Input type used in output position")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteCustomerInput) {
        // A Boolean field keeps three states on the wire: Absent omits the key, Present(null)
        // writes null, and Present(true or false) writes the literal.
        if (value.isTemporaryUser is Optional.Present) {
            writer.name("isTemporaryUser")
            NullableBooleanAdapter.present()
                    .toJson(writer, customScalarAdapters, value.isTemporaryUser)
        }

        if (value.userUid is Optional.Present) {
            writer.name("userUid")
            NullableStringAdapter.present()
                    .toJson(writer, customScalarAdapters, value.userUid)
        }
    }
}
