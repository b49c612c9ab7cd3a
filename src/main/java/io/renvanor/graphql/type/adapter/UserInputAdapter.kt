/*
 * Serializes an UpdateCustomerInput whose nine fields are all Optional, writing each one only when
 * Present. The payload therefore carries only the fields the caller set. Seven fields are strings
 * and two, isSubscribe and isSurvey, are booleans, and all follow the same omit-or-write rule.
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
import io.renvanor.graphql.type.UpdateCustomerInput

object UserInputAdapter : Adapter<UpdateCustomerInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateCustomerInput = throw IllegalStateException("Input type used in output position")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateCustomerInput) {
        // Present(null) sends an explicit null for email, which differs from Absent, where the key
        // does not appear at all.
        if (value.email is Optional.Present) {
            writer.name("email")
            NullableStringAdapter.present()
                    .toJson(writer, customScalarAdapters, value.email)
        }

        if (value.firstName is Optional.Present) {
            writer.name("firstName")
            NullableStringAdapter.present()
                    .toJson(writer, customScalarAdapters, value.firstName)
        }

        // For example, with isSubscribe = Present(false) and every other field Absent, the only
        // pair written is "isSubscribe": false.
        if (value.isSubscribe is Optional.Present) {
            writer.name("isSubscribe")
            NullableBooleanAdapter.present()
                    .toJson(writer, customScalarAdapters, value.isSubscribe)
        }

        if (value.isSurvey is Optional.Present) {
            writer.name("isSurvey")
            NullableBooleanAdapter.present()
                    .toJson(writer, customScalarAdapters, value.isSurvey)
        }

        if (value.lastName is Optional.Present) {
            writer.name("lastName")
            NullableStringAdapter.present()
                    .toJson(writer, customScalarAdapters, value.lastName)
        }

        // name is written independently of firstName and lastName; this adapter does not combine
        // them or derive one from the others.
        if (value.name is Optional.Present) {
            writer.name("name")
            NullableStringAdapter.present()
                    .toJson(writer, customScalarAdapters, value.name)
        }

        if (value.phoneNumber is Optional.Present) {
            writer.name("phoneNumber")
            NullableStringAdapter.present()
                    .toJson(writer, customScalarAdapters, value.phoneNumber)
        }

        if (value.photoURL is Optional.Present) {
            writer.name("photoURL")
            NullableStringAdapter.present()
                    .toJson(writer, customScalarAdapters, value.photoURL)
        }

        // Keys appear in the order of these blocks, with userUid always last when it is Present.
        if (value.userUid is Optional.Present) {
            writer.name("userUid")
            NullableStringAdapter.present()
                    .toJson(writer, customScalarAdapters, value.userUid)
        }
    }
}
