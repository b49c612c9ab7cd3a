/*
 * Maps query data to a list of domain orders. The repository's requireOrders throws when the order
 * list is absent, and f is applied to every item.
 */
package io.renvanor.customer.feature.orders.data

import coil.f
import io.renvanor.customer.feature.postorder.domain.OrderDomainModel
import io.renvanor.graphql.OrdersQuery

class OrderListMapper(
    private val repo: ApolloOrdersRepository
) : (OrdersQuery.Data?) -> List<OrderDomainModel> {
    override fun invoke(data: OrdersQuery.Data?): List<OrderDomainModel> {
        return repo.requireOrders(data).items
            .map { order -> order.f() }
    }
}
