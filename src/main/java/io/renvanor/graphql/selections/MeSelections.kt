/*
 * Describes, as Apollo compiled selections, the me field narrowed to a single order. me returns a
 * User2, and its id and order(orderId) are read only when its __typename is "Customer". The order
 * itself is read through the shared order fragment plus its id. Properties run from the deepest
 * selection up to meQuery, because object properties initialize from top to bottom and each one
 * refers to those before it.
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
import io.renvanor.graphql.type.User2

internal object MeSelections {
  /**
   * id is outside the Order fragment, so it is read even when the fragment does not apply.
   */
  private val orderSelections: List<CompiledSelection> = listOf(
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
   * These fields sit inside the Customer fragment, so for any other User2 type neither id nor
   * order is read. order takes the orderId variable and is non-null.
   */
  private val orderFieldsSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "id",
            type = IDType.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "order",
            type = Order.type.notNull()
        ).selections(orderSelections).arguments(listOf(CompiledArgument("orderId", CompiledVariable("orderId")))).build(),
    )

  private val customerSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = StringType.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "Customer",
            possibleTypes = listOf("Customer")
        ).selections(orderFieldsSelections).build(),
    )

  /**
   * The root field is non-null and has no arguments. Its only variable, orderId, is used two
   * levels down.
   */
  internal val meQuery: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "me",
            type = User2.type.notNull()
        ).selections(customerSelections).build(),
    )
}
