package app.flows

import android.os.CountDownTimer
import com.dravirel.getgoodys.activities.MainActivity

/** Refreshes [activity] on each tick and clears its exit timer when finished. */
class ActivityCountdownTimer(
    private val activity: MainActivity,
    millisInFuture: Long,
    countDownInterval: Long,
) : CountDownTimer(millisInFuture, countDownInterval) {

    override fun onTick(millisUntilFinished: Long) {
        activity.tickExitTimer()
    }

    override fun onFinish() {
        // Clearing the field on finish leaves the activity holding no finished timer.
        activity.exitTimer = null
    }
}
