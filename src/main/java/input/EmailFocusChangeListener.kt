package input

import android.view.View
import com.dravirel.getgoodys.fragments.AccountInfoSheet

/** The account sheet's e-mail field is checked when it loses focus. */
class EmailFocusChangeListener(private val sheet: AccountInfoSheet) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (!hasFocus) sheet.validateEmail()
    }
}
