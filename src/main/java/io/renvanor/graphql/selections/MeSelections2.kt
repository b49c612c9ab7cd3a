/*
 * Reads one order through the me field, which is typed User2. An inline fragment selects order
 * only when the returned __typename is Customer. That order field takes an orderId variable and
 * returns __typename, the Order fragment entry and a non-null id. Lists are declared innermost
 * first so each initializer sees the list it wraps already built.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package io.renvanor.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import io.renvanor.graphql.fragment.selections.OrderSelections
import io.renvanor.graphql.type.IDType
import io.renvanor.graphql.type.Order
import io.renvanor.graphql.type.StringType
import io.renvanor.graphql.type.User2

object MeSelections2 {

    @JvmField
    val orderIdSelections: List<CompiledSelection> = listOf(
        CompiledField("__typename", StringType.type.notNull(), null, emptyList(), emptyList(), emptyList()),
        androidx.compose.animation.a.d(
            OrderSelections.orderFields,
            "selections",
            "Order",
            listOf("Order"),
            emptyList(),
            OrderSelections.orderFields
        ),
        CompiledField("id", IDType.type.notNull(), null, emptyList(), emptyList(), emptyList()),
    )

    /**
     * order is non-null and filtered by the orderId operation variable.
     */
    @JvmField
    val orderSelections: List<CompiledSelection> = listOf(
        CompiledField(
            "order",
            Order.type.notNull(),
            null,
            emptyList(),
            listOf(CompiledArgument("orderId", CompiledVariable("orderId"))),
            orderIdSelections
        ),
    )

    /**
     * The inline fragment has type condition Customer and lists only Customer as a possible type.
     * For any other User2 type the order field is not selected, and __typename is the value the
     * type check uses.
     */
    @JvmField
    val customerSelections: List<CompiledSelection> = listOf(
        CompiledField("__typename", StringType.type.notNull(), null, emptyList(), emptyList(), emptyList()),
        CompiledFragment("Customer", listOf("Customer"), emptyList(), orderSelections),
    )

    @JvmField
    val meSelections: List<CompiledSelection> = listOf(
        CompiledField("me", User2.type.notNull(), null, emptyList(), emptyList(), customerSelections)
    )

}
