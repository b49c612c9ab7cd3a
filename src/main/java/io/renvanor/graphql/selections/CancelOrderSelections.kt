/*
 * Describes, as Apollo compiled selections, the result of cancelOrderByCustomer. That result is
 * the order named by the orderId variable, read through the shared order fragment together with
 * its id.
 */
package io.renvanor.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import io.renvanor.graphql.fragment.selections.OrderFragmentSelections
import io.renvanor.graphql.type.IDType
import io.renvanor.graphql.type.Order
import io.renvanor.graphql.type.StringType

internal object CancelOrderSelections {
  /**
   * id sits outside the fragment, so it is read whether or not __typename matches "Order".
   */
  private val orderCancelSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = StringType.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "Order",
            possibleTypes = listOf("Order")
        ).selections(OrderFragmentSelections.__selections).build(),
        CompiledField.Builder(
            name = "id",
            type = IDType.type.notNull()
        ).build(),
    )

  /**
   * This is declared after orderCancelSelections because object properties initialize in order.
   * The field returns a non-null Order, and its one argument is bound to the orderId variable.
   */
  internal val cancelOrderQuery: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "cancelOrderByCustomer",
            type = Order.type.notNull()
        ).selections(orderCancelSelections).arguments(listOf(CompiledArgument("orderId", CompiledVariable("orderId")))).build(),
    )
}
