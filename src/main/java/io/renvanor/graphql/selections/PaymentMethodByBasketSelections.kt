/*
 * Builds the basket-based payment method lookup: a root field taking one variable-bound argument,
 * whose children are __typename plus an inline fragment that pulls in the shared payment method
 * selections.
 */
package io.renvanor.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import io.renvanor.graphql.fragment.selections.PaymentMethodSelections
import io.renvanor.graphql.type.StringType
import io.renvanor.graphql.type.UserPaymentMethodDetailsResponse

object PaymentMethodByBasketSelections {
    val fields: List<CompiledSelection> =
        buildList {
            // __typename is selected so the runtime can compare the returned type with the
            // fragment's type condition before applying its selections.
            add(CompiledField.Builder("__typename", StringType.type.notNull()).build())
            // possibleTypes lists only UserPaymentMethodDetailsResponse, the same type as the root
            // field, so the fragment applies whenever that type is returned.
            add(CompiledFragment.Builder(
                typeCondition = "UserPaymentMethodDetailsResponse",
                possibleTypes = buildList { add("UserPaymentMethodDetailsResponse") })
                .selections(PaymentMethodSelections.paymentMethodFields)
                .build())
        }

    val paymentMethodByBasketQuery: List<CompiledSelection> =
        buildList {
            add(CompiledField.Builder(
                name = "paymentMethodByBasket",
                type = UserPaymentMethodDetailsResponse.type.notNull())
                .arguments(listOf(CompiledArgument("paymentMethodByBasket", CompiledVariable("paymentMethodByBasket"))))
                .selections(fields)
                .build())
        }
}
