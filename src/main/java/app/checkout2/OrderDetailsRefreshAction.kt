package app.checkout2

import com.dravirel.getgoodys.fragments.OrderDetailsFragment

class OrderDetailsRefreshAction(private val orderDetailsFragment: OrderDetailsFragment) : () -> Unit {
    override fun invoke() {
        // Delegates to the static submitOrder with this fragment.
        OrderDetailsFragment.submitOrder(orderDetailsFragment)
    }
}
