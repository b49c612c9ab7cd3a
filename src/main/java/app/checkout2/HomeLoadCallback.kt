/*
 * Handles the result of an inventory refresh. On success it dismisses loading, refreshes
 * AppEvents, and then notifies the inner list adapter of every product row currently on screen.
 * Errors are ignored.
 */
package app.checkout2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.cart.AppEvents
import app.catalog.ServicesLoader
import app.network.ErrorResponse
import app.timepicker.model.HomePageAdapter
import com.dravirel.getgoodys.R
import com.dravirel.getgoodys.fragments.HomeFragment

class HomeLoadCallback(private val fragment: HomeFragment) : ServicesLoader.ServicesLoadListener<Any?> {
    override fun onSuccess(data: Any?) {
        if (AppEvents.instance == null) {
            AppEvents.instance = AppEvents()
        }
        AppEvents.instance!!.dismissLoading()
        if (AppEvents.instance == null) {
            AppEvents.instance = AppEvents()
        }
        AppEvents.instance!!.refresh()
        for (i in 0..fragment.homePageAdapter.itemCount) {
            // If the fragment has no view or no RecyclerView, the whole method returns.
            val recyclerView = fragment.view?.findViewById<View>(R.id.recyclerView) as? RecyclerView ?: return
            // findViewHolderForAdapterPosition returns null for positions that are not laid out,
            // so only visible product rows are notified.
            val holder = recyclerView.findViewHolderForAdapterPosition(i)
            if (holder is HomePageAdapter.ProductsViewHolder) {
                holder.productList.adapter?.notifyDataSetChanged()
            }
        }
    }

    override fun onError(errorResource: ErrorResponse) {
    }
}
