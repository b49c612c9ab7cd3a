package app.observers

import androidx.lifecycle.Observer
import com.dravirel.getgoodys.fragments.BasketFragment
import recommendation.RecommendationState

/**
 * Shows the basket's recommendations: the server's when it found some, else the ones worked out
 * from the cart's recommendation tags. Loading changes nothing.
 */
class RecommendationsObserver(private val fragment: BasketFragment) : Observer<RecommendationState> {
    override fun onChanged(value: RecommendationState) {
        if (fragment.isUnavailable()) return
        when (value) {
            is RecommendationState.Success -> fragment.showRecommendedProducts(value.products)
            is RecommendationState.Empty, is RecommendationState.Failure -> fragment.showRecommendedProducts(fragment.getLocalRecommendations())
            else -> {}
        }
    }
}
