package extensions

import com.dravirel.getgoodys.pojos.services.MenuItemObject
import com.segment.analytics.Properties

/** Cart items as the analytics products of an event: id, name, price and quantity. */
object ListExtensions {
    @JvmStatic
    fun toAnalyticsItems(items: List<MenuItemObject>): List<Properties> = items.map { item ->
        Properties()
            .putValue("productId", item.id)
            .putValue("name", item.label)
            .putValue("price", item.price)
            .putValue("quantity", item.itemsOrdered)
    }
}
