/*
 * Describes the Payment GraphQL query, which looks up one payment by a PaymentStatusInput. It
 * returns the payment's identifiers, status, redirect URL and failure reason. serializeVariables
 * writes the input under the payment variable, and the document text or id() identifies the
 * operation to the server. adapter() and rootField() then turn the response into Data.
 */
package io.renvanor.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import io.renvanor.graphql.adapter.PaymentAdapter
import io.renvanor.graphql.selections.PaymentResultSelections
import io.renvanor.graphql.type.PaymentStatus2
import io.renvanor.graphql.type.PaymentStatusInput
import io.renvanor.graphql.type.QueryType
import io.renvanor.graphql.type.adapter.PaymentInputAdapter
import java.io.IOException

data class PaymentQuery(
    val payment: PaymentStatusInput
): Query<PaymentQuery.Data> {
    override fun adapter(): Adapter<Data> {
        return ObjectAdapter(PaymentAdapter, false)
    }

    @Throws(IOException::class)
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // Key "payment" names the $payment variable in the document; the field argument happens to
        // share the name.
        writer.name(Key)
        writer.beginObject()
        PaymentInputAdapter.toJson(writer, customScalarAdapters, this.payment)
        writer.endObject()
    }

    override fun rootField(): CompiledField {
        return CompiledField.Builder(
            name = "data",
            type = QueryType.type
        )
            .selections(selections = PaymentResultSelections.paymentQuery)
            .build()
    }

    override fun name(): String {
        return "Payment"
    }

    override fun document(): String {
        return Payment
    }

    override fun id(): String {
        return OperationId
    }

    data class Data(
        val payment: Payment?
    ): Query.Data {

        data class Payment(
            val id: String,
            val orderId: String?,
            val paymentMethod: String?,
            val redirectUrl: String?,
            val transactionId: String?,
            val status: PaymentStatus2,
            val userId: String,
            val failReason: String?
        )

    }

    private companion object {
        const val Key = "payment"
        const val OperationId = "7b951642286ff0e1050f1e9d1eefcf50d200936d5221d51e17ebb989ce3c0d7e"
        val Payment: String = "query Payment(\$payment: PaymentStatusInput!) { payment(payment: \$payment) { id orderId paymentMethod redirectUrl transactionId status userId failReason } }"
    }
}
