/*
 * The payment lookup is a root payment field fed by the payment variable. It selects eight result
 * fields that report status, identifiers and any failure reason.
 */
package io.renvanor.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import io.renvanor.graphql.type.PaymentStatus2
import io.renvanor.graphql.type.PaymentType
import io.renvanor.graphql.type.StringType

object PaymentResultSelections {
    /**
     * id, status and userId are non-null. orderId, paymentMethod, redirectUrl, transactionId and
     * failReason may each be null.
     */
    val fields: List<CompiledSelection> = buildList {
        add(CompiledField.Builder("id", StringType.type.notNull()).build())
        add(CompiledField.Builder("orderId", StringType.type).build())
        add(CompiledField.Builder("paymentMethod", StringType.type).build())
        add(CompiledField.Builder("redirectUrl", StringType.type).build())
        add(CompiledField.Builder("transactionId", StringType.type).build())
        add(CompiledField.Builder("status", PaymentStatus2.type.notNull()).build())
        add(CompiledField.Builder("userId", StringType.type.notNull()).build())
        add(CompiledField.Builder("failReason", StringType.type).build())
    }

    val paymentQuery: List<CompiledSelection> = buildList {
        // Unlike the pay root field, this field's type is not wrapped in notNull. The server may
        // therefore return null for the whole object, and its children are then absent.
        add(CompiledField.Builder(
            name = "payment",
            type = PaymentType.type)
            .arguments(listOf(CompiledArgument("payment", CompiledVariable("payment"))))
            .selections(fields)
            .build())
    }
}
