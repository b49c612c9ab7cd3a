/*
 * Selects two non-null lists, availablePaymentMethods and storedCreditCards. The runtime matches
 * each element's __typename against a fragment and then gives the element that fragment's fields,
 * taken from another selections object.
 */
package io.renvanor.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import io.renvanor.graphql.type.CreditCard
import io.renvanor.graphql.type.PaymentMethodDetailsType
import io.renvanor.graphql.type.StringType

object PaymentMethodSelections {
    /**
     * The PaymentMethodDetails fragment takes its fields from
     * DeliveryOptionSelections.deliveryOptionSelections.
     */
    @JvmField
    val paymentMethodDetailsSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", StringType.type.notNull()).build(),
        CompiledFragment.Builder("PaymentMethodDetails", listOf("PaymentMethodDetails"))
            .selections(DeliveryOptionSelections.deliveryOptionSelections)
            .build()
    )

    /**
     * Refers to CreditCardSelections by its full name in io.renvanor.graphql.selections, a package
     * outside this fragment.selections one.
     */
    @JvmField
    val creditCardSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", StringType.type.notNull()).build(),
        CompiledFragment.Builder("CreditCard", listOf("CreditCard"))
            .selections(io.renvanor.graphql.selections.CreditCardSelections.fields)
            .build()
    )

    /**
     * Both lists are typed [T!]!, so either may be empty, but neither the list nor its elements
     * may be null.
     */
    @JvmField
    val paymentMethodFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("availablePaymentMethods", PaymentMethodDetailsType.type.notNull().list().notNull())
            .selections(paymentMethodDetailsSelections)
            .build(),
        CompiledField.Builder("storedCreditCards", CreditCard.type.notNull().list().notNull())
            .selections(creditCardSelections)
            .build()
    )
}
