package search

import app.productlist2.ItemAdapter
import com.dravirel.getgoodys.features.search.SearchFragment

/** Run after the cart changed on a quantity step down: the stepped row shows its count again. */
class RemoveItemCallback(private val fragment: SearchFragment, private val position: Int) : ItemAdapter<Any?> {
    override fun run(o: Any?) {
        if (fragment.isUnavailable()) return
        fragment.getSearchAdapter().notifyItemChanged(position)
    }
}
