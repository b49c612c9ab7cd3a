/*
 * Handles a throttled remove tap by handing CartManager.addItem the count from
 * IntegerAdder.addInteger with itemsOrdered and -1, then refreshing the list and logging an event.
 */
package app.productlist

import app.cart.AppEvents
import app.cart.CartManager
import app.checkout.helpers.IntegerAdder
import app.productlist2.ThrottledAction
import com.dravirel.getgoodys.pojos.services.MenuItemObject
import com.dravirel.getgoodys.ui.components.ProductListView

class RemoveFromCartClickListener(
    val listView: ProductListView
): ThrottledAction<MenuItemObject>(0) {
    override fun onThrottled(item: MenuItemObject, position: Int?) {
        CartManager.getInstance().addItem(listView.context, item, IntegerAdder.addInteger(item.itemsOrdered, -1), listView.collectionData, null, position)
        // The whole data set is redrawn rather than one row, so this refresh does not depend on
        // position.
        listView.adapter!!.notifyDataSetChanged()
        if(AppEvents.instance == null){
            AppEvents.instance = AppEvents()
        }
        AppEvents.instance!!.logItemAdded(item.id)
    }

}
