package listeners

import app.catalog.ServicesLoader
import app.network.ErrorResponse
import com.dravirel.getgoodys.activities.MainActivity

/**
 * Runs the main screen's pending action once the loader has answered (the invite link for a
 * referral link): on success only, and not on a finishing screen.
 */
class LoaderCallback(private val activity: MainActivity, private val action: () -> Unit) : () -> Unit,
    ServicesLoader.ServicesLoadListener<Any?> {
    override fun invoke() {
        if (!activity.isFinishing) action()
    }

    override fun onSuccess(t: Any?) = invoke()

    override fun onError(errorResponse: ErrorResponse?) {}
}
