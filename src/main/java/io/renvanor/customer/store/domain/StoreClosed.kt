/*
 * A store closure: a status code and an optional local end time.
 */
package io.renvanor.customer.store.domain

import java.time.LocalDateTime

data class StoreClosed(
    val status: Int,
    val until: LocalDateTime?,
)
