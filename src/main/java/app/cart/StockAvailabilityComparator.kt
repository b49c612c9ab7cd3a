package app.cart

import com.dravirel.getgoodys.pojos.services.MenuItemObject

//if item is available always return true, swapping x and y makes instock items first
class StockAvailabilityComparator<T> : Comparator<T> {
    override fun compare(x: T, y: T): Int {
        // Any non-zero stock, including negative, counts as in stock. The swap puts true first.
        return compareValues((y as MenuItemObject).stock != 0, (x as MenuItemObject).stock != 0)
    }
}
