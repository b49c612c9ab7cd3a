package rating

import android.app.Activity
import hotchemi.android.rate.AppRate

/** Asks the customer to rate the app once its rating conditions are met. */
object RatingHelper {
    @JvmStatic
    fun showAppRating(activity: Activity) {
        AppRate.showRateDialogIfMeetsConditions(activity)
    }
}
