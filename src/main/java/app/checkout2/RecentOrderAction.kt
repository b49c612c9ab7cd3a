/*
 * Deferred reorder: on invoke, passes the fragment and the order captured at construction to
 * RecentOrdersFragment.reorder.
 */
package app.checkout2

import com.dravirel.getgoodys.fragments.RecentOrdersFragment
import com.dravirel.getgoodys.pojos.services.PurchaseOrderObject
import kotlin.jvm.internal.Lambda

internal class RecentOrderAction(
    private val recentOrdersFragment: RecentOrdersFragment,
    private val order: PurchaseOrderObject
) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        RecentOrdersFragment.reorder(this.recentOrdersFragment, this.order)
    }
}
