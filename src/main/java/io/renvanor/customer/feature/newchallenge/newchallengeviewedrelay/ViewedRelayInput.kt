package io.renvanor.customer.feature.newchallenge.newchallengeviewedrelay

/**
 * [ViewedRelayInput] is an interface for inputting the [viewedFlow] events into the
 * [ViewedRelay].
 */
interface ViewedRelayInput {
  /**
   * ViewedRelay does not suspend here; a full buffer drops the value.
   */
  suspend fun setViewed(viewed: Boolean)
}
