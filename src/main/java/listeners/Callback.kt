package listeners

import com.dravirel.getgoodys.activities.BaseActivity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import app.productlist2.PreferencesHelper

/**
 * The start screen's token requests: a messaging token (a String) is stored as the customer's push
 * token ("token"); other results (the installation token) and failures are only awaited.
 */
class Callback<T>(private val activity: BaseActivity) : OnCompleteListener<T> {
    override fun onComplete(task: Task<T>) {
        if (!task.isSuccessful) return
        val result = task.result
        if (result is String && result.isNotEmpty()) {
            PreferencesHelper.getInstance().putValue("token", result)
        }
    }
}
