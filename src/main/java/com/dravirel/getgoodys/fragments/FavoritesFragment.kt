/*
 * Shows the user's favourites as one tab per favourite service in a ViewPager, each tab a
 * FavoritesPageObjectFragment told its position and service slug. onCreate reports a "Favourites
 * Viewed" analytics event listing the favourite items the model knows. onViewCreated builds the
 * adapter and tab strip and then calls refreshPages. refreshPages rebuilds the favourites in the
 * model, re-binds pager and tabs, restores the remembered page and refreshes pages that already
 * exist. The same refresh runs on each ServicesLoadedEvent received while the fragment is started.
 */
package com.dravirel.getgoodys.fragments

import app.analytics2.PageContentItem
import app.catalog.StorePagerAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import app.cart.AppEvents
import app.clicks.ClickDispatcher
import com.dravirel.getgoodys.MarketplaceApplication
import com.dravirel.getgoodys.R
import com.dravirel.getgoodys.utils.AppUtils
import com.dravirel.getgoodys.utils.SlidingTabLayout
import app.analytics2.EventFactory
import app.analytics2.ProductsListed
import app.analytics3.ProductMapper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.checkout2.FavoritesPageChangeListener
import app.checkout2.Screen

class FavoritesFragment : MainFragment(Screen.FAVORITES, true, 2) {
    var currentPage: Int = 0

    lateinit var favoritesPagerAdapter: FavoritesPagerAdapter

    /**
     * Must run after onViewCreated, since it uses the lateinit adapter and the fragment's view.
     */
    fun refreshPages() {
        this.model.rebuildFavorites()
        this.favoritesPagerAdapter.notifyDataSetChanged()
        // Setting the adapter again and re-binding the tabs makes pager and tab strip use the
        // rebuilt service list, whose size and names the adapter reads live from the model.
        this.requireView().findViewById<ViewPager>(R.id.favorites_pager).adapter =
            this.favoritesPagerAdapter
        this.requireView().findViewById<SlidingTabLayout>(R.id.sliding_tabs).setViewPager(
            this.requireView().findViewById<ViewPager>(R.id.favorites_pager)
        )
        // The page is restored only while it still exists; with two services left, a remembered
        // page 2 stays unselected.
        if (this.currentPage < this.favoritesPagerAdapter.count) {
            this.requireView().findViewById<ViewPager>(R.id.favorites_pager).currentItem =
                this.currentPage
        }

        val count = this.favoritesPagerAdapter.count
        if (count > 0) {
            for (i in 0 until count) {
                // Pages are looked up by the tag "android:switcher:<pager id>:<position>"; pages
                // not yet created return null and are skipped, as are pages without a service.
                val page =
                    this.childFragmentManager.findFragmentByTag("android:switcher:" + R.id.favorites_pager + ":" + i) as FavoritesPageObjectFragment?
                if (page != null && page.service != null) {
                    page.refresh()
                }
            }
        }

        // The empty view is optional in the layout and shows only when there are no favourite
        // services.
        if (this.requireView().findViewById<View?>(R.id.favoritesEmpty) != null) {
            this.requireView().findViewById<RelativeLayout>(R.id.favoritesEmpty).visibility =
                if (this.model.favoriteServices.size == 0) View.VISIBLE else View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val analytics = MarketplaceApplication.analytics()
        // Ids missing from itemsById are dropped, but positions come from favoriteIds, so ids [a,
        // b, c] with b unknown report positions 1 and 3.
        val productList = this.model.favoriteIds.mapIndexedNotNull { index, id ->
            this.model.itemsById[id]?.let {
                ProductMapper.createProductData(it, index + 1)
            }
        }

        analytics.track(EventFactory.create("Favourites Viewed", ProductsListed(productList)))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.favorites_fragment, container, false)
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val childManager = this.childFragmentManager
        // The adapter is created here, before refreshPages, which relies on it.
        this.favoritesPagerAdapter = FavoritesPagerAdapter(childManager)
        this.requireView().findViewById<ViewPager>(R.id.favorites_pager).adapter =
            this.favoritesPagerAdapter
        this.requireView().findViewById<ViewPager>(R.id.favorites_pager)
            .addOnPageChangeListener(FavoritesPageChangeListener(this))
        val tabs = this.requireView().findViewById<SlidingTabLayout>(R.id.sliding_tabs)
        tabs.layoutResId = R.layout.sliding_tab_view
        tabs.titleViewId = R.id.textView
        tabs.imageViewId = R.id.imageView
        this.requireView().findViewById<SlidingTabLayout>(R.id.sliding_tabs).setTabImageViewHidden(
            true
        )
        this.requireView().findViewById<SlidingTabLayout>(R.id.sliding_tabs).setViewPager(
            this.requireView().findViewById<ViewPager>(R.id.favorites_pager)
        )
        // The tab strip's visibility follows AppUtils.isTabsEnabled; the pager works either way.
        if (AppUtils.isTabsEnabled()) {
            this.requireView().findViewById<RelativeLayout>(R.id.sliding_tabsLayout).visibility =
                View.VISIBLE
        } else {
            this.requireView().findViewById<RelativeLayout>(R.id.sliding_tabsLayout).visibility =
                View.GONE
        }

        this.requireView().findViewById<RelativeLayout>(R.id.exploreProductsBtn).setOnClickListener(
            ClickDispatcher(this)
        )
        this.refreshPages()
    }

    @Subscribe(
        threadMode = ThreadMode.MAIN
    )
    /**
     * Runs on the main thread, so it can touch the views that refreshPages updates.
     */
    fun refreshFavorites(event: AppEvents.ServicesLoadedEvent) {
        this.refreshPages()
    }

    override val label: String get() {
        return "Favorites"
    }

    /**
     * Count and titles are read from model.favoriteServices on each call, so refreshPages must
     * rebuild that list before notifyDataSetChanged.
     */
    inner class FavoritesPagerAdapter(fm: FragmentManager) : StorePagerAdapter(fm) {
        override fun getCount(): Int {
            return this@FavoritesFragment.model.favoriteServices.size
        }

        override fun getPageTitle(position: Int): String? {
            return this@FavoritesFragment.model.favoriteServices.get(position).name
        }

        /**
         * Each page receives its position as "fav_object" and its service's slug as
         * "activeService".
         */
        override fun getItem(i: Int): Fragment {
            val fragment: Fragment = FavoritesPageObjectFragment()
            val args = Bundle()
            args.putInt("fav_object", i)
            args.putString(
                "activeService",
                this@FavoritesFragment.model.favoriteServices.get(i).slug
            )
            fragment.arguments = args
            return fragment
        }

        /**
         * No page content is supplied for any position.
         */
        override fun getPageContent(position: Int): PageContentItem? {
            return null
        }
    }

    companion object {
        @JvmField
        val DEFAULT_VALUE: Int = 0
    }

}
