/*
 * Shows one page of a store's products. onViewCreated finds the FinalGridFragment registered under
 * the STORE tag, takes the category index and service slug from the arguments, and fills a
 * ProductAdapter with that category's products, adding a catalog footer when tax is inclusive. A
 * scroll listener, added and removed through attachScrollListener and detachScrollListener, moves
 * the host's header with the list and selects, in the host's subcategory strip, the group of the
 * item just after the first visible one. Item taps open the item through AddressManager, while the
 * header and footer listeners add or remove one unit through appSettings.addItem. EventBus
 * delivers ListenersUpdateEvent and ItemUpdatedEvent between onStart and onStop.
 */
package com.dravirel.getgoodys.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cart.AddressManager
import app.cart.AppEvents
import app.cart.ListItem2
import app.cart.ListItem3
import app.catalog.CatalogHelper
import app.checkout.helpers.IntegerAdder
import app.checkout2.FragmentCallbackListener
import app.checkout2.Screen
import app.images.ResizeOptions
import app.listeners.CategoryChangeListener
import app.productlist2.ProductAdapter
import app.productlist2.ThrottledAction
import app.ui.list.FooterItem
import com.dravirel.getgoodys.R
import com.dravirel.getgoodys.lib.SnappingGridLayoutManager
import com.dravirel.getgoodys.lib.SnappingLinearLayoutManager
import com.dravirel.getgoodys.pojos.CollectionData
import com.dravirel.getgoodys.pojos.MarketStoreProduct
import com.dravirel.getgoodys.pojos.services.MenuItemObject
import com.dravirel.getgoodys.pojos.services.ServiceObject
import com.dravirel.getgoodys.utils.AppUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PageObjectFragment : MainFragment(Screen.FINAL_GRID_PAGE, true) {

    companion object {
        const val DEFAULT_COUNT = 0
    }

    /**
     * Null until onViewCreated finds products for this page, so onResume reaches it only through
     * safe calls.
     */
    @JvmField var gridAdapter: ProductAdapter<ListItem3?>? = null
    /**
     * While true, onScrolled still moves the header but skips category selection;
     * scrollToSubcategory sets it, and the idle scroll state or a new view clears it.
     */
    private var scrollLocked = false
    private var service: ServiceObject? = null
    /**
     * Adapter position of the item last opened from a tap or a customization; onResume redraws
     * only that row and then clears it.
     */
    private var pendingItemPosition: Int? = null
    /**
     * Signed running sum of dy in pixels, used to place the host header; updateScrollOffset
     * replaces it with the list's measured offset.
     */
    @JvmField var scrollOffset = 0

    private var recyclerView: RecyclerView? = null
    private var gridFragment: FinalGridFragment? = null

    private var scrollListener: RecyclerView.OnScrollListener? = null
    /**
     * Prevents the same listener from being added twice.
     */
    private var isScrollListenerAttached = false

    override val label: String
        get() = "Page: " + pageTitle

    /**
     * Before onViewCreated has set both recyclerView and scrollListener this does nothing and
     * leaves the flag false, so a later call can still attach.
     */
    fun attachScrollListener() {
        if (!isScrollListenerAttached) {
            recyclerView?.let { rv ->
                scrollListener?.let { listener ->
                    isScrollListenerAttached = true
                    rv.addOnScrollListener(listener)
                }
            }
        }
    }

    fun detachScrollListener() {
        // The flag is cleared even when nothing was removed, so the next attachScrollListener call
        // adds the listener again.
        isScrollListenerAttached = false
        recyclerView?.let { rv ->
            scrollListener?.let { listener ->
                rv.removeOnScrollListener(listener)
            }
        }
    }

    /**
     * Makes the subcategory with categoryId the only selected entry; when it differs from the
     * stored selection, it stores it, redraws the strip and scrolls it. An id that is not in the
     * strip leaves every entry unselected and does not scroll.
     */
    fun selectCategory(categoryId: String?, dy: Int) {
        if (categoryId == null) {
            return
        }


        // Clear previous selection
        for (category in gridFragment!!.subcategories) {
            if (category.isSelected) {
                category.isSelected = false
            }
        }

        // Select new category
        for (category in gridFragment!!.subcategories) {
            if (category.id == categoryId) {
                category.isSelected = true

                if (gridFragment!!.selectedCategory.selectedSubcategoryId != category.id) {
                    gridFragment!!.selectedCategory.selectedSubcategoryId = category.id
                    gridFragment!!.subcategoriesAdapter.notifyDataSetChanged()

                    // The scroll target moves one step in the direction the page is moving, so the
                    // neighbour on that side comes into view: a match at 4 with dy = 12 scrolls
                    // the strip to 5.
                    var index = gridFragment!!.subcategories.indexOf(category)

                    // adjust index slightly depending on scroll direction
                    if (dy > 0) {
                        index += 1
                    } else if (dy < 0) {
                        index -= 1
                    }

                    // The clamp keeps the nudged index inside the strip: a match at 0 with dy < 0
                    // gives -1, which becomes 0.
                    if (index < 0) index = 0
                    if (index >= gridFragment!!.subcategories.size) {
                        index = gridFragment!!.subcategories.size - 1
                    }

                    gridFragment!!.subcategoriesList.smoothScrollToPosition(index)
                }
                // Only the first entry with a matching id is handled.
                break
            }
        }
    }







    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        labelCheckEnabled = false
        return inflater.inflate(R.layout.view_grid, container, false)
    }

    override fun onResume() {
        super.onResume()
        // A page that opened an item redraws only that row on resume; any other resume redraws the
        // whole list.
        if (pendingItemPosition != null) {
            gridAdapter?.notifyItemChanged(pendingItemPosition!!)
            pendingItemPosition = null
        } else gridAdapter?.notifyDataSetChanged()


    }

    override fun onStart() {
        super.onStart();
        // Registration lasts only while the fragment is started, so both @Subscribe handlers run
        // on the main thread only between onStart and onStop.
        EventBus.getDefault().register(this);
    }

    override fun onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    var pageTitle: String? = ""
    val products: ArrayList<ListItem3?> = ArrayList<ListItem3?>()

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If the host fragment, the arguments or a matching service is missing, the view is left
        // with no adapter and no scroll listener.
        val fragment = activity?.supportFragmentManager?.findFragmentByTag(Screen.STORE.name)
        val gridFragment = fragment as FinalGridFragment? ?: return
        this.gridFragment = gridFragment

        arguments ?: return

        pageTitle = requireArguments().getString("pageTitle")
        val activeService = requireArguments().getString("activeService")
        service = appSettings.findServiceBySlug(activeService)
        service ?: return

        val bundle: Bundle = requireArguments()
        // The category index is stored as the view tag, and the same "object" value picks the
        // category from appSettings.categoryList below.
        view.tag = bundle.getInt("object")
        recyclerView = view.findViewById(R.id.recyclerGridView)
        recyclerView!!.setHasFixedSize(true)

        // A newly created view starts with category syncing enabled.
        scrollLocked = false



        this.gridFragment!!.categoryAdapter = CategoryChangeListener(this@PageObjectFragment)


        scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    scrollLocked = false
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                val pageOffsetThreshold: Float = gridFragment.pageOffsetThreshold
                // Scrolling back toward the top adds negative dy, so the sum falls again.
                scrollOffset = scrollOffset + dy

                // When the host hides its title bar, the header follows the list up until it has
                // moved pageOffsetThreshold pixels and then stays: with a threshold of 120,
                // scrollOffset 50 puts it at y = -50 and scrollOffset 200 at -120.
                if (!gridFragment.showTitleBar) {
                    if (scrollOffset < pageOffsetThreshold) {
                        gridFragment.headerView.y = -scrollOffset.toFloat()
                    } else {
                        gridFragment.headerView.y = -pageOffsetThreshold
                    }
                }

                // Header movement above still runs while locked; only the category sync below is
                // skipped.
                if (scrollLocked) return

                // Index stays 0 if the layout manager is neither kind.
                var index = 0
                val layoutManager = recyclerView.layoutManager
                if (layoutManager != null) {
                    if (layoutManager is GridLayoutManager) {
                        index = layoutManager.findFirstVisibleItemPosition()

                    } else if (layoutManager is SnappingLinearLayoutManager) {
                        index = layoutManager.findFirstVisibleItemPosition()

                    }
                }

                // The item after the first visible one decides the category, clamped to the last
                // adapter position: first visible 9 in 10 items gives 10, which is clamped to 9.
                index++

                if (index >= gridAdapter!!.getItemCount()) {
                    index = gridAdapter!!.getItemCount() - 1
                }

                val item = gridAdapter!!.getItem(index)
                // Only products with a groupId drive the selection; other rows leave the strip
                // unchanged.
                if (item is MarketStoreProduct) {
                    val product = (item as MarketStoreProduct)
                    if (product.groupId != null) {
                        val groupId = product.groupId
                        selectCategory(groupId, dy)
                    }
                }
            }
        }


        // Rebuilt from the category each time the view is created, so earlier contents are
        // dropped.
        products.clear()

        val categories = appSettings.categoryList

        val menuCategory = categories[bundle.getInt("object")]
        products.addAll(menuCategory.products)

        // An empty category leaves gridAdapter null and the list without an adapter or layout
        // manager.
        if (products.size == 0) {
            return
        }

        // Starts with an empty list, which updateItems fills below.
        gridAdapter = ProductAdapter<ListItem3?>(
            context,
            ArrayList<ListItem3?>(), service!!.productViewType, false, true
        )

        // The inclusive-tax footer goes only to the adapter and comes after the products, so
        // indices in products are also the products' adapter positions, which updateGridItem
        // depends on.
        if (!appSettings.isInclusiveTax) {
            gridAdapter!!.updateItems(products)
        } else {
            val footerItem: List<ListItem3?> =
                listOf(FooterItem(CatalogHelper.buildCatalogHeader(requireActivity())))
            gridAdapter!!.updateItems(products + footerItem)
        }


        gridAdapter!!.clickListener = (object : ThrottledAction<Any?>(200) {
            override fun onThrottled(item: Any?, position: Int?) {
                // Rows that are not MenuItemObject, and rows whose view type reads header or
                // subHeader, are ignored.
                val menuItem = item as? MenuItemObject ?: return

                if ("header" == menuItem.itemViewType.toString() || "subHeader" == menuItem.itemViewType.toString()) {
                    return
                }

                // Remembered so onResume redraws only this row.
                pendingItemPosition = position

                AddressManager.getInstance().openItem(
                    mainActivity,
                    menuItem,
                    menuCategory.getCollectionData(CollectionData.Type.STORE_SECTION),
                    true,
                    true,
                    position
                )
            }
        })

        gridAdapter!!.headerListener = (object : ThrottledAction<Any?>(0) {
            override fun onThrottled(item: Any?, position: Int?) {
                val menuItem = item as MenuItemObject


                // An item with customizations is opened as a copy instead of having its quantity
                // changed here.
                if (menuItem.hasCustomizations()) {
                    pendingItemPosition = position

                    val updatedItem = MenuItemObject(menuItem)

                    AddressManager.getInstance().openItem(
                        mainActivity,
                        updatedItem,
                        menuCategory.getCollectionData(CollectionData.Type.STORE_SECTION),
                        false,
                        true,
                        position
                    )
                } else if (resources.getBoolean(R.bool.showAlternatives) && menuItem.itemsOrdered.toInt() + 1 > menuItem.stock) {
                    // With alternatives enabled and one more unit exceeding stock (5 ordered with
                    // stock 5 gives 6 > 5), only the alternatives event is tracked and nothing is
                    // added.
                    analyticsTracker.trackAlternatives(mainActivity, menuItem)
                } else if (appSettings.addItem(
                        context,
                        menuItem,
                        IntegerAdder.addInteger(menuItem.itemsOrdered, 1),
                        menuCategory.getCollectionData(CollectionData.Type.STORE_SECTION),
                        FragmentCallbackListener(this@PageObjectFragment),
                        position
                    )
                ) {
                    // The row is redrawn only when addItem returns true.
                    gridAdapter!!.notifyItemChanged(position!!)
                }
            }
        }.apply {
            intervalMillis = 0L
        })

        gridAdapter!!.footerListener = (object :
            ThrottledAction<Any?>(0) { // removes one item
            override fun onThrottled(item: Any?, position: Int?) {
                val menuItem = item as MenuItemObject

                // This follows the header's add path with a step of -1, and the row is redrawn
                // only when addItem returns true.
                if (appSettings.addItem(
                        context,
                        menuItem,
                        IntegerAdder.addInteger(menuItem.itemsOrdered, -1),
                        menuCategory.getCollectionData(CollectionData.Type.STORE_SECTION),
                        FragmentCallbackListener(this@PageObjectFragment),
                        position
                    )
                ) {
                    gridAdapter!!.notifyItemChanged(position!!)
                }
            }
        }.apply {
            intervalMillis = 0L
        })


        // Bottom padding is 100 dp, or the host's contentOffset when there are fewer than six
        // products.
        var defaultSize = AppUtils.dpToPx(100)
        if (products.size < 6) {
            defaultSize = gridFragment.contentOffset
        }


        val layoutManager: LinearLayoutManager
        val imagePadding: Int

        // A viewType of "list" in any letter case gives a single-column snapping list with 16 dp
        // side padding; any other value gives a three-column grid.
        if ("list".equals(service!!.viewType, ignoreCase = true)) {
            layoutManager = SnappingLinearLayoutManager(activity, SnappingLinearLayoutManager.VERTICAL, false)
            imagePadding = AppUtils.dpToPx(16)
        } else {
            layoutManager = SnappingGridLayoutManager(activity, 3)
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // View type 1 takes one of three spans; every other type takes the full row.
                    return if (gridAdapter!!.getItemViewType(position) == 1) {
                        1
                    } else {
                        3
                    }
                }
            }

            // Image width is a third of the screen minus two 6 dp outer margins and three 2 dp
            // inner margins: at 2 px per dp on a 1080 px screen that is 360 - (12 + 24) = 324 px.
            val outerMargin = AppUtils.dpToPx(6)
            val innerMargin = AppUtils.dpToPx(2) * 3
            val totalMargin = innerMargin + outerMargin * 2
            val imageWidth = AppUtils.screenWidth / 3 - totalMargin
            val imageHeight = AppUtils.dpToPx(140)

            gridAdapter!!.resizeOptions = ResizeOptions(imageWidth, imageHeight)

            imagePadding = outerMargin
        }


        // Top padding of contentOffset keeps the first row below the host's header area.
        recyclerView!!.setPadding(
            imagePadding,
            gridFragment.contentOffset,
            imagePadding,
            defaultSize
        )

        recyclerView!!.layoutManager = layoutManager
        recyclerView!!.adapter = gridAdapter
    }

    class ListenersUpdateEvent(scrollLocked: Boolean)

    /** Takes the page's scroll position from its list (the pager may have shown it again). */
    fun updateScrollOffset() {
        /**
         * Keeps the accumulated value when there is no list.
         */
        scrollOffset = recyclerView?.computeVerticalScrollOffset() ?: scrollOffset
    }

    /** Scrolls the page's list by dy pixels; the scroll listener moves the header with it. */
    fun scrollBy(dy: Int) {
        recyclerView?.scrollBy(0, dy)
    }

    /** Shows the first product of a subcategory at the top of the page, offset pixels down. */
    fun scrollToSubcategory(subcategoryId: String?, offset: Int) {
        subcategoryId ?: return
        val index = products.indexOfFirst { it is MarketStoreProduct && it.groupId == subcategoryId }
        // Only products are searched, so the index is also the adapter position; a subcategory
        // with no products leaves the list where it is.
        if (index < 0) return
        // The category sync stays off until the list comes to rest.
        scrollLocked = true
        (recyclerView?.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(index, offset)
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateEventListeners(event: ListenersUpdateEvent) {
        // After any ListenersUpdateEvent, header and category tracking stop until
        // attachScrollListener is called again.
        detachScrollListener()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateGridItem(event: AppEvents.ItemUpdatedEvent) {
        // Stops at the first row carrying the event's identifier; a null identifier never matches.
        for (i in products.indices) {
            val item: ListItem2? = products[i] as ListItem2?

            val identifier = item!!.identifier
            if (identifier != null && identifier == event.identifier) {
                gridAdapter!!.notifyItemChanged(i)
                break
            }
        }
    }
}
