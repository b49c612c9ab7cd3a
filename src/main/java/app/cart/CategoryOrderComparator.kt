/*
 * Sorts by ascending category, where compareValues puts a null category first; both arguments must
 * be MenuItemObject instances.
 */
package app.cart

import com.dravirel.getgoodys.pojos.services.MenuItemObject

class CategoryOrderComparator<T> : Comparator<T> {
    override fun compare(first: T, second: T): Int {
        return compareValues((first as MenuItemObject).category, (second as MenuItemObject).category)
    }
}
