package app.listeners

import android.app.Activity

/** The "close app" button of a notice that ends the session (the account was deleted): the app's screens close. */
class PreviousPageListener(private val activity: Activity) : Runnable {
    override fun run() {
        activity.finishAffinity()
    }
}
