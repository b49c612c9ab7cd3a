/*
 * Keeps the wrapped comparator's order and breaks its ties by brandRecommendationLevel, highest
 * first, because y is compared against x.
 */
package app.cart

import com.dravirel.getgoodys.pojos.services.MenuItemObject

class ThenBrandLevelComparator<T> (private val mComparator: Comparator<T>) : Comparator<T> {
    override fun compare(x: T, y: T): Int {
        val result = mComparator.compare(x, y)
        return if (result == 0) {
            (y as MenuItemObject).brandRecommendationLevel.compareTo((x as MenuItemObject).brandRecommendationLevel)
        } else result
    }
}
