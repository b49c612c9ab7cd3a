/*
 * A store's current opening state: its hours, any closure, and an optional delivery estimate and
 * promise duration, without the full store details.
 */
package io.renvanor.customer.store.domain

import java.util.TimeZone
import kotlin.time.Duration

data class StoreStatus(
    val id: String,
    val timeZone: TimeZone,
    val openHours: List<StoreOpenHour>,
    val closed: StoreClosed?,
    val deliveryEstimate: String?,
    val promiseTime: Duration?,
)
