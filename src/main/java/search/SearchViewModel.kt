package search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.cart.ListItem3
import com.dravirel.getgoodys.api.Api

/**
 * The search screen's results: each search hands its matching products to results (an empty list
 * when nothing matched or the search failed). lastQuery is the search the latest results answer.
 */
class SearchViewModel : ViewModel() {
    private val resultsData = MutableLiveData<MutableList<ListItem3>>()
    val results: LiveData<MutableList<ListItem3>> get() = resultsData

    var lastQuery: SearchQuery? = null
        private set

    fun search(query: SearchQuery) {
        Api.getInstance().search(query.text, query.type,
            onSuccess = { items ->
                lastQuery = query
                resultsData.postValue(items.toMutableList<ListItem3>())
            },
            onError = {
                lastQuery = query
                resultsData.postValue(mutableListOf())
            },
            onNoResults = {
                lastQuery = query
                resultsData.postValue(mutableListOf())
            })
    }
}
