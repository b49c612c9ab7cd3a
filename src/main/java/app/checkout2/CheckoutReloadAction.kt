/*
 * Refreshes the checkout summary and hides loading; CheckoutShowPopupAction hands it to the
 * checkout popup.
 */
package app.checkout2

import com.dravirel.getgoodys.fragments.CheckoutFragment
import com.dravirel.getgoodys.utils.AppUtils

class CheckoutReloadAction(private val checkoutFragment: CheckoutFragment) : () -> Unit {
    override fun invoke() {
        checkoutFragment.refreshSummary()
        AppUtils.hideLoading()
    }
}
