/*
 * Applies order responses on the details screen, with type choosing how, and builds the share
 * intent for the order popup. For type 0, it stores the order, then reloads it if the fragment is
 * inactive or only updates the repeat-order button if active.
 */
package app.checkout2

import android.content.Intent
import app.analytics2.ShareEvents
import dialogs.AddressPopup
import app.popups.PopupItem
import com.android.volley.Response
import com.dravirel.getgoodys.MarketplaceApplication
import com.dravirel.getgoodys.fragments.OrderDetailsFragment
import com.dravirel.getgoodys.pojos.services.PurchaseOrderObject
import com.firebase.ui.auth.R

internal class OrderDetailsListener(private val orderDetailsFragment: OrderDetailsFragment, private val type: Int) :
    Response.Listener<Any?>, AddressPopup.Listener {

    override fun onResponse(o: Any?) {
        when (type) {
            0 -> {
                orderDetailsFragment!!.order = o as PurchaseOrderObject
                if (!orderDetailsFragment!!.isActive) {
                    orderDetailsFragment!!.loadOrder()
                } else {
                    orderDetailsFragment!!.updateRepeatOrderVisibility()
                }
            }
            else -> {
                // Other types store the order, start driver polling and rebuild the details and
                // price only when shouldHandleBackPress is false; otherwise the response is
                // dropped.
                if (!orderDetailsFragment!!.shouldHandleBackPress()) {
                    orderDetailsFragment!!.order = o as PurchaseOrderObject
                    orderDetailsFragment!!.startDriverLocationPolling()
                    orderDetailsFragment!!.bindOrderDetails()
                    orderDetailsFragment!!.buildPriceSummary()
                }
            }
        }
    }

    override fun onShare(item: PopupItem?) {
        orderDetailsFragment!!.also { fragment ->
            val intent = Intent()
            intent.action = Intent.ACTION_SEND
            intent.putExtra(Intent.EXTRA_TEXT, fragment.cart.shareText)
            intent.type = "text/plain"
            val shareIntent = Intent.createChooser(intent, "Share " + fragment.getString(R.string.app_name))
            fragment.startActivityForResult(shareIntent, 324)
            // The share event is tracked as soon as the chooser starts, whether or not anything is
            // shared.
            MarketplaceApplication.getAnalytics().track(ShareEvents.shared())
        }
    }

}
