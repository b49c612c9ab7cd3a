/*
 * Passes order ids from a sender to a flow through a buffered channel. Each id reaches one
 * collector, and send suspends while the buffer is full.
 */
package io.renvanor.customer.feature.purchasing.order.ordercreationrelay

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

class OrderCreationRelay : OrderCreationSource, OrderCreationSender {
  private val orderChannel = Channel<String>(Channel.BUFFERED)

  override suspend fun send(orderId: String) {
    orderChannel.send(orderId)
  }

  override fun asFlow(): Flow<String> = orderChannel.receiveAsFlow()
}
