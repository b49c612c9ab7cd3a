package app.productlist

import androidx.recyclerview.widget.GridLayoutManager
import com.dravirel.getgoodys.ui.components.ProductListView

class ProductSpanSizeLookup(val listView: ProductListView, private val spanCount: Int) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        // Asks the adapter for each position's view type, so the adapter must be attached before
        // layout runs.
        val viewType = listView.adapter!!.getItemViewType(position)
        // View type 1 takes a single column, every other type spans the whole row
        val columns = if (viewType == 1) 1 else spanCount
        return columns
    }
}
