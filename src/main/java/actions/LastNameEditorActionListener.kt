package actions

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.dravirel.getgoodys.fragments.AccountInfoSheet

/** The account sheet's last-name field: Done, Next or Enter checks the name; the key goes on as usual. */
class LastNameEditorActionListener(private val sheet: AccountInfoSheet) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_NULL) {
            sheet.validateLastName()
        }
        return false
    }
}
