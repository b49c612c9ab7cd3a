package app.signup

import android.app.Activity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import com.dravirel.getgoodys.features.signup.SignUpActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Action that completes the activation in the background and closes the sign up screen
 */
class FinishSignUpAction(val activity: SignUpActivity) : () -> Unit {
    override fun invoke() {
        val scope = CoroutineScope(SupervisorJob())
        scope.launch(Dispatchers.IO) {
            CompleteActivationCoroutine(activity)()
        }
        // The result is set and the screen closed right away, without waiting for the launched
        // activation to finish.
        activity.setResult(Activity.RESULT_OK, null)
        activity.finish()
    }
}
