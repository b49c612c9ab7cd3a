/*
 * Keeps the favorites fragment's current page index in step with the pager and reloads each newly
 * selected page; scroll callbacks are ignored.
 */
package app.checkout2

import androidx.viewpager.widget.ViewPager
import com.dravirel.getgoodys.fragments.FavoritesFragment
import com.dravirel.getgoodys.fragments.FavoritesPageObjectFragment

class FavoritesPageChangeListener(private val favoritesFragment: FavoritesFragment) : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int,
    ) {
        // Do nothing
    }

    override fun onPageSelected(page: Int) {
        favoritesFragment.currentPage = page
        (favoritesFragment.favoritesPagerAdapter.getPage(page) as FavoritesPageObjectFragment).reload()
    }

    override fun onPageScrollStateChanged(state: Int) {
        // Do nothing
    }

}
