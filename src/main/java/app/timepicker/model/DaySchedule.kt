package app.timepicker.model

import org.joda.time.LocalDate

/**
 * A row of the delivery time picker: a day of the store's week (whether it opens, and its times)
 * or one time of it (its slot); the picked time and date are written into the chosen row.
 */
class DaySchedule(
    @JvmField val dayOfWeek: Int? = null,
    @JvmField val isOpen: Boolean = true,
    @JvmField val timeEntries: List<DaySchedule>? = null,
    @JvmField val timeSlot: String? = null
) {
    @JvmField
    var time: String? = timeSlot

    @JvmField
    var date: LocalDate? = null
}
