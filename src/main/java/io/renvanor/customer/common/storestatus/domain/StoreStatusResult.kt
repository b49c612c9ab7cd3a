/*
 * Holds the outcome of a status lookup: open with an estimate, closed with an optional reopening
 * time, or failed with a reason.
 */
package io.renvanor.customer.common.storestatus.domain

import kotlin.time.Duration

sealed class StoreStatusResult {
    data class Opened(
        val deliveryEstimate: String,
        val promiseTime: Duration?
    ) : StoreStatusResult()
    data class Closed(
        val isTemporarilyClosed: Boolean,
        val openAt: OpenAt?
    ) : StoreStatusResult()

    data class Failure(
        val error: StoreStatusError
    ) : StoreStatusResult()

}
