package io.renvanor.customer.feature.orders.domain

import io.renvanor.customer.feature.postorder.domain.OrderDomainModel
import io.renvanor.network.model.Result

/**
 * The customer's latest orders; ApolloOrdersRepository reads them over GraphQL.
 */
interface OrderRepository {
    suspend fun fetchOrders(isInitialLoad: Boolean): Result<List<OrderDomainModel>>
}
