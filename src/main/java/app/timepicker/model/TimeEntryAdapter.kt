/*
 * Shows each entry as a TextView row: its time slot if it has one, else its weekday name; binding
 * sets the entry as the row's tag and a DispatchingClickListener on this adapter.
 */
package app.timepicker.model

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.text.DateFormatSymbols
import app.clicks.DispatchingClickListener
import app.flows.TimePickerListener
import com.dravirel.getgoodys.activities.TimePickerActivity

/** The time picker's rows: days, then the times of the picked day; each row carries its entry as its tag. */
class TimeEntryAdapter(activity: TimePickerActivity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Callers change this list directly and must notify the adapter themselves.
     */
    @JvmField
    val entries = ArrayList<DaySchedule>()

    @JvmField
    var listener: TimePickerListener? = TimePickerListener(activity)

    override fun getItemCount(): Int = entries.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(TextView(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // dayOfWeek indexes DateFormatSymbols weekdays by Calendar constants, so 1 shows Sunday
        // and 2 Monday in the default locale.
        val entry = entries[position]
        (holder.itemView as TextView).text = entry.timeSlot ?: entry.dayOfWeek?.let { DateFormatSymbols.getInstance().weekdays[it] }
        holder.itemView.tag = entry
        holder.itemView.setOnClickListener(DispatchingClickListener(this))
    }
}
