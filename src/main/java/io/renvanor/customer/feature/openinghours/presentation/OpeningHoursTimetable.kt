/*
 * Stacks opening-hour rows vertically, each row showing a day and its value.
 */
package io.renvanor.customer.feature.openinghours.presentation

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import io.renvanor.customer.feature.openinghours.presentation.components.TimetableEntry
import io.renvanor.customer.feature.openinghours.presentation.model.OpeningHoursTimetableEntry

/**
 * One TimetableEntry row per entry, in the given order.
 */
@Composable
fun OpeningHoursTimetable(timetableEntries: List<OpeningHoursTimetableEntry>) {
    Column {
        // The rows are neither lazy nor keyed, so every entry is composed at once. An empty list
        // draws an empty column.
        timetableEntries.forEach { TimetableEntry(day = it.day, value = it.value) }
    }
}
