package app.cart

import com.dravirel.getgoodys.pojos.services.MenuItemObject

class CategoryOrderComparator<T> : Comparator<T> {
    override fun compare(p0: T, p1: T): Int {
        // Ascending by category, with null first. Casts throw for other types.
        return compareValues((p0 as MenuItemObject).category, (p1 as MenuItemObject).category)
    }
}
