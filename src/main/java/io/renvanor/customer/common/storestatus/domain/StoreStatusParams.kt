/*
 * Input to StoreStatusMapper, where a null storeClosed means the store is open.
 */
package io.renvanor.customer.common.storestatus.domain

import io.renvanor.customer.store.domain.StoreClosed
import kotlin.time.Duration

data class StoreStatusParams(
    val storeClosed: StoreClosed?,
    val deliveryEstimate: String?,
    val promiseTime: Duration?
)
