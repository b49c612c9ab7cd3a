/*
 * Receives the result of a home-data load for HomeFragment. On success it fills the greeting and
 * may insert a personalized recommendations section, then passes the list to the adapter, adding a
 * price footer when tax is inclusive. Logged-out users also get a nav bar message and a Browse
 * Mode Viewed event. After that it either refreshes inventory through a new ServicesLoader, which
 * reports to HomeLoadCallback, or refreshes AppEvents directly. It then dismisses loading and sets
 * up Store Loaded tracking through loadDeliveryTime.
 */
package app.checkout2

import android.text.Spanned
import android.view.View
import android.widget.TextView
import analytics.models.Collection2
import analytics.models.StoreInfo
import app.analytics2.BrowseModeProperties
import app.analytics2.EventFactory
import app.analytics2.StoreLoadedProperties
import app.cart.AppEvents
import app.cart.CartManager
import app.catalog.CatalogUtils
import app.checkout.helpers.PaymentHelper
import app.catalog.ServicesLoader
import app.network.ErrorResponse
import app.ui.list.FooterItem
import com.dravirel.getgoodys.MarketplaceApplication
import com.dravirel.getgoodys.R
import com.dravirel.getgoodys.fragments.HomeFragment
import com.dravirel.getgoodys.pojos.services.HomePageCategoryBean
import com.dravirel.getgoodys.utils.AppUtils
import org.greenrobot.eventbus.EventBus

class HomeDataCallback(private val fragment: HomeFragment) : ServicesLoader.ServicesLoadListener<Boolean?> {
    /**
     * The error path only hides progress and resets locationRequested, leaving the list and the
     * nav bar untouched.
     */
    override fun onError(errorResource: ErrorResponse) {
        AppUtils.hideProgress()
        fragment.locationRequested = false
    }

    override fun onSuccess(data: Boolean?) {
        // This returns before touching any views when the fragment reports itself unavailable, so
        // locationRequested keeps its current value.
        if (fragment.isUnavailable()) return
        fragment.locationRequested = false
        val greetings = fragment.view?.findViewById<View>(R.id.greetings) as TextView?
        greetings?.text = fragment.model.lastQuery

        if (!fragment.model.homePage.items.isNullOrEmpty()) {
            val itemsById = fragment.model.itemsById
            if (!itemsById.isNullOrEmpty()) {
                val slugs = fragment.model.userRecommendations
                if (!slugs.isNullOrEmpty()) {
                    // Slugs missing from itemsById are dropped. For example, slugs [a,b,c] where
                    // only a and c exist give [a,c], and at most the first six items go into the
                    // section.
                    val items = slugs.mapNotNull { itemsById[it] }
                    if (items.isNotEmpty()) {
                        val section = HomePageCategoryBean().apply {
                            label = fragment.resources.getString(R.string.personalized_recommendations)
                            listItems = items.take(6)
                            type = HomePageCategoryBean.Type.RECOMMENDED_PRODUCTS
                        }
                        // Index 1 is valid because the list was checked to be non-empty. The
                        // section that was at index 1 moves to index 2, and it is relabelled as
                        // categories if it is a BLOCKS section.
                        fragment.model.homePage.items.add(1, section)
                        if (fragment.model.homePage.items.size > 2) {
                            val dumyPosition = fragment.model.homePage.items[2] as? HomePageCategoryBean
                            if (dumyPosition?.type == HomePageCategoryBean.Type.BLOCKS) {
                                dumyPosition.label = fragment.resources.getString(R.string.homescreen_categories)
                            }
                        }
                    }
                }
            }
        }

        // The footer is appended only when tax is inclusive and there are items. Because items +
        // listOf builds a new list, homePage.items itself never holds the footer.
        if (fragment.model.isInclusiveTax()) {
            if (!fragment.model.homePage.items.isNullOrEmpty()) {
                val adapter = fragment.homePageAdapter
                val items = fragment.model.homePage.items
                val priceLineBuilder = CatalogUtils.buildHtmlSpannable(fragment.requireActivity())
                adapter.updateItems(items + listOf(FooterItem(priceLineBuilder)))
            } else {
                fragment.homePageAdapter.updateItems(fragment.model.homePage.items)
            }
        } else {
            fragment.homePageAdapter.updateItems(fragment.model.homePage.items)
        }

        // This is resolved once and supplies city and country to both Browse Mode Viewed events
        // below.
        val reverseGeocodeResult = PaymentHelper.reverseGeocodeDefault(fragment.requireContext())

        if (!AppUtils.isLoggedIn()) {
            // getOrNull returns null for an empty list, so an empty home page takes the else
            // branch, showing the deliver message and tracking true.
            val data = fragment.model.homePage?.items?.getOrNull(0) as HomePageCategoryBean?
            if (data?.type == HomePageCategoryBean.Type.NO_SERVICES) {
                if (AppEvents.instance == null) {
                    AppEvents.instance = AppEvents()
                }
                // the shared instance has to exist before the event is posted
                AppEvents.instance!!
                val description = AppUtils.fromHtml(fragment.context?.getString(R.string.sign_in_to_continue))!!
                val buttonText = fragment.context?.getString(R.string.login)!!
                EventBus.getDefault().post(AppEvents.UpdateNavBarTextEvent(description, buttonText))
                MarketplaceApplication.instance.analytics().track(EventFactory.create("Browse Mode Viewed",
                        BrowseModeProperties(reverseGeocodeResult.city, reverseGeocodeResult.country, false)))
            } else {
                if (AppEvents.instance == null) {
                    AppEvents.instance = AppEvents()
                }
                // the shared instance has to exist before the event is posted
                AppEvents.instance!!
                val description: Spanned = AppUtils.fromHtml(fragment.context?.getString(R.string.yay_we_deliver))
                val buttonText = fragment.context?.getString(R.string.get_started)!!
                EventBus.getDefault().post(AppEvents.UpdateNavBarTextEvent(description, buttonText))
                MarketplaceApplication.instance.analytics().track(EventFactory.create("Browse Mode Viewed",
                        BrowseModeProperties(reverseGeocodeResult.city, reverseGeocodeResult.country, true)))
            }
        }

        // An empty servicesBySlug clears the cart, and the condition below then always takes the
        // direct refresh branch.
        if (fragment.model.servicesBySlug.isEmpty()) {
            fragment.model.clearCart(false)
        }

        // Only the first service in servicesBySlug's iteration order decides whether inventory is
        // reloaded.
        if (fragment.model.servicesBySlug.isNotEmpty() && fragment.model.servicesBySlug.values.iterator().next().hasInventory) {
            val loader = ServicesLoader(fragment.mainActivity)
            loader.listener = HomeLoadCallback(fragment)
            loader.refreshInventory()
        } else {
            if (AppEvents.instance == null) {
                AppEvents.instance = AppEvents()
            }
            AppEvents.instance!!.refresh()
        }

        // Loading is dismissed here whichever branch ran above.
        if (AppEvents.instance == null) {
            AppEvents.instance = AppEvents()
        }
        AppEvents.instance!!.dismissLoading()

        // The lambda reads the cart's first service and its categories, and it tracks Store Loaded
        // only when a first service exists.
        fragment.loadDeliveryTime {
            val service = CartManager.getInstance().firstService
            val categories = CartManager.getInstance().categoriesById

            if (service != null) {
                val analytics = MarketplaceApplication.instance.analytics()
                // Null categories give an empty collection list, so the event is still sent.
                val collections = categories?.values?.map { Collection2(it.id, it.label) } ?: emptyList()
                val store = StoreInfo(service.id, service.name, !service.isClosed, collections)
                // A retryCount of 2 with an open store gives "2", while a count of 0 or a closed
                // store gives null.
                val deliveryNote = if (fragment.model.retryCount > 0 && !service.isClosed) fragment.model.retryCount.toString() else null
                analytics.track(EventFactory.create("Store Loaded", StoreLoadedProperties(store, deliveryNote)))
            }
        }
    }
}
