/*
 * Whether this is the customer's first order, plus optional challenges with their step counts.
 */
package io.renvanor.graphql.fragment

interface CustomerOrderDataFragment {
  val firstOrder: Boolean
  val challenges: List<Challenge>?

  interface Challenge {
    val id: String
    val name: String?
    val totalSteps: Int
    val completedSteps: Int
  }
}
