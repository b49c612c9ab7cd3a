/*
 * Callback that refreshes the checkout summary and then hides the global loading indicator.
 */
package app.checkout2

import com.dravirel.getgoodys.fragments.CheckoutFragment
import com.dravirel.getgoodys.utils.AppUtils

class CheckoutRefreshAction2(private val checkoutFragment: CheckoutFragment) : () -> Unit {
    override fun invoke() {
        checkoutFragment.refreshSummary()
        AppUtils.hideLoading()
    }
}
