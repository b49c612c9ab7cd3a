/*
 * Holds one weekday's open state, with opening and closing times kept as strings.
 */
package io.renvanor.customer.feature.openinghours.domain

import java.time.DayOfWeek

data class OpenHoursDomainModel(
    val closeTime: String,
    val dayOfWeek: DayOfWeek,
    val openTime: String,
    val isOpen: Boolean,
)
