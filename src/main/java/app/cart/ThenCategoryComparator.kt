/*
 * Wraps another comparator and, only on a tie, orders the items by ascending category via
 * compareValues, which puts nulls first.
 */
package app.cart

import com.dravirel.getgoodys.pojos.services.MenuItemObject

class ThenCategoryComparator<T> (private val mComparator: Comparator<T>) : Comparator<T> {
    override fun compare(x: T, y: T): Int {
        val result = mComparator.compare(x, y)
        return if (result == 0) {
            compareValues((x as MenuItemObject).category, (y as MenuItemObject).category)
        } else result
    }
}
