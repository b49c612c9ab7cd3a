/*
 * Exposes a firstOrder flag. The nested Score tracks completedSteps against totalSteps.
 */
package io.renvanor.graphql.fragment

interface Ranks {
  val firstOrder: Boolean

  interface Score {
    val id: String
    val name: String?
    val totalSteps: Int
    val completedSteps: Int
  }
}
