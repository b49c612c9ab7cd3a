/*
 * Returns the first order of an initial-load fetch, or null when the fetch fails or yields no
 * orders, so errors never reach the caller.
 */
package io.renvanor.customer.feature.orders.data

import io.renvanor.customer.feature.orders.domain.OrderRepository
import io.renvanor.customer.feature.postorder.domain.OrderDomainModel
import io.renvanor.network.model.Result

class GetLatestOrderUseCase(private val ordersRepository: OrderRepository) {
    suspend operator fun invoke(): OrderDomainModel? {
        return when (val result = ordersRepository.fetchOrders(true)) {
            is Result.Success -> result.value.firstOrNull()
            is Result.Error -> null
        }
    }
}
