/*
 * Finds in a loaded purchase order list the entry whose uid matches the fragment's orderUid and
 * posts a DispatchRunnable with it to the UI thread. A null list, no match or a missing activity
 * dispatches nothing; the throwable is not read.
 */
package app.checkout2

import app.callback.DispatchRunnable
import com.dravirel.getgoodys.fragments.OrderDetailsFragment
import com.dravirel.getgoodys.pojos.services.PurchaseOrderObject

class PurchaseOrderLoadHandler(private val orderDetailsFragment: OrderDetailsFragment) :
        (List<PurchaseOrderObject>?, Throwable?) -> Unit {
    override fun invoke(list: List<PurchaseOrderObject>?, throwable: Throwable?) {
        val order: PurchaseOrderObject? = list?.firstOrNull { it.uid == orderDetailsFragment.orderUid }
        if (order != null) {
            orderDetailsFragment.mainActivity?.runOnUiThread(DispatchRunnable(order, orderDetailsFragment))
        }
    }
}
