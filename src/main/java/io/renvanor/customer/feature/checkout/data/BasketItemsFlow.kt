/*
 * Adapts a flow of cart entity lists into basket request items, mapping each entity's id to
 * productId and its count to quantity, and re-emitting every list as it arrives.
 */
package io.renvanor.customer.feature.checkout.data

import io.renvanor.customer.database.model.CartItemEntity
import io.renvanor.customer.feature.checkout.domain.BasketRequestItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BasketItemsFlow(
    private val upstream: Flow<List<CartItemEntity>>,
    private val repository: CheckoutRepositoryImpl
) : Flow<List<BasketRequestItem>> {

    /**
     * Collection is cold, so each collector starts its own upstream collection; an empty cart list
     * emits an empty item list.
     */
    override suspend fun collect(collector: FlowCollector<List<BasketRequestItem>>) {
        upstream.collect { entities ->
            val items = entities.map {
                BasketRequestItem(
                    productId = it.id,
                    quantity  = it.count
                )
            }
            collector.emit(items)
        }
    }
}
