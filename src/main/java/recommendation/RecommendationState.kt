package recommendation

import com.dravirel.getgoodys.pojos.services.MenuItemObject

/** Where a product's recommendations stand: loading, found, none, or failed. */
sealed class RecommendationState {
    object Loading : RecommendationState()

    class Success(@JvmField val products: List<MenuItemObject>) : RecommendationState()

    object Empty : RecommendationState()

    class Failure(@JvmField val error: Throwable?) : RecommendationState()
}
