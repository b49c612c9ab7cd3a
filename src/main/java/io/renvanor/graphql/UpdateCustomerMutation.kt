/*
 * Describes the UpdateCustomer GraphQL mutation. It sends an UpdateCustomerInput and receives the
 * customer's updated profile: identifier, phone, names, email and two optional Boolean flags.
 * serializeVariables writes the input under the input variable, and adapter() parses the reply
 * into Data, following the selections from rootField().
 */
package io.renvanor.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import io.renvanor.graphql.adapter.UpdateCustomerAdapter
import io.renvanor.graphql.selections.UpdateCustomerSelections
import io.renvanor.graphql.type.Mutation
import io.renvanor.graphql.type.UpdateCustomerInput
import io.renvanor.graphql.type.adapter.UserInputAdapter
import java.io.IOException

data class UpdateCustomerMutation(
    val input: UpdateCustomerInput
): io.renvanor.graphql.type.Mutation<UpdateCustomerMutation.Data> {
    override fun adapter(): Adapter<Data> {
        return ObjectAdapter(UpdateCustomerAdapter, false)
    }

    @Throws(IOException::class)
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name(Key)
        writer.beginObject()
        // The input's fields are written between beginObject and endObject, so the value under Key
        // is a single JSON object.
        UserInputAdapter.toJson(writer, customScalarAdapters, this.input)
        writer.endObject()
    }

    override fun rootField(): CompiledField {
        return CompiledField.Builder(
            name = "data",
            type = Mutation.type
        )
            .selections(selections = UpdateCustomerSelections.updateCustomerQuery)
            .build()
    }

    override fun name(): String {
        return "UpdateCustomer"
    }

    override fun document(): String {
        return UpdateCustomer
    }

    override fun id(): String {
        return OperationId
    }

    data class Data(
        val updateCustomer: UpdateCustomer
    ): io.renvanor.graphql.type.Mutation.Data {

        data class UpdateCustomer(
            val userUid: String,
            val phoneNumber: String?,
            val firstName: String?,
            val lastName: String?,
            val email: String?,
            val isSubscribe: Boolean?,
            val isSurvey: Boolean?
        )

    }

    private companion object {
        const val Key = "input"
        /**
         * Returned by id() as an identifier for the operation, an alternative to sending the full
         * document text.
         */
        const val OperationId = "174cee798e0e168dd53ab6844afdcf8e852cf5fccc9e1f1d9e1e55293fa3a0bc"
        val UpdateCustomer: String = "mutation UpdateCustomer(\$input: UpdateCustomerInput!) { updateCustomer(input: \$input) { userUid phoneNumber firstName lastName email isSubscribe isSurvey } }"
    }
}
