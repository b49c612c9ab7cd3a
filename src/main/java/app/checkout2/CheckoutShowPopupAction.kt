/*
 * Prepares checkout settings, updates the promo button and shows loading, then opens the popup of
 * the lazily created CheckoutSession, whose CheckoutReloadAction later hides that loading again.
 */
package app.checkout2

import com.dravirel.getgoodys.fragments.CheckoutFragment
import com.dravirel.getgoodys.utils.AppUtils
import app.cart.CheckoutSession

class CheckoutShowPopupAction(private val checkoutFragment: CheckoutFragment) : () -> Unit {
    override fun invoke() {
        checkoutFragment.appSettings.prepareCheckout()
        checkoutFragment.updatePromoButton()
        AppUtils.showLoading()
        CheckoutSession.instance ?: run { CheckoutSession.instance = CheckoutSession() }
        CheckoutSession.instance!!.showPopup(checkoutFragment.mainActivity!!, CheckoutReloadAction(checkoutFragment))
    }
}
