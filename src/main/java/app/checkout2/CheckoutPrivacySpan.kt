/*
 * Clickable span in checkout text that opens the privacy policy; requireContext throws if the
 * fragment is detached when tapped.
 */
package app.checkout2

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.dravirel.getgoodys.fragments.CheckoutFragment
import app.productlist2.openPrivacyPolicy

internal class CheckoutPrivacySpan(private val checkoutFragment: CheckoutFragment) : ClickableSpan() {

    override fun onClick(view: View) {
        openPrivacyPolicy(this.checkoutFragment.requireContext())
    }

    // Keeps the link text unstyled.
    override fun updateDrawState(textPaint: TextPaint) {
    }
}
