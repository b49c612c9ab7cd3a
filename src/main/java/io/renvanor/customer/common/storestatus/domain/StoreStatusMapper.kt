/*
 * Turns status params into a result. A non-null closure becomes Closed, and otherwise the store is
 * Opened. The reopening time is converted from UTC to the clock's zone and classed by local day.
 */
package io.renvanor.customer.common.storestatus.domain

import java.time.Clock
import java.time.LocalDateTime
import java.time.ZoneOffset

class StoreStatusMapper(private val clock: Clock) {
    fun map(params: StoreStatusParams): StoreStatusResult {
        return params.storeClosed?.run {
            StoreStatusResult.Closed(
                // status 2 marks a temporary closure
                isTemporarilyClosed = status == 2,
                openAt = until?.let {
                    // The until time is read as UTC. For example, 23:00 UTC on a clock at UTC+2
                    // becomes 01:00 on the following local day.
                    val openAt = it.atZone(ZoneOffset.UTC).withZoneSameInstant(clock.zone).toLocalDateTime()
                    val now = LocalDateTime.now(clock)
                    // The day is compared with the injected clock's date, and any other date,
                    // including a past one, becomes Date.
                    when (openAt.toLocalDate()) {
                        now.toLocalDate() -> OpenAt.Today(openAt)
                        now.plusDays(1).toLocalDate() -> OpenAt.Tomorrow(openAt)
                        else -> OpenAt.Date(openAt)
                    }
                }
            )
        } ?: StoreStatusResult.Opened(
            deliveryEstimate = params.deliveryEstimate ?: "",
            promiseTime = params.promiseTime
        )
    }
}
