/*
 * Fetches the customer's latest order from the given order repository.
 */
package io.renvanor.customer.feature.orders.data

import io.renvanor.customer.feature.orders.domain.OrderRepository
import io.renvanor.customer.feature.postorder.domain.OrderDomainModel

/**
 * The customer's latest order, through GetLatestOrderUseCase.
 */
class OrdersRepository(private val orderRepository: OrderRepository) {
    /**
     * A new use case is built for each call, and its nullable result is returned unchanged.
     */
    suspend fun getLatestOrder(): OrderDomainModel? = GetLatestOrderUseCase(orderRepository)()
}
