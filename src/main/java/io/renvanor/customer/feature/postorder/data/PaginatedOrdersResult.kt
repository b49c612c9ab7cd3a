/*
 * Pairs one page of mapped orders with the pagination data from the same orders query response.
 */
package io.renvanor.customer.feature.postorder.data

import io.renvanor.customer.feature.postorder.domain.OrderDomainModel
import io.renvanor.graphql.OrdersQuery

data class PaginatedOrdersResult(
    val items: List<OrderDomainModel>,
    val pagination: OrdersQuery.Data.CustomerMe.Orders.Pagination
)
