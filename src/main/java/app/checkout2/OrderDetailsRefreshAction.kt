/*
 * Callback that makes the order details fragment fetch its order by its stored orderUid.
 */
package app.checkout2

import com.dravirel.getgoodys.fragments.OrderDetailsFragment

class OrderDetailsRefreshAction(private val orderDetailsFragment: OrderDetailsFragment) : () -> Unit {
    override fun invoke() {
        // The order is loaded again.
        orderDetailsFragment.fetchOrder(orderDetailsFragment.orderUid)
    }
}
