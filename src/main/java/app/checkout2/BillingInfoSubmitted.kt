/*
 * After billing info is submitted, shows the billing-info-updated message through the shared
 * AddressManager, creating it with a null argument if none exists yet. Then it tracks a "Billing
 * Info Submitted" analytics event.
 */
package app.checkout2

import app.analytics2.EventFactory
import app.cart.AddressManager
import com.dravirel.getgoodys.MarketplaceApplication
import com.dravirel.getgoodys.R
import com.dravirel.getgoodys.fragments.ProfileFragment
import kotlin.jvm.internal.Lambda

internal class BillingInfoSubmitted(private val profileFragment: ProfileFragment) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        if (AddressManager.instance == null) {
            AddressManager.instance = AddressManager(null)
        }
        val manager = AddressManager.instance!!
        manager.showMessage(profileFragment!!.activity, R.string.billing_info_updated)
        MarketplaceApplication.getAnalytics()
            .track(EventFactory.create("Billing Info Submitted"))
    }
}
