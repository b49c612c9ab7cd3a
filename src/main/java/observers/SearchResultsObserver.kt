package observers

import androidx.lifecycle.Observer
import app.cart.ListItem3
import com.dravirel.getgoodys.features.search.SearchFragment

/** Shows each batch of search results on the search screen and tracks the search. */
class SearchResultsObserver(private val fragment: SearchFragment) : Observer<MutableList<ListItem3>> {
    override fun onChanged(value: MutableList<ListItem3>) {
        if (fragment.isUnavailable()) return
        val query = fragment.searchModel.lastQuery?.text ?: ""
        fragment.trackSearch(value, query)
        fragment.updateResults(ArrayList(value))
    }
}
