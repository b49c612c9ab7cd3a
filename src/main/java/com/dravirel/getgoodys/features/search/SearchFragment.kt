/*
 * Runs a product search screen. Each edit of the search field becomes a SearchQuery on
 * SearchViewModel, whose results LiveData is watched by SearchResultsObserver; updateResults puts
 * result lists into a ProductAdapter and sets which panels are visible. Tapping a popular-search
 * chip posts a SearchTextEvent on EventBus, and updateSearchText handles it by filling the field
 * and forcing a full-text search. searchActive and fullTextRequested are shared state across the
 * text watcher, back handling, visibility and analytics. The adapters are created in
 * onViewCreated, so their getters and updateCart must not run before it; EventBus registration is
 * limited to the span between onStart and onStop.
 */
package com.dravirel.getgoodys.features.search

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dravirel.getgoodys.MarketplaceApplication
import com.dravirel.getgoodys.R
import com.dravirel.getgoodys.fragments.MainFragment
import com.dravirel.getgoodys.pojos.CollectionData
import com.dravirel.getgoodys.pojos.PopularSearchItem
import com.dravirel.getgoodys.pojos.SuggestProductItem
import com.dravirel.getgoodys.pojos.services.MenuItemObject
import com.dravirel.getgoodys.pojos.services.ServiceObject
import com.dravirel.getgoodys.ui.components.ProductListView
import com.dravirel.getgoodys.utils.AppUtils
import com.xiaofeng.flowlayoutmanager.FlowLayoutManager

import app.productlist2.AdapterClickThrottle
import app.productlist2.ProductAdapter
import app.productlist2.ThrottledAction
import app.cart.AppEvents
import app.cart.CartManager
import core.ListItem
import core.OrderNavigator
import app.analytics2.EventFactory
import app.analytics2.SearchPerformed
import helpers.CatalogHelper
import app.ui.list.FooterItem
import app.productlist.LayoutType
import listeners.ContainerClickListener
import app.list.ItemAdapter
import app.list.ItemViewHolder
import app.checkout2.Screen
import app.checkout.helpers.IntegerAdder
import observers.SearchResultsObserver
import app.callback.ActionRunnable
import search.AddItemCallback
import search.ClearRecentAction
import search.RemoveItemCallback
import search.SearchEditorActionListener
import search.SearchQuery
import search.SearchType
import search.SearchViewModel
import touch.ListTouchListener
import app.analytics3.ProductMapper

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SearchFragment : MainFragment(Screen.SEARCH, false, 1) {
    companion object {
        /** The request code the search screen's callers read. */
        @JvmField
        val requestCode: Int = 1
    }

    /**
     * Carries a popular-search value from PopularSearchViewHolder.bindExtra to updateSearchText
     * through the default EventBus.
     */
    class SearchTextEvent(value: String) {
        var text = value
    }

    /**
     * Binds popular-search chips from LiveData that is observed with the given lifecycle owner;
     * each chip shows only the item's value.
     */
    class PopularSearchAdapter(owner: LifecycleOwner, data: LiveData<List<PopularSearchItem>>) :
        ItemAdapter<PopularSearchItem>(owner, data) {
        override fun createItemViewHolder(parent: ViewGroup, viewType: Int):
                ItemViewHolder<PopularSearchItem> {
            return PopularSearchViewHolder(parent)
        }

        class PopularSearchViewHolder(parent: ViewGroup) :
            ItemViewHolder<PopularSearchItem>(R.layout.popular_search_item, parent) {
            val label: TextView = itemView.findViewById(R.id.label)
            override fun bind(position: Int, item: PopularSearchItem) {
                label.text = item.value
            }

            /**
             * Posts the chip value as a SearchTextEvent, so the fragment gets the text without a
             * reference to it being held by the holder.
             */
            override fun bindExtra(position: Int, item: PopularSearchItem) {
                EventBus.getDefault().post(SearchTextEvent(item.value))
            }
        }
    }

    /**
     * Both adapters are lateinit and assigned in onViewCreated; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var popularSearchesAdapter: PopularSearchAdapter
    private lateinit var searchAdapter: ProductAdapter<ListItem>
    /**
     * The first service from the shared model; it shapes the search hint and supplies the
     * analytics id and name, which become empty strings when it is null.
     */
    var service : ServiceObject? = null
    var promoCollection : CollectionData? = null
    /**
     * Set by activateSearch and cleared by resetSearch; it decides back handling and hides the
     * recently-ordered list while true.
     */
    var searchActive = false
    /**
     * Set by updateSearchText and cleared at the end of trackSearch; while true, every text change
     * is sent as a FULL_TEXT query.
     */
    var fullTextRequested = false

    /** The search results (MainFragment's viewModel is the shared app data). */
    val searchModel: SearchViewModel by viewModels()

    /**
     * Builds a new CollectionData on each call; it is passed as the source collection to showItem
     * and addItem.
     */
    fun searchCollection(): CollectionData {
        return CollectionData("main_search",
            "Search", CollectionData.Type.SEARCH)
    }

    fun getPopularSearchesAdapter(): PopularSearchAdapter {
        return popularSearchesAdapter
    }

    fun getSearchAdapter(): ProductAdapter<ListItem> {
        return searchAdapter
    }

    /**
     * While a search is active, back leaves the search and returns false instead of calling the
     * base handling.
     */
    override fun onBackPressed(): Boolean {
        return if (searchActive) {
            resetSearch()
            false
        }
        else {
            super.onBackPressed()
        }
    }

    override fun onCreateView(inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // getBoolean returns false for a missing key, so the saved state is only read when
        // arguments is null.
        val showNavBar = arguments?.getBoolean("showNavBar") ?:
            savedInstanceState?.getBoolean("showNavBar") ?: false
        trackingEnabled = showNavBar
        return inflater.inflate(R.layout.search_fragment, container, false)
    }

    override fun onPause() {
        super.onPause()
        view!!.findViewById<EditText>(R.id.searchProducts).clearFocus()
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
        // The recently-ordered list is filled only when the model has services;
        // updateResults(null) then refreshes visibility without touching the results.
        if (model.servicesMap.isNotEmpty()) {
            val promoListView = view!!.findViewById<ProductListView>(R.id.promoListView)
            promoListView.setItems(model.recentlyOrdered)
        }
        updateResults(null)
    }

    override val label: String get() {
        return "Search"
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to viewLifecycleOwner so results stop arriving once the view is destroyed.
        searchModel.results.observe(viewLifecycleOwner, SearchResultsObserver(this))

        service = model.getFirstService()

        promoCollection = CollectionData(
            "basket_items",
            getString(R.string.search_promo_items), CollectionData.Type.RECOMMENDATION
        )

        val searchView = this.view!!.findViewById<EditText>(R.id.searchProducts)
        // Marketplace with a service gives "search in <name>", marketplace without one gives the
        // shops-and-products hint, and any other build gives the brands-and-products hint.
        searchView.hint = if (AppUtils.isMarketplace())
            if (service != null)
                "${getString(R.string.search_in)} ${(service as ServiceObject).name}"
            else
                getString(R.string.search_shops_and_products)
        else
            getString(R.string.search_brands_and_products)

        this.view!!.findViewById<RelativeLayout>(R.id.clearSearch)
            .setOnClickListener(ContainerClickListener(this))

        // Starts empty; rows only arrive through updateResults.
        searchAdapter = ProductAdapter(activity, ArrayList(),
            LayoutType.Vertical, false, false)
        val popularSearchesLiveData = model.popularSearchesData
        popularSearchesAdapter = PopularSearchAdapter(this, popularSearchesLiveData)
        this.view!!.findViewById<RecyclerView>(R.id.popularSearchesView)
            .adapter = getPopularSearchesAdapter()
        // FlowLayoutManager wraps chips onto new rows as space runs out.
        val layoutManager = FlowLayoutManager()
        layoutManager.isAutoMeasureEnabled = true
        this.view!!.findViewById<RecyclerView>(R.id.popularSearchesView)
            .layoutManager = layoutManager

        val feeLabel = CartManager.getInstance().fallbackLabel
        // The terms label appears only when the cart's fallback label is non-null and non-blank
        // and the model uses inclusive tax; LinkMovementMethod makes links in the built text
        // tappable.
        if (feeLabel != null && !feeLabel.isBlank() && model.isInclusiveTax) {
            this.view!!.findViewById<TextView>(R.id.deliveryFeedAndPaymentsTerms)
                .visibility = View.VISIBLE
            this.view!!.findViewById<TextView>(R.id.deliveryFeedAndPaymentsTerms).movementMethod =
                LinkMovementMethod.getInstance()
            this.view!!.findViewById<TextView>(R.id.deliveryFeedAndPaymentsTerms)
                .text = CatalogHelper.buildTerms(requireActivity())
        }
        else {
            this.view!!.findViewById<TextView>(R.id.deliveryFeedAndPaymentsTerms).visibility =
                View.GONE
        }

        // Visibility is chosen once from the LiveData's current value; later changes to the data
        // do not re-run this check.
        this.view!!.findViewById<LinearLayout>(R.id.popularSearchesLayout).visibility =
            if (model.popularSearchesData?.value?.isNotEmpty() == true)
                View.VISIBLE
            else
                View.GONE

        // Increases the quantity of a search result, or opens it when it needs customizing
        val secondaryListener = object : ThrottledAction<MenuItemObject>(0) {
            // Items with customizations open the item screen with a new MenuItemObject built from
            // the item. Otherwise, if showAlternatives is on and one more unit would exceed stock
            // (itemsOrdered 3, stock 3 gives 4 > 3), only an unavailable event is tracked. In
            // every other case the quantity is raised by one, and the row is redrawn only when
            // addItem returns true.
            override fun onThrottled(item: MenuItemObject, position: Int) {
                if (item.hasCustomizations()) {
                    val orderItem = MenuItemObject(item)
                    OrderNavigator.getInstance().showItem(
                        mainActivity, orderItem,
                        searchCollection(), false, true, position
                    )
                } else {
                    if (resources.getBoolean(R.bool.showAlternatives) && item.itemsOrdered + 1 > item.stock) {
                        analyticsTracker.trackUnavailable(mainActivity, item)
                    } else {
                        if (model.addItem(
                                context,
                                item,
                                IntegerAdder.addInteger(item.itemsOrdered, 1),
                                searchCollection(), AddItemCallback(this@SearchFragment), position)
                        ) {
                            getSearchAdapter().notifyItemChanged(position)
                        }
                    }
                }
            }
        }
        secondaryListener.intervalMillis = 0L
        // Decreases the quantity of a search result
        val tertiaryListener = object : ThrottledAction<MenuItemObject>(0) {
            // Requests itemsOrdered minus one; RemoveItemCallback receives the position. The row
            // is redrawn only when addItem returns true and the fragment is not unavailable.
            override fun onThrottled(item: MenuItemObject, position: Int) {
                if (model.addItem(
                        context,
                        item,
                        IntegerAdder.addInteger(item.itemsOrdered, -1),
                        searchCollection(), RemoveItemCallback(this@SearchFragment, position), position)
                    ) {
                    if (!isUnavailable()) {
                        getSearchAdapter().notifyItemChanged(position)
                    }
                }
            }
        }
        tertiaryListener.intervalMillis = 0L
        // The increase action becomes the adapter's headerListener and the decrease action its
        // footerListener.
        getSearchAdapter().headerListener = secondaryListener
        getSearchAdapter().footerListener = tertiaryListener
        getSearchAdapter().itemClickHandler = object : AdapterClickThrottle<ListItem>(getSearchAdapter()) {
            // Only MenuItemObject rows open the item screen after the keyboard is hidden;
            // SuggestProductItem and FooterItem rows ignore taps.
            override fun onThrottled(item: ListItem, position: Int) {
                if (item is MenuItemObject) {
                    AppUtils.hideKeyboard(mainActivity)
                    OrderNavigator.getInstance().showItem(
                        mainActivity, item,
                        searchCollection(),
                        true,
                        true,
                        position
                    )
                }
            }
        }.apply { intervalMillis = 50
        }
        this.view!!.findViewById<RecyclerView>(R.id.searchList).adapter = getSearchAdapter()
        this.view!!.findViewById<RecyclerView>(R.id.searchList).layoutManager =
            LinearLayoutManager(activity)
        this.view!!.findViewById<RecyclerView>(R.id.searchList).setOnTouchListener(
            ListTouchListener(this))
        this.view!!.findViewById<EditText>(R.id.searchProducts).setOnEditorActionListener(
            SearchEditorActionListener(this))

        this.view!!.findViewById<EditText>(R.id.searchProducts).addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    charSequernce: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int) {}

                override fun onTextChanged(
                    charSequence: CharSequence,
                    start: Int,
                    before: Int,
                    count: Int) {

                }

                // "sho" is sent as AS_YOU_TYPE, and "shoes " (trailing space) is sent as
                // FULL_TEXT. Blank text sends nothing, so clearing the field leaves the last
                // results in the adapter. Nothing is sent while the fragment is unavailable.
                override fun afterTextChanged(editable: Editable) {
                    if (isUnavailable()) {
                        return
                    }
                    val searchText: String = editable.toString()
                    // A trailing space finishes a word, so the full text search is used
                    val hasSeparator = if (searchText.isNotEmpty()) searchText.last().isWhitespace() else false
                    val searchType = if (hasSeparator || fullTextRequested) {
                        SearchType.FULL_TEXT
                    } else SearchType.AS_YOU_TYPE
                    if (!searchText.isBlank()) {
                            searchModel.search(SearchQuery(searchText, searchType))
                    }
                }
            }
        )
        // The promo list starts empty under promoCollection; onStart later fills it with recently
        // ordered items.
        this.view!!.findViewById<ProductListView>(R.id.promoListView).setup(
            getString(R.string.frequently_ordered), ArrayList(), promoCollection)
        this.view!!.findViewById<ProductListView>(R.id.promoListView).setupAction(
            getString(R.string.clear), ClearRecentAction(this))
        AppEvents.getInstance().setSearchEnabled(true)
        // Posting to the main looper defers ActionRunnable until the current message finishes,
        // which is after onViewCreated returns.
        if (resources.getBoolean(R.bool.homeSearchMerchantsOnly)) {
            val mainThreadHandler = Handler(Looper.getMainLooper())
            mainThreadHandler.post(ActionRunnable(this))
        }
        updateResults(null)
    }

    /**
     * The flag is cleared before updateResults so the recently-ordered list can show again.
     * setText("") triggers the watcher, but blank text issues no query.
     */
    fun resetSearch() {
        searchActive = false
        view!!.findViewById<EditText>(R.id.searchProducts).setText("")
        view!!.findViewById<EditText>(R.id.searchProducts).clearFocus()
        AppUtils.hideKeyboard(activity)
        updateResults(null)
    }

    /**
     * Marks the search active so updateResults hides the recently-ordered list.
     */
    fun activateSearch() {
        view!!.findViewById<EditText>(R.id.searchProducts).requestFocus()
        searchActive = true
        updateResults(null)
    }

    /**
     * Sends "Product Searched" with the query, the count of all rows, the full-text flag and the
     * service id and name. It includes up to the first 50 MenuItemObjects with 1-based positions,
     * so 60 items are trimmed to 50 numbered 1 to 50. Clearing fullTextRequested afterwards makes
     * later typing go back to AS_YOU_TYPE unless it ends with a space.
     */
    fun trackSearch(results: MutableList<ListItem>, query: String) {
        val analytics = MarketplaceApplication.getAnalytics()
        analytics.track(EventFactory.create("Product Searched",
            SearchPerformed(
                query,
                results.size,
                fullTextRequested,
                service?.id ?: "",
                service?.name ?: "",
                results.filterIsInstance<MenuItemObject>()
                    .take(50).mapIndexed { index, item ->
                        ProductMapper.createProductData(
                            item, index + 1) })))
        fullTextRequested = false
    }

    /**
     * A null list only refreshes visibility. A non-null list is changed in place: with 5 or fewer
     * rows and showProductSuggestions on, a SuggestProductItem is appended, so 3 results become 4
     * rows, plus a terms FooterItem under inclusive tax. An empty list leaves the adapter's old
     * items in place but hidden. The list scrolls back to the top.
     */
    fun updateResults(list : MutableList<ListItem>?) {
        view!!.findViewById<RecyclerView>(R.id.searchList).visibility = View.GONE
        if (list != null) {
            if (list.size <= 5 && resources.getBoolean(R.bool.showProductSuggestions)) {
                list.add(SuggestProductItem())
            }

            if (list.isNotEmpty()) {
                if (model.isInclusiveTax) {
                    getSearchAdapter().updateItems(list + listOf(
                        FooterItem(CatalogHelper.buildTerms(requireActivity()))))
                }
                else {
                    getSearchAdapter().updateItems(list)
                }
            }

            view!!.findViewById<RecyclerView>(R.id.searchList).visibility =
                if (list.size > 0) View.VISIBLE else View.GONE
            (view!!.findViewById<RecyclerView>(R.id.searchList).layoutManager as
                    LinearLayoutManager).scrollToPosition(0)
        }
        // Stops here when any of the three views is missing from the layout.
        if (view!!.findViewById<RelativeLayout>(R.id.clearSearch) == null ||
            view!!.findViewById<ProductListView>(R.id.promoListView) == null ||
            view!!.findViewById<RecyclerView>(R.id.searchList)== null) {
            return
        }
        // The clear button shows only when the field holds non-blank text.
        view!!.findViewById<RelativeLayout>(R.id.clearSearch).visibility =
            if (!view!!.findViewById<EditText>(R.id.searchProducts)
                        .text.isBlank()) View.VISIBLE else View.GONE
        view!!.findViewById<ProductListView>(R.id.promoListView).visibility =
            if (!searchActive && model.recentlyOrdered.isNotEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * Delivered on the main thread after a cart change, so both lists redraw their quantities; the
     * promo adapter is reached through safe calls, the search adapter directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateCart(event: AppEvents.CartUpdatedEvent) {
        view?.findViewById<ProductListView>(R.id.promoListView)?.adapter?.notifyDataSetChanged()
        getSearchAdapter().notifyDataSetChanged()
    }

    /**
     * The flag is set first so the watcher sends FULL_TEXT. setText("") fires the watcher with
     * blank text, which sends nothing; append then fires it with the full value, which triggers
     * one search and leaves the cursor at the end.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateSearchText(event: SearchTextEvent) {
        fullTextRequested = true
        activateSearch()
        view!!.findViewById<EditText>(R.id.searchProducts).setText("")
        view!!.findViewById<EditText>(R.id.searchProducts)
            .append(event.text)
    }
}
