/*
 * Holds one challenge's timing, step progress, reward and minimum basket value, and derives
 * whether it is finished from its step counts.
 */
package io.renvanor.customer.feature.newchallenge.domain.model

import io.renvanor.graphql.type.ChallengeType

data class Challenge(
  val id: String,
  val name: String,
  val description: String?,
  val type: ChallengeType,
  val isActive: Boolean,
  val startDate: Long,
  val endDate: Long,
  val totalSteps: Int,
  val completedSteps: Int,
  val infoLines: List<String>?,
  val termsAndConditionsLink: String,
  val reward: Reward,
  val minBasketValueFormatted: String,
  val minBasketValue: Double,
) {
  /**
   * True only when the two counts are equal, so 3 of 3 steps is completed and 2 of 3 is not.
   */
  val isCompleted: Boolean
    get() = totalSteps == completedSteps
}
