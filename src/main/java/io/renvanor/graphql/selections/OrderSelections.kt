/*
 * Assembles compiled selections for reading the current user's orders. me selects a Customer
 * fragment. That fragment selects orders with filter and paginationInput variables, and orders in
 * turn selects order summaries and pagination counts. The lists are built leaf first and the
 * object sets properties in source order, so each must stay above the list that nests it.
 */
package io.renvanor.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import io.renvanor.graphql.fragment.selections.OrderFragmentSelections
import io.renvanor.graphql.type.IDType
import io.renvanor.graphql.type.NonNegativeInt
import io.renvanor.graphql.type.Order
import io.renvanor.graphql.type.OrdersPaginatedResultType
import io.renvanor.graphql.type.PaginationType
import io.renvanor.graphql.type.StringType
import io.renvanor.graphql.type.User2

object OrderSelections {
  /**
   * __typename lets the Order fragment be matched; the shared order fragment selections are
   * applied, and id is also selected at this level.
   */
  val orderSummaryFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = StringType.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Order",
      possibleTypes = listOf("Order")
    ).selections(OrderFragmentSelections.__selections)
      .build(),
    CompiledField.Builder(
      name = "id",
      type = IDType.type.notNull()
    ).build()
  )

  val paginationFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "totalItems",
      type = NonNegativeInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "size",
      type = NonNegativeInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "page",
      type = NonNegativeInt.type.notNull()
    ).build()
  )

  /**
   * items is Order.notNull().list().notNull(): both the list and every element are non-null, so no
   * orders can only arrive as an empty list.
   */
  val orderListFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "items",
      type = Order.type.notNull().list().notNull()
    ).selections(orderSummaryFields)
      .build(),
    CompiledField.Builder(
      name = "pagination",
      type = PaginationType.type.notNull()
    ).selections(paginationFields)
      .build()
  )

  /**
   * orders has no notNull, so it may be null. Both arguments resolve by name from the operation's
   * variables when it runs.
   */
  val ordersFields: List<CompiledSelection> = listOf(CompiledField.Builder(
    name = "orders",
    type = OrdersPaginatedResultType.type
  ).arguments(listOf(CompiledArgument(
    name = "filter",
    value = CompiledVariable("filter")
  ),
    CompiledArgument(
      name = "paginationInput",
      value = CompiledVariable("paginationInput")
    )))
    .selections(orderListFields)
    .build(),
  )

  /**
   * The Customer fragment applies only when the __typename returned for me is Customer. For any
   * other type, orders is not selected.
   */
  val customerOrdersFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = StringType.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Customer",
      possibleTypes = listOf("Customer")
    ).selections(ordersFields)
      .build()
  )

  val meFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "me",
      type = User2.type.notNull()
    ).selections(customerOrdersFields)
      .build(),
  )
}
