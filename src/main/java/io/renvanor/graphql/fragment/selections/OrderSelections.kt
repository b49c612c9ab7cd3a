/*
 * Defines the selection tree for an order. orderFields holds scalar status and timing fields plus
 * three object fields, each pointing at a sub-selection declared earlier in the object. The
 * contact and post-order-state sub-selections select __typename and then a fragment whose fields
 * come from NameSelections or OrderStatusSelections. The ETA range uses plain from and to fields
 * instead. Properties initialize top to bottom, so a forward reference would see null.
 */
package io.renvanor.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import io.renvanor.graphql.type.BooleanType
import io.renvanor.graphql.type.ContactType
import io.renvanor.graphql.type.DateTimeType
import io.renvanor.graphql.type.IDType
import io.renvanor.graphql.type.InstantTimeRangeType
import io.renvanor.graphql.type.OrderState
import io.renvanor.graphql.type.PostOrderState
import io.renvanor.graphql.type.StringType

object OrderSelections {
    /**
     * Applied only when the nullable mainRiderContact is present in the data.
     */
    @JvmField
    val contactSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", StringType.type.notNull()).build(),
        CompiledFragment.Builder("Contact", listOf("Contact"))
            .selections(NameSelections.selections)
            .build()
    )

    @JvmField
    val postOrderStateSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", StringType.type.notNull()).build(),
        CompiledFragment.Builder("PostOrderState", listOf("PostOrderState"))
            .selections(OrderStatusSelections.selections)
            .build()
    )

    /**
     * Both bounds are nullable DateTime values, so a present etaRange may still lack from, to or
     * both.
     */
    @JvmField
    val routeFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("from", DateTimeType.type).build(),
        CompiledField.Builder("to", DateTimeType.type).build()
    )

    /**
     * postOrderStates is [PostOrderState!]!, so it may be empty but never null or hold null
     * elements. createdOn is nullable; promisedBy is not.
     */
    @JvmField
    val orderFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("id", IDType.type.notNull()).build(),
        CompiledField.Builder("isCancelableByCustomer", BooleanType.type.notNull()).build(),
        CompiledField.Builder("state", OrderState.type.notNull()).build(),
        CompiledField.Builder("createdOn", DateTimeType.type).build(),
        CompiledField.Builder("promisedBy", DateTimeType.type.notNull()).build(),
        CompiledField.Builder("mainRiderContact", ContactType.type)
            .selections(contactSelections)
            .build(),
        CompiledField.Builder("postOrderStates", PostOrderState.type.notNull().list().notNull())
            .selections(postOrderStateSelections)
            .build(),
        CompiledField.Builder("etaRange", InstantTimeRangeType.type)
            .selections(routeFields)
            .build(),
        CompiledField.Builder("canceledByCustomer", BooleanType.type).build(),
        CompiledField.Builder("__typename", StringType.type.notNull()).build()
    )
}
