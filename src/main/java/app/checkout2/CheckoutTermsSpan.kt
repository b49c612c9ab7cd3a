/*
 * Clickable span in checkout text that opens the terms; requireContext throws when the fragment is
 * detached at tap time.
 */
package app.checkout2

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.dravirel.getgoodys.fragments.CheckoutFragment
import app.productlist2.openTerms

internal class CheckoutTermsSpan(private val checkoutFragment: CheckoutFragment) : ClickableSpan() {

    override fun onClick(view: View) {
        openTerms(this.checkoutFragment.requireContext())
    }

    // Keeps the link text unstyled.
    override fun updateDrawState(textPaint: TextPaint) {
    }
}
