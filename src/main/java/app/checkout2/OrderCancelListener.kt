/*
 * Sends an order cancellation when the dialog reports a reason. The request is a POST to
 * cancelOrder/ plus the order uid, with a body carrying the reason and the uid. It expects a
 * PurchaseOrderObject back and hands the result to DispatchCallback with the dialog and fragment.
 */
package app.checkout2

import app.callbacks.DispatchCallback
import app.json.Params
import app.network.ApiRequest
import dialogs.DeliveryDialog
import com.android.volley.Request
import com.dravirel.getgoodys.R
import com.dravirel.getgoodys.fragments.OrderDetailsFragment
import com.dravirel.getgoodys.pojos.services.PurchaseOrderObject

internal class OrderCancelListener(private val orderDetailsFragment: OrderDetailsFragment, private val dialog: dialogs.CancelOrderDialog) : DeliveryDialog.Listener {

    override fun onCancel(cancellationReason: String) {
        val params = Params()
        params.put("cancelationReason", cancellationReason)
        // Requires the fragment to hold an order; its uid goes in both the body and the path.
        params.put("orderUid", orderDetailsFragment.order!!.uid)
        val request = ApiRequest<Any?>()
        request.url("cancelOrder/" + orderDetailsFragment.order!!.uid)
        request.message(orderDetailsFragment.getString(R.string.cancelling_order))
        request.body(params)
        request.listener = DispatchCallback(dialog, orderDetailsFragment)
        request.responseType = PurchaseOrderObject::class.java
        request.method(Request.Method.POST)
    }
}
