/*
 * Handles an order-count reply for a requested day on the time-picker screen. It resolves the slot
 * and reads that weekday's limit and opening hours from the active service's schedule. It then
 * posts either a limit-reached or a dispatch runnable to the UI thread.
 */
package app.flows

import h3.d_2 as CalendarDay
import app.callback.DispatchRunnable
import app.schedule.LimitReachedRunnable
import com.dravirel.getgoodys.activities.TimePickerActivity
import com.dravirel.getgoodys.api.Market
import java.util.Calendar

class OrderCountLambda(
    private val activity: TimePickerActivity,
    private val selectedDays: CalendarDay,
) : (Market.OrderCountResponse?) -> Unit {

    override fun invoke(response: Market.OrderCountResponse?) {
        val context = activity
        val requestedDay = selectedDays
        context.selectedSlot = context.resolveSlot(requestedDay)
        val service = context.activeService!!
        // Limit and opening hours come from the schedule entry of the requested weekday
        var dailyOrderLimit = 0
        for (bean in service.schedule) {
            if (context.dayNames[requestedDay.calendar.get(Calendar.DAY_OF_WEEK)] == bean.dayOfWeek) {
                // A null limit falls back to defaultOrderLimit, which the check below treats as no
                // limit.
                dailyOrderLimit = bean.dailyOrderLimit?.toInt() ?: context.defaultOrderLimit
                context.selectedTime = String.format("%s - %s", bean.timeOpenString, bean.timeClosedString)
            }
        }
        // For example, a limit of 20 with 20 orders counts as reached, while a null response never
        // does.
        if (dailyOrderLimit != context.defaultOrderLimit && response != null && response.ordersCount >= dailyOrderLimit) {
            context.runOnUiThread(
                LimitReachedRunnable(context, requestedDay, response)
            )
            return
        }
        context.runOnUiThread(
            DispatchRunnable(context, requestedDay)
        )
    }
}
