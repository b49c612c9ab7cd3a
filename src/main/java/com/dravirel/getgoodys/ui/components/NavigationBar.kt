/*
 * Makes a bottom navigation bar with four tabs (home 0, search or recent orders 1, favourites 2,
 * profile 3) and a cart button with a quantity badge. Each click is debounced, hides the keyboard
 * and then, for tabs other than home, checks the login first: a logged-out user gets a login
 * request, while a logged-in user sees the tab's icon highlighted and the fragment shown through
 * the shared AddressManager. The host must assign activity before any click other than home,
 * because those handlers read it and it is lateinit.
 */
package com.dravirel.getgoodys.ui.components

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.cart.AddressManager
import app.cart.AppEvents
import app.cart.CartManager
import app.catalog.BaseActivity2
import app.productlist2.DebouncedClickListener
import com.dravirel.getgoodys.R
import com.dravirel.getgoodys.features.search.SearchFragment
import com.dravirel.getgoodys.fragments.FavoritesFragment
import com.dravirel.getgoodys.fragments.ProfileFragment
import com.dravirel.getgoodys.fragments.RecentOrdersFragment
import com.dravirel.getgoodys.utils.AppUtils
import java.util.ArrayList

class NavigationBar : RelativeLayout {
    lateinit var inflater: LayoutInflater
    lateinit var model: CartManager
    lateinit var activity: BaseActivity2
    lateinit var navigator: AddressManager
    var tabImages: List<ImageView>? = null
    /**
     * Starts at HOME_TAB, so calling selectTab(HOME_TAB) before any other tab returns early and
     * leaves the icons as the layout set them.
     */
    var selectedTab: Int = 0

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // Lazily create the shared navigator instance
        if (AddressManager.instance == null) {
            // The navigator is created once and kept in a shared static slot; this bar keeps the
            // instance that exists at construction.
            AddressManager.instance = AddressManager(null)
        }
        navigator = AddressManager.instance!!
        inflater = LayoutInflater.from(context)
        model = CartManager.getInstance()
        ArrayList<ImageView>()
        inflater.inflate(R.layout.navigation_bar, this, true)

        // A boolean resource turns the second tab into a recent-orders tab, so its icon is swapped
        // here and its click handler branches on the same flag.
        if(resources.getBoolean(R.bool.showRecentOrdersTab)){
            findViewById<ImageView>(R.id.searchImage).setImageDrawable(context.getDrawable(R.drawable.ic_orders))
        }

        findViewById<ImageView>(R.id.cart).setOnClickListener(
                object : DebouncedClickListener() {
                    override fun onDebouncedClick(view: View) {
                        if (AppUtils.isLoggedIn()) {
                            if (model.hasCartItems()) {
                                AppUtils.hideKeyboard(activity)
                                // The cart opens for the service of the first entry; hasCartItems
                                // has just returned true, so index 0 is only read when the cart
                                // has items.
                                navigator.openCart(activity, model.cart[0].service, null)
                            } else {
                                AppUtils.showMessage( getContext().getString(R.string.empty_basket))
                            }
                        } else {
                            // The AppEvents instance is created on demand before asking for login;
                            // the same pattern repeats in the favourites and profile handlers.
                            if (AppEvents.instance == null) {
                                AppEvents.instance = AppEvents()
                            }
                            AppEvents.instance!!.requestLogin(false)
                        }
                    }
                })


        findViewById<RelativeLayout>(R.id.favoritesButton).setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                AppUtils.hideKeyboard((context as BaseActivity2))
                if (AppUtils.isLoggedIn()) {
                    selectTab(2)
                    navigator.showFragment(activity, FavoritesFragment())
                } else {
                    if (AppEvents.instance == null) {
                        AppEvents.instance = AppEvents()
                    }
                    AppEvents.instance!!.requestLogin(false)
                }
            }
        })

        findViewById<RelativeLayout>(R.id.searchButton).setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                if (resources.getBoolean(R.bool.showRecentOrdersTab)){
                    AppUtils.hideKeyboard((context as BaseActivity2))
                    selectTab(1)
                    // Both branches mark tab 1 and pass showNavBar as true, and only the fragment
                    // class differs.
                    navigator.showFragment(activity, RecentOrdersFragment().apply {
                        arguments = Bundle().apply {
                            putBoolean("showNavBar", true)
                        }
                    })
                }else{
                    AppUtils.hideKeyboard((context as BaseActivity2))
                    selectTab(1)
                    navigator.showFragment(activity, SearchFragment().apply {
                        arguments = Bundle().apply {
                            putBoolean("showNavBar", true)
                        }
                    })
                }

            }
        })

        findViewById<RelativeLayout>(R.id.homeButton).setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                AppUtils.hideKeyboard((context as BaseActivity2))
                selectTab(HOME_TAB)
                model.clearSearch()
                // Home reads the shared AddressManager again instead of the navigator field,
                // creating it if it is absent, and passes the context cast as the activity, so
                // this handler does not depend on activity having been set.
                if (AddressManager.instance == null) {
                    AddressManager.instance = AddressManager(null)
                }
                AddressManager.instance!!.goHome(context as BaseActivity2)
            }
        })

        findViewById<RelativeLayout>(R.id.profileButton).setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                AppUtils.hideKeyboard((context as BaseActivity2))
                if (AppUtils.isLoggedIn()) {
                    selectTab(3)
                    navigator.showFragment(activity, ProfileFragment())
                } else {
                    if (AppEvents.instance == null) {
                        AppEvents.instance = AppEvents()
                    }
                    AppEvents.instance!!.requestLogin(false)
                }
            }
        })
    }

    fun updateTotalItems() {
        // The total is recalculated before the view check, so it still updates when the badge
        // views are not found.
        model.recalculateTotal()
        if (findViewById<TextView?>(R.id.totalItems) == null || findViewById<ImageView?>(R.id.cart) == null) return
        if (model.hasCartItems()) {
            // For example, a totalQuantity of 3 shows the formatted "3" on the badge; an empty
            // cart hides the badge instead.
            findViewById<TextView>(R.id.totalItems)?.text = AppUtils.formatNumber(model.totalQuantity)
            findViewById<TextView>(R.id.totalItems)?.visibility = VISIBLE
        } else {
            findViewById<TextView>(R.id.totalItems)?.visibility = GONE
        }
    }

    fun selectTab(selectedTab: Int) {
        // Reselecting the current tab skips the icon redraw.
        if (this.selectedTab == selectedTab) {
            return
        }
        this.selectedTab = selectedTab
        updateTabIcons()
    }

    fun updateTabIcons() {
        // Every icon is first reset to its plain drawable, so that only the selected tab ends up
        // highlighted.
        findViewById<ImageView>(R.id.homeButtonImage).setImageDrawable(context.getDrawable(R.drawable.home_icon))
        findViewById<ImageView>(R.id.profileImage).setImageDrawable(context.getDrawable(R.drawable.profile_icon))
        findViewById<ImageView>(R.id.favoritesImage).setImageDrawable(context.getDrawable(R.drawable.favorite_icon))
        findViewById<ImageView>(R.id.searchImage).setImageDrawable(context.getDrawable(R.drawable.search_icon))

        // A selectedTab outside 0 to 3 matches no branch and leaves all four icons plain; for
        // example, 2 highlights only favourites.
        if (selectedTab == HOME_TAB) {
            findViewById<ImageView>(R.id.homeButtonImage).setImageDrawable(context.getDrawable(R.drawable.home_icon_selected))
        } else if (selectedTab == 1) {
            findViewById<ImageView>(R.id.searchImage).setImageDrawable(context.getDrawable(R.drawable.search_icon_selected))
        } else if (selectedTab == 2) {
            findViewById<ImageView>(R.id.favoritesImage).setImageDrawable(context.getDrawable(R.drawable.favorite_icon_selected))
        } else if (selectedTab == 3) {
            findViewById<ImageView>(R.id.profileImage).setImageDrawable(context.getDrawable(R.drawable.profile_icon_selected))
        }
    }

    // The tab images, cart badge and icons under the names the old main screen calls.
    var icons: List<ImageView>? by this::tabImages
    fun updateCartBadge() = updateTotalItems()
    fun refreshIcons() = updateTabIcons()

    /** The bar takes the colour of the screen it sits on. */
    fun updateColor(color: Int) {
        setBackgroundColor(color)
    }

    companion object {
        /**
         * Equals the initial selectedTab, so the bar begins on the home tab.
         */
        const val HOME_TAB: Int = 0
    }
}
