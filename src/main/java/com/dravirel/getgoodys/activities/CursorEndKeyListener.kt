package com.dravirel.getgoodys.activities

import android.view.KeyEvent
import android.view.View
import com.dravirel.getgoodys.R
import kotlinx.android.synthetic.main.activity_add_card.*

// Keeps the cursor at the end of the expiry field (mode 0) or the card number field (mode 1)
class CursorEndKeyListener(
    private val mode: Int,
    private val activity: AddCreditCardActivity
) : View.OnKeyListener {

    // Returning false leaves the key event unconsumed, so the field still processes the key after
    // the cursor moves.
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {

        when (mode) {
            0 -> {
                activity.expiryField.setSelection(activity.expiryField.text.toString().length)
                return false
            }
            1 -> {
                activity.creditCardField.setSelection(activity.creditCardField.text.toString().length)
                return false
            }
            else -> {
                // Any mode other than 0 or 1 throws.
                throw NullPointerException()
            }
        }

    }
}
