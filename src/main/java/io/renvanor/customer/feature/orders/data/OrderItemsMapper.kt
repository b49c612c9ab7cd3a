/*
 * Maps query data to domain orders. requireOrders supplies the order list, throwing when it is
 * missing, and each item is passed through f.
 */
package io.renvanor.customer.feature.orders.data

import coil.f
import io.renvanor.customer.feature.postorder.domain.OrderDomainModel
import io.renvanor.graphql.OrdersQuery

class OrderItemsMapper(
    private val repository: ApolloOrdersRepository
) : (OrdersQuery.Data?) -> List<OrderDomainModel> {
    override fun invoke(data: OrdersQuery.Data?): List<OrderDomainModel> {
        return repository.requireOrders(data).items
            .map { item -> item.f() }
    }
}
