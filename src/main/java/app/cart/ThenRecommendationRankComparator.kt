/*
 * Uses the wrapped comparator first; when it returns 0, the item with the larger
 * recommendationLevel sorts earlier, because y is compared against x.
 */
package app.cart

import com.dravirel.getgoodys.pojos.services.MenuItemObject

class ThenRecommendationRankComparator<T> (private val mComparator: Comparator<T>) : Comparator<T> {
    override fun compare(x: T, y: T): Int {
        val result = mComparator.compare(x, y)
        return if (result == 0) {
            (y as MenuItemObject).recommendationLevel.compareTo((x as MenuItemObject).recommendationLevel)
        } else result
    }
}
