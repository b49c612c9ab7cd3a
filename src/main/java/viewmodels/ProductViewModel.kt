package viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dravirel.getgoodys.api.Api
import kotlinx.coroutines.launch
import products.ListOfProductTypes
import recommendation.RecommendationState

/** The product page's recommendations, fetched from the server's recommendations for products. */
class ProductViewModel : ViewModel() {
    private val related = MutableLiveData<RecommendationState>()
    val relatedProducts: LiveData<RecommendationState> get() = related

    /**
     * Asks for up to maxSize products recommended for the given product ids: Loading first, then
     * Success, Empty or Failure (posted, so observers get them on the main thread).
     */
    fun loadRelatedProducts(type: ListOfProductTypes, maxSize: Int, productIds: List<String>) {
        related.value = RecommendationState.Loading
        viewModelScope.launch {
            try {
                Api.getInstance().getProductRecommendations(productIds, maxSize,
                    onSuccess = { related.postValue(RecommendationState.Success(it)) },
                    onError = { related.postValue(RecommendationState.Failure(null)) },
                    onEmpty = { related.postValue(RecommendationState.Empty) })
            } catch (e: Exception) {
                related.postValue(RecommendationState.Failure(e))
            }
        }
    }
}
