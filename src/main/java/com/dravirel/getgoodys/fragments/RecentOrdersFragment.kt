package com.dravirel.getgoodys.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cart.AppEvents
import app.cart.CartManager
import app.checkout2.PurchaseOrderListAdapter
import app.checkout2.Screen
import app.ui.ObserverDispatcher
import com.dravirel.getgoodys.R
import com.dravirel.getgoodys.pojos.services.PurchaseOrderObject
import org.greenrobot.eventbus.EventBus

/**
 * The customer's recent orders, as the bottom bar's second tab when R.bool.showRecentOrdersTab is
 * set (with "showNavBar" true the screen is tracked). An order can be ordered again: the cart
 * then takes its items (MainActivity.repeatOrder).
 */
class RecentOrdersFragment : MainFragment(Screen.RECENT_ORDERS) {
    /** The list's adapter, once the view exists. */
    @JvmField
    var adapter: RecyclerView.Adapter<*>? = null

    /** The cart, whose ordersReady flag tells whether the history has arrived. */
    @JvmField
    val dataManager: CartManager = CartManager.getInstance()

    override val label: String
        get() = "Recent Orders"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        trackingEnabled = arguments?.getBoolean("showNavBar")
            ?: savedInstanceState?.getBoolean("showNavBar") ?: false
        return inflater.inflate(R.layout.order_history_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isUnavailable()) return

        val listAdapter = PurchaseOrderListAdapter(mainActivity!!, viewModel.orderHistory)
        adapter = listAdapter
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.list)
        recyclerView.adapter = listAdapter
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        viewModel.orderHistory.observe(viewLifecycleOwner, ObserverDispatcher(this))
        viewModel.loadOrderHistory()
    }

    companion object {
        @JvmField
        val DEFAULT_FLAG: Int = 0

        /** Orders the order's items again (the cart is replaced by them). */
        @JvmStatic
        fun reorder(fragment: RecentOrdersFragment, order: PurchaseOrderObject) {
            if (AppEvents.instance == null) AppEvents.instance = AppEvents()
            EventBus.getDefault().post(AppEvents.RepeatOrderEvent(order))
        }
    }
}
