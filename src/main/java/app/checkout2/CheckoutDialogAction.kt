/*
 * Reloads the checkout session for the fragment's main activity, creating the shared
 * CheckoutSession on first use, and passes a CheckoutRefreshAction as the load callback. The !!
 * throws without a main activity.
 */
package app.checkout2

import app.cart.CheckoutSession
import com.dravirel.getgoodys.activities.MainActivity
import com.dravirel.getgoodys.fragments.CheckoutFragment
import kotlin.jvm.internal.Lambda

internal class CheckoutDialogAction(private val checkoutFragment: CheckoutFragment) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        if (CheckoutSession.instance == null) {
            CheckoutSession.instance = CheckoutSession()
        }
        val session = CheckoutSession.instance!!
        val activity: MainActivity = checkoutFragment!!.mainActivity!!
        session.load(
            activity,
            CheckoutRefreshAction(checkoutFragment)
        )
    }
}
