/*
 * Handles a throttled add tap on a product row. Out-of-stock items are ignored. Items with
 * customizations open the AddressManager item dialog. Plain items go straight to CartManager, and
 * the row is then refreshed and an item-added event is logged.
 */
package app.productlist

import app.cart.AddressManager
import app.cart.AppEvents
import app.cart.CartManager
import app.checkout.helpers.IntegerAdder
import app.productlist2.ThrottledAction
import com.dravirel.getgoodys.pojos.services.MenuItemObject
import com.dravirel.getgoodys.ui.components.ProductListView
import com.dravirel.getgoodys.utils.MyAppCompatActivity

class AddCustomizedClickListener(
    val listView: ProductListView
) : ThrottledAction<MenuItemObject>(0) {

    override fun onThrottled(item: MenuItemObject, position: Int?) {
        if (!item.isOutOfStock) {
            if (item.hasCustomizations()) {
                // AddressManager and AppEvents are shared singletons, created here on first use if
                // nothing has set them yet.
                if (AddressManager.instance == null) {
                    AddressManager.instance = AddressManager(null)
                }

                val addressManager = AddressManager.instance!!

                // The nullable cast passes null when there is no context but throws if the context
                // is another type. The fourth argument is always false on this path.
                addressManager.showItemDialog(
                      listView.context as MyAppCompatActivity?,
                      item, listView.collectionData, false, true, position
                )

            } else {
                CartManager.getInstance().addItem(
                    listView.context,
                    item,
                    IntegerAdder.addInteger(item.itemsOrdered, 1),
                    listView.collectionData,
                    null,
                    position
                )
                // Position must be non-null here, or the !! throws after the cart call has already
                // run.
                listView.adapter!!.notifyItemChanged(position!!)
                if (AppEvents.instance == null) {
                    AppEvents.instance = AppEvents()
                }
                AppEvents.instance!!.logItemAdded(item.id)
            }
        }
    }

}
