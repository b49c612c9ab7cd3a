/*
 * Opens a ProductCollectionFragment for the products currently in the list's adapter. The
 * collection goes in as a Gson JSON string under "collectionData" and the product ids under
 * "products", and the fragment is shown through AddressManager.openFragment.
 */
package app.productlist

import android.os.Bundle
import android.view.View
import app.cart.AddressManager
import app.productlist2.DebouncedClickListener
import com.dravirel.getgoodys.fragments.ProductCollectionFragment
import com.dravirel.getgoodys.pojos.services.MenuItemObject
import com.dravirel.getgoodys.ui.components.ProductListView
import com.dravirel.getgoodys.utils.MyAppCompatActivity
import com.google.gson.Gson

class ShowProductsClickListener(
    val listView: ProductListView
): DebouncedClickListener() {

    override fun onDebouncedClick(v: View){

        if(AddressManager.instance == null){
            AddressManager.instance = AddressManager(null)
        }

        val addressManager = AddressManager.instance!!

        val activity  = listView.getContext() as MyAppCompatActivity

        val adapter = listView.adapter
        // Every adapter item must be a MenuItemObject. Any other element makes the cast throw
        // before the fragment is built.
        var products: List<MenuItemObject> = adapter!!.data.map { menuItem -> menuItem as MenuItemObject }

        val collectionData = listView.collectionData

        val frag = ProductCollectionFragment()
        var args = Bundle()
        // With no collectionData the key is simply absent. The id list is always added, in adapter
        // order, and is empty for an empty adapter.
        if (collectionData != null) {
            val gson = Gson()
            val collectionJson = gson.toJson(collectionData)
            args.putString("collectionData", collectionJson)
        }
        args.putStringArrayList("products", ArrayList<String>(
            products.map {
                it.id
            }
        ))
        frag.setArguments(args)

        addressManager.openFragment(activity, frag)

    }

}
