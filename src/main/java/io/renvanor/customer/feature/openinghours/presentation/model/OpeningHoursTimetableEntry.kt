/*
 * Holds the two display strings of one timetable row.
 */
package io.renvanor.customer.feature.openinghours.presentation.model

data class OpeningHoursTimetableEntry(
    val day: String,
    val value: String
)
