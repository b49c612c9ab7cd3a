package app.flows

import com.dravirel.getgoodys.activities.TimePickerActivity

/** The time picker a row click goes back to. */
class TimePickerListener(@JvmField val activity: TimePickerActivity)
