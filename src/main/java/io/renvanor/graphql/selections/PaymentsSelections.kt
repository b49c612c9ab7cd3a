/*
 * The payments call is a root payments field that takes the purchaseOrderParam variable and
 * selects one non-null payment string from the returned legacy payment object.
 */
package io.renvanor.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import io.renvanor.graphql.type.LegacyPaymentType
import io.renvanor.graphql.type.StringType

object PaymentsSelections {
    val fields: List<CompiledSelection> = buildList {
        add(CompiledField.Builder("payment", StringType.type.notNull()).build())
    }

    val paymentsQuery: List<CompiledSelection> =
        buildList {
        // The argument and variable names match, so the operation's variables must supply
        // purchaseOrderParam for this argument to get a value.
        add(CompiledField.Builder("payments", LegacyPaymentType.type.notNull())
            .arguments(listOf(CompiledArgument("purchaseOrderParam", CompiledVariable("purchaseOrderParam"))))
            .selections(fields)
            .build()
        )
        }
}
