/*
 * Keeps the basket's recommendations in LiveData: loadRecommendations sets Loading at once, then
 * asks the Api for products to suggest for the cart's item ids, and its callbacks post Success,
 * Empty or Failure.
 */
package app.basket

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.recommendations.RecommendationSource
import com.dravirel.getgoodys.api.Api
import kotlinx.coroutines.launch
import recommendation.RecommendationState

/** The basket's recommended products, asked for the products in the cart. */
class BasketViewModel : ViewModel() {
    private val recommendations = MutableLiveData<RecommendationState>()
    val recommendationsLiveData: LiveData<RecommendationState> get() = recommendations

    /** Loading first, then Success, Empty or Failure (posted). */
    fun loadRecommendations(source: RecommendationSource, limit: Int, cartItemIds: List<String>) {
        // Set with value, not postValue, so this must be called on the main thread; later results
        // use postValue, which works from any thread.
        recommendations.value = RecommendationState.Loading
        viewModelScope.launch {
            try {
                Api.getInstance().getProductRecommendations(cartItemIds, limit,
                    onSuccess = { recommendations.postValue(RecommendationState.Success(it)) },
                    onError = { recommendations.postValue(RecommendationState.Failure(null)) },
                    onEmpty = { recommendations.postValue(RecommendationState.Empty) })
            } catch (e: Exception) {
                // An exception thrown by the call carries its cause, while the onError callback
                // posts Failure(null).
                recommendations.postValue(RecommendationState.Failure(e))
            }
        }
    }
}
