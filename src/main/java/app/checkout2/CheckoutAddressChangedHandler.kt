/*
 * Handles a newly chosen checkout address by always tracking an analytics event, then, while the
 * fragment is available, storing the address as selected and refreshing the address bar. An
 * address flagged returnToMainView also becomes the return address, sets a matching preference and
 * removes the checkout fragment.
 */
package app.checkout2

import com.dravirel.getgoodys.MarketplaceApplication
import com.dravirel.getgoodys.fragments.CheckoutFragment
import com.dravirel.getgoodys.pojos.AddressObject
import app.analytics2.CheckoutEvents
import app.analytics2.CheckoutInteraction
import app.productlist2.PreferencesHelper

class CheckoutAddressChangedHandler(private val checkoutFragment: CheckoutFragment) : (AddressObject) -> Unit {
    override fun invoke(address: AddressObject) {
        MarketplaceApplication.analytics().track(CheckoutEvents.checkoutProcess(CheckoutInteraction.AddressChanged))
        if (!checkoutFragment.isUnavailable) {
            checkoutFragment.appSettings.selectedAddress = address
            checkoutFragment.updateAddressBar()
            if (address.returnToMainView) {
                // Clearing the flag first means the same object passed in again only updates the
                // selection and no longer removes the fragment.
                address.returnToMainView = false
                checkoutFragment.appSettings.returnAddress = address
                PreferencesHelper.getInstance().putValue("returnToMainView", true)
                val transaction = checkoutFragment.activity!!.supportFragmentManager.beginTransaction()
                transaction.remove(checkoutFragment)
                transaction.commit()
            }
        }
    }
}
