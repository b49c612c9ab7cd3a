/*
 * Describes a mutation that starts a proxy session for one order, identified by orderId.
 * serializeVariables writes orderId, the server runs startTwilioProxySession, and
 * StartTwilioProxySessionAdapter parses the reply into Data. The fields of Data come from
 * TwilioSessionFragment, which is spread in OPERATION_DOCUMENT.
 */
package io.renvanor.graphql

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import io.renvanor.graphql.type.Mutation
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import io.renvanor.graphql.adapter.StartTwilioProxySessionAdapter
import io.renvanor.graphql.selections.TwilioSessionSelections

data class StartTwilioProxySessionMutation(
    val orderId: String
) : Mutation<StartTwilioProxySessionMutation.Data> {
    override fun adapter() = ObjectAdapter(StartTwilioProxySessionAdapter, false)

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("orderId")
        // The GraphQL ID! type travels as a plain JSON string, so StringAdapter writes orderId.
        StringAdapter.toJson(writer, customScalarAdapters, orderId)
    }

    override fun rootField() = CompiledField.Builder("data", io.renvanor.graphql.type.Mutation.type)
        .selections(TwilioSessionSelections.startTwilioProxySessionFields)
        .build()

    override fun id() = OPERATION_ID

    override fun document() = OPERATION_DOCUMENT

    override fun name() = "StartTwilioProxySession"

    companion object {
        val OPERATION_ID = "e3664e2ea7e69bc0bf4df1260784b7c3ff88a1f17555cb702f07733cc1da1d24"

        /**
         * $orderId is escaped so Kotlin keeps it literal instead of interpolating the orderId
         * property into the query text.
         */
        private val OPERATION_DOCUMENT = "mutation StartTwilioProxySession(\$orderId: ID!) { startTwilioProxySession(orderId: \$orderId) { __typename ...TwilioSessionFragment } }  fragment TwilioSessionFragment on TwilioSession { riderProxyNumber sessionId }"

    }

    data class Data(
        val startTwilioProxySession: StartTwilioProxySession
    ) : Mutation.Data {
        /**
         * The fragment spread is why __typename is selected. riderProxyNumber and sessionId are
         * both nullable, so a reply may lack either one.
         */
        data class StartTwilioProxySession(
            val __typename: String,
            val riderProxyNumber: String?,
            val sessionId: String?
        )
    }
}
