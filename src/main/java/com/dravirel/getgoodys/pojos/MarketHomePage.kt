/*
 * Holds the home page's list items and derives the collection categories used as grid sections.
 * getGridSections scans the items, takes category beans of type BLOCKS, COLLECTIONS or STORES, and
 * looks up each COLLECTION child in the cart manager's category map. The results go into one
 * shared list with no duplicates, and clear() drops both the items and that list.
 */
package com.dravirel.getgoodys.pojos

import app.cart.CartManager
import app.cart.ListItem3
import com.dravirel.getgoodys.pojos.services.HomePageCategoryBean
import com.dravirel.getgoodys.pojos.services.MenuCategoryObject

class MarketHomePage {

    var items: MutableList<ListItem3> = ArrayList()
    /**
     * Result list reused by getGridSections; null before the first call and after clear().
     */
    var categories: MutableList<MenuCategoryObject>? = null

    lateinit var id: String
    lateinit var label: String

    fun clear() {
        items.clear()
        categories = null
    }

    /**
     * A null key scans every item, while any other key scans only items whose identifier equals
     * it. The returned list is the categories field itself, so the next call empties and refills
     * it.
     */
    fun getGridSections(key: String?): List<MenuCategoryObject> {

        if (categories == null) categories = ArrayList()
        categories!!.clear()

        val iterator = items.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()

            if (null != key) {
                if (key == item.identifier) {

                    // Because && binds tighter than ||, this means the item is a
                    // HomePageCategoryBean whose type is BLOCKS, COLLECTIONS or STORES.
                    if (item is HomePageCategoryBean &&
                            (item.type == HomePageCategoryBean.Type.BLOCKS) ||
                            (item is HomePageCategoryBean && item.type == HomePageCategoryBean.Type.COLLECTIONS) ||
                            (item is HomePageCategoryBean && item.type == HomePageCategoryBean.Type.STORES)
                    ) {
                        for (childItem in (item as HomePageCategoryBean).items) {

                            if ("COLLECTION" == childItem.type) {

                                // A child whose itemId has no category in the map is skipped.
                                val category = CartManager.getInstance().categoriesById[childItem.itemId]
                                if (null == category) continue

                                // Writes into the shared category object. For example, two
                                // children with the same itemId add the category once, and the
                                // first child's imageUrl fills it if it had none.
                                if (null == category.imageUrl) category.imageUrl = childItem.imageUrl
                                if (!categories!!.contains(category)) categories!!.add(category)

                            }
                        }
                    }
                }
            } else {

                if (item is HomePageCategoryBean &&
                        item.type == (HomePageCategoryBean.Type.BLOCKS) ||
                        item is HomePageCategoryBean && item.type == HomePageCategoryBean.Type.COLLECTIONS ||
                        item is HomePageCategoryBean && item.type == HomePageCategoryBean.Type.STORES
                ) {
                    for (childItem in (item as HomePageCategoryBean).items) {

                        if ("COLLECTION" == childItem.type) {

                            val category = CartManager.getInstance().categoriesById[childItem.itemId]
                            if (null == category) continue

                            if (null == category.imageUrl) category.imageUrl = childItem.imageUrl
                            if (!categories!!.contains(category)) categories!!.add(category)

                        }
                    }
                }
            }
        }
        return categories!!
    }
}
