package runnables

import androidx.recyclerview.widget.RecyclerView
import com.dravirel.getgoodys.R
import com.dravirel.getgoodys.fragments.HomeFragment

/** Returns the home list to its top (after a reset): the greeting shows and the address bar hides. */
class FragmentScrollRunnable(private val fragment: HomeFragment) : Runnable {
    override fun run() {
        val list = fragment.view?.findViewById<RecyclerView>(R.id.recyclerView) ?: return
        list.scrollToPosition(0)
        fragment.scrollOffset = 0f
        fragment.onScrolled()
    }
}
