/*
 * Opening hours for one weekday, with open and close times kept as unparsed strings.
 */
package io.renvanor.customer.store.domain

import java.time.DayOfWeek

data class StoreOpenHour(
    val dayOfWeek: DayOfWeek,
    val openTime: String,
    val closeTime: String,
)
