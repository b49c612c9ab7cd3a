/*
 * Shows the order history as a vertical list: onCreateView inflates the layout, then onViewCreated
 * builds a PurchaseOrderListAdapter over viewModel.orderHistory, attaches it with a
 * LinearLayoutManager to the R.id.list RecyclerView, and only then asks the view model to load the
 * history.
 */
package com.dravirel.getgoodys.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.checkout2.PurchaseOrderListAdapter
import app.checkout2.Screen
import com.dravirel.getgoodys.R

class OrderHistoryFragment : MainFragment(Screen.ORDER_HISTORY) {
    override val label: String
        get() = "Order History"


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.order_history_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When isUnavailable is true the layout stays inflated, but no adapter is attached and no
        // load is started.
        if (isUnavailable) return

        val adapter =
            PurchaseOrderListAdapter(mainActivity!!, viewModel.orderHistory)

        val recyclerView = requireView().findViewById<RecyclerView>(R.id.list)

        val layoutManager: RecyclerView.LayoutManager =
            LinearLayoutManager(recyclerView.context)

        recyclerView.apply {
            this.adapter = adapter
            this.layoutManager = layoutManager
        }
        viewModel.loadOrderHistory()
    }
}
