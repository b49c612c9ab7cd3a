/*
 * Orders items by ascending category via compareValues; any element that is not a MenuItemObject
 * throws ClassCastException.
 */
package app.cart

import com.dravirel.getgoodys.pojos.services.MenuItemObject

class CategoryComparator<T> : Comparator<T> {
    override fun compare(x: T, y: T): Int {
        return compareValues((x as MenuItemObject).category, (y as MenuItemObject).category)
    }
}
