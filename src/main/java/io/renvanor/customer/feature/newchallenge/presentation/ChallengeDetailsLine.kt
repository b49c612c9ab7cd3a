package io.renvanor.customer.feature.newchallenge.presentation

/**
 * Holds two display strings; neither is optional.
 */
data class ChallengeDetailsLine(
  val description: String,
  val highlight: String,
)
