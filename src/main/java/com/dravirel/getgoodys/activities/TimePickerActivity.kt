package com.dravirel.getgoodys.activities

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import h3.d_2 as CalendarDay
import app.common.core.base.BaseActivity
import app.timepicker.model.DaySchedule
import app.timepicker.model.TimeEntryAdapter
import com.dravirel.getgoodys.R
import com.dravirel.getgoodys.pojos.services.ServiceObject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Picking when an order is delivered, from the store's schedule ("activeService"): first a day,
 * then a time of it (the list's rows, TimeEntryAdapter); the store's opening hours of a day picked
 * in the calendar show as the "store timing" choice. The pick goes back as "selectedTime".
 */
class TimePickerActivity : BaseActivity() {
    /** The store whose schedule is shown. */
    var activeService: ServiceObject? = null

    /** True while the list shows days, false once it shows a day's times. */
    var selectingDay = true
    var entriesAdapter: TimeEntryAdapter? = null
    var selectedEntry: DaySchedule? = null
    @JvmField
    var selectedSlot: DaySchedule? = null
    @JvmField
    var selectedTime: String? = null
    var storeTimingSelected = false

    /** The schedule's day of each Calendar.DAY_OF_WEEK (the store schedule counts as Calendar does, 1 is Sunday). */
    val dayNames: IntArray = IntArray(8) { it }

    /** A day without its own order limit takes this one (no limit). */
    val defaultOrderLimit = 0

    override fun screenName(): String = "Time Picker"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.time_picker_activity)
        activeService = intent.getStringExtra("activeService")?.let { cartManager.servicesBySlug[it] } ?: cartManager.getCurrentService()
        findViewById<TextView>(R.id.titleLabel).text = getString(R.string.what_day)
        val list = findViewById<RecyclerView>(R.id.timeEntries)
        list.layoutManager = LinearLayoutManager(this)
        entriesAdapter = TimeEntryAdapter(this)
        list.adapter = entriesAdapter
        findViewById<Button>(R.id.confirmButton).setOnClickListener { confirm() }
        updateTimeViews()
    }

    /** The schedule entry of a day picked in the calendar (its weekday's), or null when closed. */
    fun resolveSlot(day: CalendarDay): DaySchedule? {
        val weekday = dayNames[day.calendar.get(Calendar.DAY_OF_WEEK)]
        return entriesAdapter?.entries?.firstOrNull { it.dayOfWeek == weekday }
    }

    /** A row was picked: it becomes the choice (with its time when it has a slot). */
    fun onEntrySelected(entry: DaySchedule, hasSlot: Boolean) {
        selectedEntry = entry
        selectedSlot = entry
        selectedTime = if (hasSlot) entry.time else null
        updateTimeViews()
    }

    /** The store-timing choice shows the picked time; confirming needs one. */
    fun updateTimeViews() {
        val storeTiming = findViewById<RadioButton>(R.id.radioButtonStoreTiming) ?: return
        storeTiming.text = selectedTime ?: ""
        storeTiming.isChecked = storeTimingSelected
        findViewById<Button>(R.id.confirmButton).isEnabled = selectedTime != null
    }

    private fun confirm() {
        val time = selectedTime ?: return
        setResult(RESULT_OK, Intent().putExtra("selectedTime", time))
        finish()
    }

    companion object {
        /** How a day is named in the picker ("Monday"). */
        @JvmField
        val dayNameFormat = org.joda.time.format.a_2("EEEE")
    }
}
