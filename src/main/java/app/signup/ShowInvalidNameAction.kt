/*
 * Handles a rejected name by hiding the keyboard and showing the invalid-name message as a toast.
 */
package app.signup

import com.dravirel.getgoodys.R
import com.dravirel.getgoodys.features.signup.SignUpActivity
import com.dravirel.getgoodys.utils.AppUtils

class ShowInvalidNameAction(val activity: SignUpActivity) : () -> Unit {
    override fun invoke() {
        AppUtils.hideKeyboard()
        AppUtils.showToast(activity.getString(R.string.invalid_name))
    }
}
