package app.common.core.callbacks

import android.app.Activity

/** A card was saved: the adding screen closes with a success result. */
class AddCardResultHandler(private val activity: Activity) : () -> Unit {
    override fun invoke() {
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
