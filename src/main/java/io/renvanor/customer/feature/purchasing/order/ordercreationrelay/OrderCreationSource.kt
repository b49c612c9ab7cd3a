package io.renvanor.customer.feature.purchasing.order.ordercreationrelay

import kotlinx.coroutines.flow.Flow

/**
 * Read side: all collectors share one channel, so each id is consumed once.
 */
interface OrderCreationSource {
  fun asFlow(): Flow<String>
}

/** The home container view model's name for the order-creation source. */
typealias PendingOrderRelay = OrderCreationSource
