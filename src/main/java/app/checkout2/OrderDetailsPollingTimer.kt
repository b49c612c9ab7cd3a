/*
 * Polls the order details endpoint for the fragment's order on each tick, passing every response
 * to an OrderDetailsListener built with argument 2. The 216000000 ms total is 60 hours; onFinish
 * does nothing, so polling simply stops then.
 */
package app.checkout2

import android.os.CountDownTimer
import com.dravirel.getgoodys.fragments.OrderDetailsFragment
import com.dravirel.getgoodys.pojos.services.PurchaseOrderObject
import app.network.ApiRequest
import app.json.FlagMap

class OrderDetailsPollingTimer(private val orderDetailsFragment: OrderDetailsFragment, interval: Long) :
        CountDownTimer(216000000L, interval) {
    override fun onTick(millisUntilFinished: Long) {
        val apiRequest: ApiRequest<PurchaseOrderObject> = ApiRequest()
        apiRequest.setPath("getOrderDetails/" + orderDetailsFragment.order.uid)
        apiRequest.setParams(FlagMap())
        apiRequest.callback = OrderDetailsListener(orderDetailsFragment, 2)
        apiRequest.responseClass = PurchaseOrderObject::class.java
        apiRequest.send(1)
    }

    override fun onFinish() {
        // Do nothing
    }

    companion object {
        const val defaultValue = 0
    }
}
