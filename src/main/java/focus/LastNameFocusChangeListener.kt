package focus

import android.view.View
import com.dravirel.getgoodys.fragments.AccountInfoSheet

/** The account sheet's last-name field is checked when it loses focus. */
class LastNameFocusChangeListener(private val sheet: AccountInfoSheet) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (!hasFocus) sheet.validateLastName()
    }
}
