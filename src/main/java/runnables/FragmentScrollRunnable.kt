package runnables

import androidx.recyclerview.widget.RecyclerView
import com.dravirel.getgoodys.R
import app.checkout2.Screen
import com.dravirel.getgoodys.fragments.FinalGridFragment
import com.dravirel.getgoodys.fragments.HomeFragment
import com.dravirel.getgoodys.fragments.PageObjectFragment

/**
 * Returns the home list to its top (after a reset): the greeting shows and the address bar hides.
 * For a store category page scrolled past the header's range, the header stays pinned at it.
 */
class FragmentScrollRunnable private constructor(private val fragment: HomeFragment?, private val page: PageObjectFragment?) : Runnable {

    constructor(fragment: HomeFragment) : this(fragment, null)
    constructor(page: PageObjectFragment) : this(null, page)

    override fun run() {
        if (page != null) {
            val grid = page.activity?.supportFragmentManager?.findFragmentByTag(Screen.STORE.name) as? FinalGridFragment ?: return
            grid.headerView.y = -grid.pageOffsetThreshold
            return
        }
        val fragment = fragment ?: return
        val list = fragment.view?.findViewById<RecyclerView>(R.id.recyclerView) ?: return
        list.scrollToPosition(0)
        fragment.scrollOffset = 0f
        fragment.onScrolled()
    }
}
