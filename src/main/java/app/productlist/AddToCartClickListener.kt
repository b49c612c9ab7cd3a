/*
 * Opens the AddressManager item dialog for a throttled add-to-cart tap, creating the
 * AddressManager singleton on first use.
 */
package app.productlist

import app.cart.AddressManager
import app.productlist2.ThrottledAction
import com.dravirel.getgoodys.pojos.services.MenuItemObject
import com.dravirel.getgoodys.ui.components.ProductListView
import com.dravirel.getgoodys.utils.MyAppCompatActivity

class AddToCartClickListener(val listView: ProductListView
): ThrottledAction<MenuItemObject>(0) {


    override fun onThrottled(item: MenuItemObject, position: Int?) {

        if(AddressManager.instance == null){
            AddressManager.instance = AddressManager(null)
        }

        val addressManager = AddressManager.instance!!

        // The fourth argument is false only for LayoutType.VerticalList, so a Grid or Horizontal
        // list passes true. The context must be a MyAppCompatActivity, or the cast throws.
        addressManager.showItemDialog(
            listView.context as MyAppCompatActivity,
            item,
            listView.collectionData,
            listView.layoutType != LayoutType.VerticalList,
            true,
            position
        )

    }
}
