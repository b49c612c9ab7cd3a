package app.checkout

import dialogs.Dialogs
import com.dravirel.getgoodys.fragments.CheckoutFragment
import com.dravirel.getgoodys.fragments.MainFragment

/**
 * The missing-items dialog's callback over the checkout: once the cart has been cut to what the
 * store has, a row choice brings the checkout's summary up to date.
 */
class CheckoutDialogCallback(private val fragment: MainFragment) : Dialogs.Callback {
    override fun onAddressSelected(item: Any?) {
        (fragment as? CheckoutFragment)?.refreshSummary()
    }
}
