/*
 * Refreshes the checkout summary only while the fragment has a context, then calls
 * AppUtils.refresh whether attached or not.
 */
package app.checkout2

import com.dravirel.getgoodys.fragments.CheckoutFragment
import com.dravirel.getgoodys.utils.AppUtils
import kotlin.jvm.internal.Lambda

internal class CheckoutRefreshAction(private val checkoutFragment: CheckoutFragment) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        if (checkoutFragment!!.context != null) {
            checkoutFragment!!.refreshSummary()
        }
        AppUtils.refresh()
    }
}
