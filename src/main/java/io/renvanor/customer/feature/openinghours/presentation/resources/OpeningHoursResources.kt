/*
 * Supplies the localized strings that build timetable rows: day label, time range and closed text.
 */
package io.renvanor.customer.feature.openinghours.presentation.resources

interface OpeningHoursResources {
    fun formatDayOfWeek(dayOfWeek: String): String
    fun formatTimeRange(openTime: String, closeTime: String): String
    val closedText: String
}
