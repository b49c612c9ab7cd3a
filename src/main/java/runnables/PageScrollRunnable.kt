package runnables

import com.dravirel.getgoodys.fragments.FinalGridFragment
import com.dravirel.getgoodys.fragments.PageObjectFragment

/**
 * Posted by the store grid: either shows the category page at an index once the pager is laid
 * out, or scrolls a page's list by the part of the header that is scrolled away, so the page and
 * the header line up when the shopper switches category.
 */
class PageScrollRunnable private constructor(
    private val grid: FinalGridFragment?, private val index: Int,
    private val page: PageObjectFragment?, private val headerScroll: Int
) : Runnable {

    constructor(grid: FinalGridFragment, index: Int) : this(grid, index, null, 0)
    constructor(headerScroll: Int, page: PageObjectFragment) : this(null, 0, page, headerScroll)

    override fun run() {
        grid?.pager?.setCurrentItem(index, false)
        page?.scrollBy(headerScroll - page.scrollOffset)
    }
}
