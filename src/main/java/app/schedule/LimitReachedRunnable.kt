package app.schedule

import com.dravirel.getgoodys.R
import com.dravirel.getgoodys.activities.TimePickerActivity
import com.dravirel.getgoodys.api.Market
import com.dravirel.getgoodys.utils.AppUtils
import h3.d_2 as CalendarDay

/** The picked day has reached its order limit: the choice is dropped and the customer told. */
class LimitReachedRunnable(
    private val activity: TimePickerActivity,
    private val day: CalendarDay,
    private val response: Market.OrderCountResponse?
) : Runnable {
    override fun run() {
        activity.selectedTime = null
        activity.selectedSlot = null
        activity.updateTimeViews()
        AppUtils.showMessage(activity.getString(R.string.order_limit_reached))
    }
}
