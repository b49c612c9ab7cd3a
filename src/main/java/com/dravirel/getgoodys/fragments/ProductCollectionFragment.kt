/*
 * Shows a titled list of products for a collection passed in through the fragment arguments.
 * onViewCreated parses the optional collection JSON with Gson and resolves each product id through
 * MenuItemLookup. It then passes the products that were found, together with the collection, to
 * ProductListView.
 */
package com.dravirel.getgoodys.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dravirel.getgoodys.R
import com.dravirel.getgoodys.pojos.CollectionData
import com.dravirel.getgoodys.pojos.services.MenuItemObject
import com.dravirel.getgoodys.ui.components.ProductListView
import com.google.gson.Gson
import app.checkout2.Screen

class ProductCollectionFragment : MainFragment(Screen.PRODUCT_COLLECTION, true) {
    var collection: CollectionData? = null
    lateinit var products: ArrayList<MenuItemObject>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.products_collection_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val collectionJson = arguments?.getString("collectionData")
        if (collectionJson != null) {
            val gson = Gson()
            val collectionData = gson.fromJson(collectionJson, CollectionData::class.java)
            collection = collectionData
        }

        // Without a products argument the method returns here, before products is assigned and
        // before the title and list are filled, though collection may already be set.
        val productIds = arguments?.getStringArrayList("products") ?: return
        products = arrayListOf()
        for (productId in productIds) {
            // Ids for which find returns null are skipped, so products can be shorter than
            // productIds.
            val product = MenuItemLookup.find(productId) ?: continue
            products.add(product)
        }

        val title = view.findViewById<TextView>(R.id.title)
        // The title is empty when no collection JSON was given.
        title.text = collection?.name ?: ""

        val productListView = view.findViewById<ProductListView>(R.id.productListView)
        productListView.showProducts("", products, collection)
    }

    override val label: String get() {
        return "Product Collection"
    }
}
