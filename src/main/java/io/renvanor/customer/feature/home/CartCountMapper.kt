/*
 * Turns each cart list into the sum of its item counts and forwards it downstream; an empty cart
 * emits 0.
 */
package io.renvanor.customer.feature.home

import kotlinx.coroutines.flow.FlowCollector
import io.renvanor.customer.common.cart.domain.CartItem

class CartCountMapper<T>(
    private val downstream: FlowCollector<Int>,
) : FlowCollector<List<CartItem>> {
    override suspend fun emit(value: List<CartItem>) {
        downstream.emit(value.sumOf { it.count })
    }
}
