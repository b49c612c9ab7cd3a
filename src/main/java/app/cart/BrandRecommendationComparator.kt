package app.cart

import com.dravirel.getgoodys.pojos.services.MenuItemObject

//descending order less than or greater(hihger number means  more)
class BrandRecommendationComparator<T> : Comparator<T> {
    override fun compare(x: T, y: T): Int {
        // Arguments are swapped, so a higher brandRecommendationLevel sorts first.
        return (y as MenuItemObject).brandRecommendationLevel.compareTo((x as MenuItemObject).brandRecommendationLevel)
    }
}
