/*
 * Fills the checkout fragment's billing company and VAT fields from its app settings, then shows a
 * billing-info-updated message through the shared AddressManager.
 */
package app.checkout2

import android.view.View
import android.widget.TextView
import com.dravirel.getgoodys.R
import com.dravirel.getgoodys.fragments.CheckoutFragment
import app.cart.AddressManager

class BillingInfoUpdateAction(private val checkoutFragment: CheckoutFragment) : () -> Unit {
    override fun invoke() {
        (checkoutFragment.view?.findViewById<View>(R.id.billingInfoCompany) as TextView).text = checkoutFragment.appSettings.billingCompany
        (checkoutFragment.view?.findViewById<View>(R.id.billingInfoVat) as TextView).text = checkoutFragment.appSettings.billingVat
        // The manager is created on first use, so the non-null assertion on the next line holds
        // even if nothing set it before.
        AddressManager.instance ?: run { AddressManager.instance = AddressManager(null) }

        AddressManager.instance!!.showMessage(checkoutFragment.mainActivity, R.string.billing_info_updated)
    }
}
