/*
 * Pairs an order's status overview with its order state, which may be null.
 */
package io.renvanor.customer.feature.postorder.domain

data class OrderStatusDomainModel(
    val statusOverview: StatusOverviewItemDomainModel,
    val orderState: OrderState?
)
