/*
 * The store-based payment method lookup returns a list of payment method details. Each item is
 * read through __typename and an inline fragment that carries the delivery option selections.
 */
package io.renvanor.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import io.renvanor.graphql.fragment.selections.DeliveryOptionSelections
import io.renvanor.graphql.type.PaymentMethodDetailsType
import io.renvanor.graphql.type.StringType

object PaymentMethodByStoreSelections {
    val fields: List<CompiledSelection> =
        buildList {
            add(CompiledField.Builder("__typename", StringType.type.notNull()).build())
            add(CompiledFragment.Builder(
                typeCondition = "PaymentMethodDetails",
                possibleTypes = buildList { add("PaymentMethodDetails") })
                .selections(DeliveryOptionSelections.deliveryOptionSelections)
                .build())
        }

    val paymentMethodByStoreQuery: List<CompiledSelection> =
        buildList {
            // Wrapping order matters here. notNull, then list, then notNull gives a non-null list
            // whose elements are also non-null, so neither the list nor any entry may be null. The
            // schema argument is paymentMethodByStore, while its value comes from the variable
            // named paymentMethodByStoreInput.
            add(CompiledField.Builder(
                name = "paymentMethodByStore",
                type = PaymentMethodDetailsType.type.notNull().list().notNull())
                .arguments(listOf(CompiledArgument("paymentMethodByStore", CompiledVariable("paymentMethodByStoreInput"))))
                .selections(fields)
                .build())
        }
}
