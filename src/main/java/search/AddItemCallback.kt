package search

import app.productlist2.ItemAdapter
import com.dravirel.getgoodys.features.search.SearchFragment

/**
 * Run once the cart was emptied to take a product of another store: every result row shows its
 * count again.
 */
class AddItemCallback(private val fragment: SearchFragment) : ItemAdapter<Any?> {
    override fun run(o: Any?) {
        if (fragment.isUnavailable()) return
        fragment.getSearchAdapter().notifyDataSetChanged()
    }
}
