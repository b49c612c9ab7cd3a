/*
 * Holds an optional start and end instant, and either bound may be null.
 */
package io.renvanor.customer.feature.postorder.domain

import java.time.Instant

data class EtaRange(
    val from: Instant?,
    val to: Instant?
)
