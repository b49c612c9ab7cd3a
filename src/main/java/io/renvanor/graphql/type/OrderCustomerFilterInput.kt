/*
 * Filters orders by an optional activity state and an optional list of order states.
 */
package io.renvanor.graphql.type

import com.apollographql.apollo3.api.Optional

data class OrderCustomerFilterInput(
  val activityState: Optional<ActivityState?> = Optional.Absent,
  val states: Optional<List<OrderState>?> = Optional.Absent,
)
