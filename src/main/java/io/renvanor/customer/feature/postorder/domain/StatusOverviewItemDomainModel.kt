/*
 * Holds an order's last status as an Int, plus creation and stage instants, each of which may be
 * null.
 */
package io.renvanor.customer.feature.postorder.domain

import java.time.Instant

data class StatusOverviewItemDomainModel(
    val lastStatus: Int,
    val packingStartedTime: Instant?,
    val pickingStartedTime: Instant?,
    val onTheWayStartedTime: Instant?,
    val deliveredTime: Instant?,
    val orderCreationTime: Instant?
)
