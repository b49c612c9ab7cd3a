/*
 * Describes the userPendingOrders query: the root field takes the pendingOrders variable and
 * returns a non-null list of non-null orders, each with its id, basketId, __typename and an
 * optional payment. Unlike the other queries here, the order fields are listed directly rather
 * than through a fragment, and __typename is a plain field of the order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package io.renvanor.graphql.selections

import com.apollographql.apollo3.api.notNull
import io.renvanor.graphql.type.IDType
import io.renvanor.graphql.type.Order
import io.renvanor.graphql.type.OrderPayment
import io.renvanor.graphql.type.PaymentMethod
import io.renvanor.graphql.type.StringType

// Compiled selection sets of the userPendingOrders operation.
object UserPendingOrdersSelections {
    /**
     * Both payment and its type are nullable. An order without payment data reads as payment =
     * null, and a payment without a method reads as type = null.
     */
    @JvmField
    val __typeFields: List<com.apollographql.apollo3.api.CompiledSelection> = listOf(
        com.apollographql.apollo3.api.CompiledField("type", PaymentMethod.type, null, emptyList(), emptyList(),
          emptyList())
    )

    @JvmField
    val __pendingOrderFields: List<com.apollographql.apollo3.api.CompiledSelection> = listOf(
        com.apollographql.apollo3.api.CompiledField("payment", OrderPayment.type, null, emptyList(), emptyList(),
          __typeFields),
        com.apollographql.apollo3.api.CompiledField("id", IDType.type.notNull(), null, emptyList(), emptyList(),
          emptyList()),
        com.apollographql.apollo3.api.CompiledField("basketId", StringType.type.notNull(), null, emptyList(),
          emptyList(), emptyList()),
        com.apollographql.apollo3.api.CompiledField("__typename", StringType.type.notNull(), null, emptyList(),
          emptyList(), emptyList())
    )

    @JvmField
    val __userPendingOrdersFields: List<com.apollographql.apollo3.api.CompiledSelection> = listOf(
        com.apollographql.apollo3.api.CompiledField("userPendingOrders",
          com.apollographql.apollo3.api.CompiledListType(
            Order.type.notNull()
          ).notNull(), null, emptyList(),
          listOf(
            com.apollographql.apollo3.api.CompiledArgument("pendingOrders",
              com.apollographql.apollo3.api.CompiledVariable("pendingOrders"))
          ), __pendingOrderFields)
    )
}
