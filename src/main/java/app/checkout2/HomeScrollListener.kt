/*
 * Adds each vertical scroll delta to the fragment's scrollOffset and then calls its onScrolled so
 * it can react to the running total.
 */
package app.checkout2

import androidx.recyclerview.widget.RecyclerView
import com.dravirel.getgoodys.fragments.HomeFragment

class HomeScrollListener(private val fragment: HomeFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        fragment.scrollOffset += dy.toFloat()
        fragment.onScrolled()
    }
}
