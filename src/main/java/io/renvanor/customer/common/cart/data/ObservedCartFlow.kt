package io.renvanor.customer.common.cart.data

import io.renvanor.customer.common.cart.domain.CartItem
import kotlinx.coroutines.flow.Flow

/**
 * The cart's product ids and counts in the order they were added, re-emitted on every change.
 */
class ObservedCartFlow(upstream: Flow<List<CartItem>>) : Flow<List<CartItem>> by upstream
