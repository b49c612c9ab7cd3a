/*
 * One post-order state with optional start and completion instants.
 */
package io.renvanor.graphql.fragment

interface PostOrderStateFragment {
  val startedOn: java.time.Instant?
  val completedOn: java.time.Instant?
  val orderState: io.renvanor.graphql.type.PostOrderStateEnum
}
