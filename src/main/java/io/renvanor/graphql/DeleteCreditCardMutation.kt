/*
 * Describes the DeleteCreditCard GraphQL mutation. It carries one DeleteCreditCardInput, writes it
 * as the request variable, and reads back a Data holding a single Boolean result. The client pairs
 * the variables written by serializeVariables with the text from document() or the identifier from
 * id(). It then parses the response through adapter(), using the field tree from rootField().
 */
package io.renvanor.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import io.renvanor.graphql.adapter.DeleteCreditCardQueryAdapter
import io.renvanor.graphql.selections.DeleteCreditCardSelections
import io.renvanor.graphql.type.DeleteCreditCardInput
import io.renvanor.graphql.type.Mutation
import io.renvanor.graphql.type.adapter.CreditCardStoreInputAdapter
import java.io.IOException

data class DeleteCreditCardMutation(
    val deleteCreditCardInput: DeleteCreditCardInput
): io.renvanor.graphql.type.Mutation<DeleteCreditCardMutation.Data> {
    override fun adapter(): Adapter<Data> {
        // Wraps the response adapter with buffering off (the false flag), so fields are read
        // straight from the stream in order.
        return ObjectAdapter(DeleteCreditCardQueryAdapter, false)
    }

    @Throws(IOException::class)
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // Key must match the $deleteCreditCardInput variable in the document text, or the server
        // cannot bind the input.
        writer.name(Key)
        writer.beginObject()
        CreditCardStoreInputAdapter.toJson(writer, customScalarAdapters, this.deleteCreditCardInput)
        writer.endObject()
    }

    override fun rootField(): CompiledField {
        return CompiledField.Builder(
            name = "data",
            type = Mutation.type
        )
            .selections(selections = DeleteCreditCardSelections.deleteCreditCardQuery)
            .build()
    }

    override fun name(): String {
        // Must equal the operation name written inside the document string.
        return "DeleteCreditCard"
    }

    override fun document(): String {
        return DeleteCreditCard
    }

    override fun id(): String {
        return OperationId
    }

    data class Data(
        val deleteCreditCard: DeleteCreditCard
    ): io.renvanor.graphql.type.Mutation.Data {

        data class DeleteCreditCard(
            val result: Boolean
        )

    }

    private companion object {
        const val Key = "deleteCreditCardInput"
        const val OperationId = "3a2f73f286a594cfea98dff4640d68873503ffc4636f17cdb2a979d53a49fdf9"
        val DeleteCreditCard: String = "mutation DeleteCreditCard(\$deleteCreditCardInput: DeleteCreditCardInput!) { deleteCreditCard(deleteCreditCardInput: \$deleteCreditCardInput) { result } }"
    }
}
