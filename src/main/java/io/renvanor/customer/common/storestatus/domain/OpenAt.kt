/*
 * Holds a local reopening time, tagged as today, tomorrow or another date relative to the mapper's
 * clock.
 */
package io.renvanor.customer.common.storestatus.domain

import java.time.LocalDateTime

sealed interface OpenAt {
    val dateTime : LocalDateTime

    data class Today(override val dateTime: LocalDateTime) : OpenAt
    data class Tomorrow(override val dateTime: LocalDateTime) : OpenAt
    data class Date(override val dateTime: LocalDateTime) : OpenAt
}
