package com.dravirel.getgoodys.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.checkout2.Screen
import com.dravirel.getgoodys.R
import com.dravirel.getgoodys.pojos.CollectionData
import com.dravirel.getgoodys.pojos.services.ServiceObject
import com.dravirel.getgoodys.ui.components.ProductListView

/**
 * One store's page of the favourites: the customer's favourite products of the store named by
 * "activeService" ("fav_object" is the page's index).
 */
class FavoritesPageObjectFragment : MainFragment(Screen.FAVORITES) {
    /** The page's store; null until the view exists or when the store isn't loaded. */
    var service: ServiceObject? = null

    override val label: String
        get() = "Favorites Page"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.favorites_page, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        service = arguments?.getString("activeService")?.let { model.servicesBySlug[it] }
        refresh()
    }

    /** Shows the store's favourite products as they are now. */
    fun refresh() {
        val list = view?.findViewById<ProductListView>(R.id.productListView) ?: return
        val slug = service?.slug ?: return
        val favorites = model.itemsById.values.filter { it.serviceSlug == slug && model.favoriteIds.contains(it.id) }
        list.showItems("", favorites, CollectionData("favorites", "Favorites", CollectionData.Type.FAVORITES))
    }

    /** The page became the shown one: its products are read again. */
    fun reload() = refresh()
}
