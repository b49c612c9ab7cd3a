package io.renvanor.customer.feature.newchallenge.newchallengeviewedrelay

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * [ViewedRelay] is a class that implements [ViewedRelayInput] and [ViewedRelayOutput] to handle
 * the setting and flow of [viewedFlow] events.
 */
/** The name the view models and the component use for [ViewedRelay]. */
typealias NewChallengeViewedRelay = ViewedRelay

class ViewedRelay :
  ViewedRelayInput,
  ViewedRelayOutput {

  /**
   * Holds values sent before collection starts, up to the default buffer size.
   */
  private val viewedChannel = Channel<Boolean>(Channel.BUFFERED)

  override fun viewedFlow(): Flow<Boolean> =
    viewedChannel.receiveAsFlow()

  override suspend fun setViewed(viewed: Boolean) {
    // Never suspends; drops the value when the buffer is full.
    viewedChannel.trySend(viewed)
  }
}
