/*
 * The pay operation is a non-null root pay field fed by the payment variable, selecting ten
 * payment fields that include redirect details and a failure reason. The field list is nested
 * under pay as its child selections, so it is declared first and is already initialized when
 * payQuery reads it.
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

object PayPaymentSelections {
    /**
     * Only id, status and userId are non-null. The redirect fields, orderId, paymentMethod,
     * transactionId and failReason are nullable, so readers must allow any of them to be absent.
     */
    val fields: List<CompiledSelection> = buildList {
        add(CompiledField.Builder("failReason", StringType.type).build())
        add(CompiledField.Builder("id", StringType.type.notNull()).build())
        add(CompiledField.Builder("orderId", StringType.type).build())
        add(CompiledField.Builder("redirectUrl", StringType.type).build())
        add(CompiledField.Builder("redirectData", StringType.type).build())
        add(CompiledField.Builder("redirectMethod", StringType.type).build())
        add(CompiledField.Builder("paymentMethod", StringType.type).build())
        add(CompiledField.Builder("status", PaymentStatus2.type.notNull()).build())
        add(CompiledField.Builder("transactionId", StringType.type).build())
        add(CompiledField.Builder("userId", StringType.type.notNull()).build())
    }

    val payQuery: List<CompiledSelection> = buildList {
        add(CompiledField.Builder("pay", PaymentType.type.notNull())
            .arguments(listOf(CompiledArgument("payment", CompiledVariable("payment"))))
            .selections(fields)
            .build())
    }
}
