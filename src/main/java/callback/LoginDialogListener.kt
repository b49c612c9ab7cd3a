package callback

import com.dravirel.getgoodys.activities.MainActivity

/** The sign-in pop-up's button: it opens the sign-in screen. */
class LoginDialogListener(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        activity.loginAction()
    }
}
