/*
 * Formats instants for display with the given locale in the device's default time zone. Dates use
 * day, full month name and year. Times follow the system 24-hour setting, so 14:05 shows as
 * "14:05" or "2:05 PM". Each call builds a new formatter, so a changed setting applies from the
 * next call.
 */
package io.renvanor.customer.feature.postorder.presentation.mapper

import android.content.Context
import android.text.format.DateFormat
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

class DateFormatter(
    internal val locale: Locale,
    private val context: Context
) {
    fun formatDate(instant: Instant): String {
        val formatter = DateTimeFormatter
            .ofPattern("dd MMMM yyyy")
            .withLocale(locale)
            .withZone(ZoneId.systemDefault())
        return formatter.format(instant)
    }

    fun formatTime(instant: Instant): String {
        val formatter = DateTimeFormatter
            .ofPattern(if (DateFormat.is24HourFormat(context)) "HH:mm" else "h:mm a")
            .withLocale(locale)
            .withZone(ZoneId.systemDefault())
        return formatter.format(instant)
    }
}
