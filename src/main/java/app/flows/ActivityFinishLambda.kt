/*
 * Finishes the given activity when invoked, unless it is already finishing.
 */
package app.flows

import com.dravirel.getgoodys.activities.BaseActivity

class ActivityFinishLambda(
    private val activity: BaseActivity,
) : () -> Unit {

    override fun invoke() {
        if (!activity.isFinishing) {
            activity.finish()
        }
    }
}
