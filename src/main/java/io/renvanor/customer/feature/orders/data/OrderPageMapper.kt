/*
 * Maps query data to one page of orders and keeps the server's pagination next to the items, so
 * the paging source can compute its next key. requireOrders throws when the order list is missing.
 */
package io.renvanor.customer.feature.orders.data

import coil.f
import io.renvanor.customer.feature.postorder.data.PaginatedOrdersResult
import io.renvanor.graphql.OrdersQuery

class OrderPageMapper(
    private val repository: ApolloOrdersRepository
) : (OrdersQuery.Data?) -> PaginatedOrdersResult {
    override fun invoke(data: OrdersQuery.Data?): PaginatedOrdersResult {
        return repository.requireOrders(data).let { orders ->
            PaginatedOrdersResult(
                items = orders.items.map { item -> item.f() },
                pagination = orders.pagination
            )
        }
    }
}
