/*
 * Wraps a product id as a price list item whose display fields come from the menu item stored
 * under that id in CartManager's itemsById map. productItem looks that menu item up on first
 * access and caches it; every PriceListItem property then reads from it, falling back to false, 0
 * or an empty label when it is missing. Products order by sortOrder, then by label.
 */
package com.dravirel.getgoodys.pojos

import android.content.Context
import app.cart.CartManager
import app.cart.ListItem2 as ListItem
import app.cart.PriceListItem
import com.dravirel.getgoodys.pojos.services.MenuItemObject
import java.io.Serializable

class MarketStoreProduct(val id: String) : Serializable, PriceListItem, Comparable<MarketStoreProduct> {
    var groupId: String? = null
    var groupName: String? = null
    /**
     * Int.MAX_VALUE as default makes products without an explicit order sort after all ordered
     * ones.
     */
    var sortOrder = Int.MAX_VALUE

    private var product: MenuItemObject? = null
    val productItem: MenuItemObject?
        get() {
            // A failed lookup stores null, so the map is queried again on every later access until
            // the id appears.
            if (product == null)
                product = CartManager.getInstance().itemsById[id]
            return product
        }

    override fun compareTo(other: MarketStoreProduct): Int {
        val diff = compareValues(sortOrder, other.sortOrder)
        // Ties on sortOrder are broken by label, where compareValues places a null label before
        // any non-null one.
        if (diff == 0) return compareValues(productItem?.label, other.productItem?.label)
        return diff
    }

    /**
     * The class overrides no equals, so == here is reference identity and only the same instance
     * counts as same content.
     */
    override fun isSameContent(iListItem: ListItem): Boolean = this == iListItem

    override fun areItemsTheSame(item: ListItem): Boolean = super.areItemsTheSame(item)

    val action: String?
        get() = productItem?.action
    override val colorizeIcon: Boolean
        get() = productItem?.colorizeIcon ?: false
    override val identifier: String
        get() = id
    override val itemDescription: String?
        get() = productItem?.itemDescription
    override val itemIcon: Int
        get() = productItem?.itemIcon ?: 0
    override val itemImageUrl: String?
        get() = productItem?.itemImageUrl
    override val itemLabel: String
        get() = productItem?.itemLabel ?: ""
    override val itemQty: String?
        get() = productItem?.itemQty
    override val itemSorting: Int?
        get() = productItem?.itemSorting
    override val itemTag: String?
        get() = productItem?.itemTag
    override val itemThumbUrl: String?
        get() = productItem?.itemThumbUrl
    override val itemViewType: Int
        get() = productItem?.itemViewType ?: 0

    override fun getItemPrice(context: Context?): String? = productItem?.getItemPrice(context)
    override fun getPriceLabel(context: Context?): String? = productItem?.getPriceLabel(context)
}
