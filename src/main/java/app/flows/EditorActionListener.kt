package app.flows

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.dravirel.getgoodys.fragments.AccountInfoSheet

/** The account sheet's e-mail field: Done, Next or Enter checks the e-mail; the key goes on as usual. */
class EditorActionListener(private val sheet: AccountInfoSheet) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_NULL) {
            sheet.validateEmail()
        }
        return false
    }
}
