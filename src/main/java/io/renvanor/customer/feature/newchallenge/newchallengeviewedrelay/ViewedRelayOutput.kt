package io.renvanor.customer.feature.newchallenge.newchallengeviewedrelay

import kotlinx.coroutines.flow.Flow

/**
 * [ViewedRelayOutput] is an interface for getting the [viewedFlow] events from the [ViewedRelay].
 */
interface ViewedRelayOutput {
  /**
   * Each value reaches one collector; concurrent collectors split the values.
   */
  fun viewedFlow(): Flow<Boolean>
}
