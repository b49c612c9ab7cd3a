/*
 * Clears a rider's stored location through the remote source, then records the given timestamp as
 * that rider's last update time.
 */
package io.renvanor.customer.feature.postorder.domain

import io.renvanor.customer.feature.postorder.data.RiderLocationStore
import io.renvanor.customer.feature.postorder.data.RiderLocationTimeStore
import java.util.concurrent.atomic.AtomicBoolean

class ResetRiderLocationUseCase(
    val remoteSource: RiderLocationStore,
    val store: RiderLocationTimeStore,
) {
    private val invoked = AtomicBoolean(false)

    suspend operator fun invoke(
        riderId: String,
        timestamp: Long
    ) {
        // getAndSet flips the flag atomically, so only the first call on this instance does any
        // work; later calls return even for other riders or after a failed first call.
        if (invoked.getAndSet(true))
            return

        remoteSource.clear(riderId)
        store.storeLastUpdatedTime(riderId, timestamp)
    }
}
