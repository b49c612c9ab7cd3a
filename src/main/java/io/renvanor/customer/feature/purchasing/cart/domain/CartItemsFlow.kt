/*
 * Wraps an upstream flow of cart item lists so that collectors receive only non-empty lists. Empty
 * lists are dropped rather than emitted, so a collector waiting for its first value stays
 * suspended until the cart has items.
 */
package io.renvanor.customer.feature.purchasing.cart.domain

import io.renvanor.customer.common.cart.domain.CartItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CartItemsFlow(private val upstream: Flow<List<CartItem>>) : Flow<List<CartItem>> {

    // Allow only non empty lists to be collected
    override suspend fun collect(collector: FlowCollector<List<CartItem>>) = upstream.collect(NonEmptyListCollector(collector))

    /**
     * Forwards each upstream list unchanged unless it is empty, so [] is skipped while [a] passes
     * through.
     */
    private class NonEmptyListCollector(private val downstream: FlowCollector<List<CartItem>>) : FlowCollector<List<CartItem>> {
        override suspend fun emit(value: List<CartItem>) {
            if (value.isNotEmpty()) downstream.emit(value = value)
        }
    }
}
