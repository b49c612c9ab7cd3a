/*
 * Feeds the home page's RecyclerView with ListItem3 rows, each choosing its layout through its own
 * itemViewType. createItemViewHolder turns that type into one of several holders, and
 * onBindViewHolder fills each holder from its row or from the shared CartManager. updateItems puts
 * a fresh address-bar row ahead of the incoming list, diffs it against the current data and sends
 * the changes to the adapter. Several holders own a nested adapter of their own: a banner pager, a
 * category grid whose taps open a web view or a service, and a list of default locations. The
 * banners, first service, selected address and default locations are read from CartManager rather
 * than from the row, so a row must be bound again before changes there show.
 */
package app.timepicker.model

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.dravirel.getgoodys.R
import com.dravirel.getgoodys.adapters.BannersAdapter
import com.dravirel.getgoodys.fragments.HomeFragment
import com.dravirel.getgoodys.lib.SnappingGridLayoutManager
import com.dravirel.getgoodys.pojos.AddressBarDto
import com.dravirel.getgoodys.pojos.AddressObject
import com.dravirel.getgoodys.pojos.DefaultLocation
import com.dravirel.getgoodys.pojos.SectionHeaderItem
import com.dravirel.getgoodys.pojos.services.HomePageCategoryBean
import com.dravirel.getgoodys.pojos.services.HomePageItemBean
import com.dravirel.getgoodys.ui.components.ProductListView
import com.dravirel.getgoodys.MarketplaceApplication
import com.dravirel.getgoodys.fragments.ProfileWebViewFragment
import com.dravirel.getgoodys.utils.AppUtils
import com.dravirel.getgoodys.utils.MyAppCompatActivity
import app.catalog.StoreCountry
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.address.AddressBarClickListener
import app.cart.AddressManager
import app.cart.CartManager
import app.cart.ItemGroup
import app.cart.ListItem3
import app.analytics2.CollectionClickedTracking
import app.analytics2.CollectionSource
import app.checkout.helpers.AndroidUtils
import app.clicks.ClickDispatcher
import app.entries.ListRow as ListItem2
import app.list.ItemDiffCallback
import app.location.ChangeLocationClickListener
import app.productlist2.HomeBlockAdapter
import app.productlist2.ItemListAdapter
import app.productlist2.AdapterClickThrottle
import app.productlist2.PreferencesHelper
import app.ui.list.TextItemViewHolder
import app.ui.list.FooterItem
import app.adapters.ListResultAdapter

/**
 * Any row that builds a BannersViewHolder needs fragment to be non-null, since that holder
 * dereferences it with !!, and a tap on a default location casts fragment to HomeFragment.
 */
class HomePageAdapter(activity: Activity?, fragment: Fragment?, items: List<ListItem3>?) : ItemListAdapter<ListItem3>(activity, items, false, false) {

    /**
     * Read by the banners adapter and by the default-location click handler, both in the inner
     * holders.
     */
    val fragment: Fragment?

    /** The shared cart: the home page's banners, store, address and default locations. */
    val model: CartManager get() = CartManager.getInstance()

    /**
     * updateItems calls clear and addAll on data, so the list given here must be non-null and
     * mutable before the first update.
     */
    init {
        this.fragment = fragment
        this.data = items
    }

    /**
     * Picks the holder from the view type. Types 700 and 701 share ProductsViewHolder but inflate
     * different layouts. Any type not listed, for example a category block's type, falls to
     * CategoryViewHolder, which passes that type on to its HomeBlockAdapter.
     */
    override fun createItemViewHolder(inflater: LayoutInflater, parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        when (viewType) {
            800 -> {
                val v4 = inflater.inflate(R.layout.home_page_banners, parent, false)
                holder = BannersViewHolder(v4)
            }
            600 -> {
                val v5 = inflater.inflate(R.layout.home_address_bar, parent, false)
                holder = AddressBarViewHolder(v5)
            }

            200 -> {
                val v = inflater.inflate(R.layout.home_page_no_services, parent, false)
                holder = NoServicesViewHolder(v)
            }
            // The footer type is built by createFooterViewHolder rather than inline, so a subclass
            // that overrides it changes the footer here too.
            888 -> holder = createFooterViewHolder(inflater, parent, viewType)

            700 -> {
                val v1 = inflater.inflate(R.layout.home_page_products, parent, false)
                holder = ProductsViewHolder(v1)
            }

            701 -> {
                val v11 = inflater.inflate(R.layout.home_page_recommended_products, parent, false)
                holder = ProductsViewHolder(v11)
            }
            else -> {
                val v2 = inflater.inflate(R.layout.home_page_block, parent, false)
                holder = CategoryViewHolder(v2, viewType)
            }
        }
        return holder
    }

    override
    /**
     * Returns a TextItemViewHolder, which onBindViewHolder fills only when the row at that
     * position is a FooterItem.
     */
    fun createFooterViewHolder(inflater: LayoutInflater, parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val v = inflater.inflate(R.layout.item_page_object_footer, parent, false);
        return TextItemViewHolder(v);
    }

    /**
     * Header and footer positions get the fixed types 999 and 888. Every other position takes the
     * type from the item itself.
     */
    override fun getItemViewType(position: Int): Int {
        return if (hasHeader && isHeaderPosition(position)) {
            // header position
            999
        } else if (hasFooter && isFooterPosition(position)) {
            // footer position
            888
        } else {
            // A null item here ends in an exception from the non-null cast below, so every content
            // position must hold an item.
            val item: ListItem3? = getItem(position)
            // other items have different types
            (item as ListItem3).itemViewType
        }
    }

    /**
     * The address bar is always row 0 after an update. For example, three new items give four
     * rows, with a new AddressBarDto first. The diff is worked out on the old and new lists before
     * data is replaced. The updates are sent only after data holds the new rows, so the adapter's
     * counts agree with the changes it is told about.
     */
    fun updateItems(newItems: List<ListItem3>) {
        val addressBarDto = AddressBarDto()
        val newList: MutableList<ListItem3> = ArrayList<ListItem3>()
        newList.add(addressBarDto)
        newList.addAll(newItems)
        val callback = ItemDiffCallback(data, newList)
        // With true as the second argument, DiffUtil also detects moved items, so reordered rows
        // animate as moves rather than as removals and insertions.
        val result: DiffUtil.DiffResult = DiffUtil.calculateDiff(callback, true)
        data!!.clear()
        data!!.addAll(newList)
        result.dispatchUpdatesTo(AdapterListUpdateCallback(this))
    }

    /**
     * Branches on the holder's class rather than on the view type, so each holder class has to be
     * unique to the layouts it serves.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is BannersViewHolder) {
            val listItems = getItem(position) as ItemGroup?
            val listResultAdapter2: BannersAdapter = viewHolder.bannersAdapter
            // The banners come from CartManager, not from the row. They are diffed against what
            // the pager's adapter holds now, assigned, and only then sent to that adapter.
            val newBanners = model.banners
            val callback = ItemDiffCallback(listResultAdapter2.banners, newBanners)
            val result: DiffUtil.DiffResult = DiffUtil.calculateDiff(callback, true)
            listResultAdapter2.banners = newBanners
            result.dispatchUpdatesTo(AdapterListUpdateCallback(listResultAdapter2))
        } else if (viewHolder is AddressBarViewHolder) {
            // The holder may be recycled, so the icon and the time box are reset first; the
            // branches below may then show the box again.
            viewHolder.timeIcon.setVisibility(View.VISIBLE)
            viewHolder.deliveryTimeLayout.setVisibility(View.GONE)
            // the home page holds nothing but the "no services" block
            val isNoServices: Boolean = !model.homePage?.items.isNullOrEmpty() &&
                    (model.homePage?.items?.get(0) as HomePageCategoryBean?)?.type == HomePageCategoryBean.Type.NO_SERVICES
            // Only when the home page's first item is a category of type NO_SERVICES does the time
            // box stay hidden. That cast assumes the first item is a HomePageCategoryBean.
            if (isNoServices) {
                viewHolder.deliveryTimeLayout.setVisibility(View.GONE)
            } else {
                // A closed first service shows the closed label on the closed background and hides
                // the icon. Otherwise a positive retryCount is shown as a count, for example 15
                // becomes "15 min", on the open background. When retryCount is zero or less, the
                // box stays hidden from the reset above.
                if (model.getFirstService() != null && model.getFirstService()!!.isClosed()) {
                    viewHolder.deliveryTimeLayout.setVisibility(View.VISIBLE)
                    viewHolder.deliveryTimeText.setText(context.getString(R.string.closed))
                    viewHolder.deliveryTimeLayout.setBackground(
                            context.getDrawable(R.drawable.homepage_time_bg_closed))
                    viewHolder.timeIcon.setVisibility(View.GONE)
                } else if (model.retryCount > 0) {
                    viewHolder.deliveryTimeLayout.setVisibility(View.VISIBLE)
                    viewHolder.deliveryTimeText
                            .setText(model.retryCount.toString() + " min")
                    viewHolder.deliveryTimeLayout.setBackground(
                            context.getDrawable(R.drawable.homepage_time_bg_open))
                }
            }

            // The label changes only when an address and its label are both present; otherwise the
            // view keeps whatever text it already had.
            if (model.selectedAddress != null && model.selectedAddress.itemLabel != null) {
                viewHolder.changeLocationText.setText(model.selectedAddress.itemLabel)
            }
        } else if (viewHolder is NoServicesViewHolder) {
            val listItems = getItem(position) as ItemGroup?
        } else if (viewHolder is ProductsViewHolder) {
            // The group's label, items and collection data go straight into the ProductListView; a
            // null row leaves the view as it was.
            var item = getItem(position) as ItemGroup?
            if (item != null) {
                var holder: ProductsViewHolder? = viewHolder
                var listView = holder!!.productList
                var itemLabel = item.itemLabel
                var items = item.items
                var data = item.collectionData
                listView.bind(itemLabel, items, data)
            }

        } else if (viewHolder is CategoryViewHolder) {
            // The header is shown only for a label that is non-null and not blank; a holder
            // without a headerText view skips this step.
            val listItem = getItem(position) as HomePageCategoryBean?
            if (listItem != null) {
                val holder: CategoryViewHolder = viewHolder
                if (holder.headerText != null) {
                    val text = listItem.itemLabel
                    if (text != null && !text.isBlank()) {
                        holder.headerText!!.setVisibility(View.VISIBLE)
                        holder.headerText!!.setText(listItem.itemLabel)
                    } else {
                        holder.headerText!!.setVisibility(View.GONE)
                    }
                }

                // COLLECTION items are kept only when they have a serviceSlug, and all other items
                // are kept. For example, three items of which one is a COLLECTION with a null slug
                // leave two in the list.
                val list: MutableList<ListItem3> = ArrayList<ListItem3>()
                for (item in listItem.items) {
                    if (item.type != null && item.type == "COLLECTION") {
                        if (item.serviceSlug != null) {
                            list.add(item)
                        }
                    } else {
                        list.add(item)
                    }
                }
                // When the filtered list is empty, the nested adapter is not touched and keeps the
                // items it last showed.
                if (!list.isEmpty()) {
                    val adapter: HomeBlockAdapter = holder.adapter
                    adapter.data = list
                    adapter.notifyDataSetChanged()
                }
            }
        }
        else if (viewHolder is TextItemViewHolder) {
            // LinkMovementMethod is set so that clickable spans inside the footer's spannable
            // respond to taps.
            val tivh = viewHolder as TextItemViewHolder
            val item = getItem(position)
            var footerItem: FooterItem? = null
            if (item is FooterItem) {
                footerItem = item
            }
            if (footerItem != null) {
                tivh.label.setMovementMethod(LinkMovementMethod.getInstance())
                tivh.label.setText(footerItem.spannable)
            }
        }
    }

    /**
     * Holds one category block: a header and a nested grid of the block's items, with taps sent
     * either to a web view or to a service.
     */
    inner class CategoryViewHolder(itemView: View, viewType: Int) : ClickableViewHolder(itemView) {
        var itemsList: RecyclerView
        lateinit var adapter: HomeBlockAdapter
        var headerText: TextView? = null

        init {
            headerText = itemView.findViewById(R.id.headerText)
            itemsList = itemView.findViewById<View>(R.id.list) as RecyclerView
            // A three-column grid. Items whose nested view type is 1 take one column, so three of
            // them fill a row; any other type takes the full width.
            val manager: GridLayoutManager = SnappingGridLayoutManager(context, 3)
            manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // The lookup reads adapter only when the grid lays out items, which happens
                    // after the lateinit adapter is assigned below.
                    return if (adapter.getItemViewType(position) == 1) 1 else 3
                }
            }
            itemsList.layoutManager = manager
            // Nested scrolling is turned off so that drags scroll the outer home list rather than
            // this inner grid.
            itemsList.isNestedScrollingEnabled = false
            adapter = HomeBlockAdapter(context, ArrayList<ListItem3>(), false, false, viewType)
            adapter.setHasStableIds(true)
            itemsList.adapter = adapter
            // Taps pass through AdapterClickThrottle, and the handling below runs in onThrottled
            // with the tapped object and its position.
            adapter.itemClickHandler = object : AdapterClickThrottle<Any?>(adapter) {
                override fun onThrottled(o: Any?, position: Int?) {
                    val item1 = o as HomePageItemBean
                    // Looks up the outer row at this holder's adapterPosition, which is the block
                    // itself; its identifier is passed to openService below.
                    val item: ListItem3? = this@HomePageAdapter.getItem(adapterPosition)
                    if (item != null) {
                        // A non-empty webViewUrl opens a web view fragment with the URL under the
                        // "url" key. It then returns, so no analytics event is sent and
                        // openService is not called.
                        if (item1.webViewUrl != null && !item1.webViewUrl!!.isEmpty()) {
                            // The AddressManager singleton is created with null when absent, here
                            // and again before openService, so each path has an instance before
                            // using it.
                            if (AddressManager.instance == null) {
                                AddressManager.instance = AddressManager(null)
                            }
                            val url = item1.webViewUrl!!
                            val webViewFragment = ProfileWebViewFragment()
                            val bundle = Bundle()
                            bundle.putString("url", url)
                            webViewFragment.arguments = bundle
                            AddressManager.instance!!.showFragment(context as MyAppCompatActivity, webViewFragment)
                            return
                        }
                        // The tracked position is one-based, so a tap at position 0 is sent as 1
                        // and a null position stays null. The event also carries the number of
                        // saved addresses and the first service's name.
                        MarketplaceApplication.analytics().track(
                                CollectionClickedTracking.trackCollectionClicked(
                                        CollectionSource.HOME, item1.collectionData.id,
                                        item1.collectionData.name,
                                        if (position == null) null else position + 1,
                                        CartManager.getInstance().savedAddresses.size,
                                        CartManager.getInstance().getFirstService()?.name))
                        if (AddressManager.instance == null) {
                            AddressManager.instance = AddressManager(null)
                        }
                        // context must be a MyAppCompatActivity for this cast; the block's
                        // identifier and the item's collection data travel with the slug and
                        // category.
                        AddressManager.instance!!.openService(context as MyAppCompatActivity, item1.serviceSlug,
                                item1.serviceCategory, item.identifier, null, item1.collectionData)
                    }
                }
            }
        }
    }

    /**
     * Shows the banners in a ViewPager2, with a TabLayout that tracks the pages.
     */
    inner class BannersViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        var pager: ViewPager2
        var bannersAdapter: BannersAdapter

        init {
            pager = view.findViewById(R.id.pager)
            // fragment!! throws when the adapter was built without a fragment, so a banners row
            // requires one.
            bannersAdapter = BannersAdapter(fragment!!)
            val tabLayout: TabLayout = view.findViewById<View>(R.id.tabLayout) as TabLayout
            pager.setAdapter(bannersAdapter)
            val layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            // The pager is 44% of the screen width tall. For example, a width of 1080 gives 1080 ×
            // 0.44 = 475.2, which is cut to 475.
            layoutParams.height = (AppUtils.screenWidth * 0.44f).toInt()
            pager.setLayoutParams(layoutParams)
            // The tab configuration callback is left empty, so each page gets a tab with no text
            // or icon. attach() keeps the number of tabs equal to the pager's page count.
            val mediator = TabLayoutMediator(
                tabLayout, pager
            ) { _, _ ->
            }
            mediator.attach()
        }
    }


    /**
     * Holds the views that onBindViewHolder sets for the address bar; a tap on the location area
     * goes to AddressBarClickListener.
     */
    inner class AddressBarViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        var changeLocationText: TextView
        var changeLocationLayout: View
        var deliveryTimeText: TextView
        var deliveryTimeLayout: RelativeLayout
        var timeIcon: View

        init {
            changeLocationText = view.findViewById(R.id.changeLocationText)
            changeLocationLayout = view.findViewById(R.id.changeLocationLayout)
            deliveryTimeText = view.findViewById(R.id.deliveryTimeText)
            deliveryTimeLayout = view.findViewById(R.id.deliveryTimeLayout)
            timeIcon = (view.findViewById(R.id.time_icon))

            changeLocationLayout.setOnClickListener(AddressBarClickListener)
        }
    }

    /**
     * Builds everything in its init block, not in onBindViewHolder. Changes to the permission or
     * to CartManager's default locations therefore show only in a newly created holder.
     */
    inner class NoServicesViewHolder(view: View) : ClickableViewHolder(view) {

        var changeLocationButton: Button

        var defaultLocationsList: RecyclerView
        val defaultLocations: MutableList<ListItem3>
        val defaultLocationsAdapter: ListResultAdapter

        init {
            changeLocationButton = view.findViewById(R.id.changeLocationButton)
            val noServicesText: TextView = view.findViewById(R.id.noServicesText)
            val noLocationPermission: Boolean
            val areaText = context.getString(R.string.browse_available_areas)
            val permissionPreference = PreferencesHelper.getInstance().getString("permission")
            // This comes out true whenever ACCESS_FINE_LOCATION is not granted, and that choice
            // picks which message is shown below.
            noLocationPermission = (ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_DENIED
                    && !AppUtils.toBoolean(permissionPreference))
                    || ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED
            if (noLocationPermission) noServicesText.text = AppUtils.fromHtml(context.getString(R.string.no_gps_permission, areaText)) else noServicesText.text = AppUtils.fromHtml(context.getString(R.string.sorry_delivery_location, areaText))
            // Pairs each link text with its click listener; here there is a single link, the
            // available-areas text, which goes to a ClickDispatcher on this adapter.
            val spannableLinks: Array<Pair<String, View.OnClickListener>?> = arrayOfNulls(1)
            spannableLinks[0] = Pair(areaText, ClickDispatcher(this@HomePageAdapter))
            val str = noServicesText.text
            val ss = SpannableString(str)
            var startIndexToBeClicked = -1
            var linkIndex = 0
            // Each link text is searched for after the previous match, starting from index 0. The
            // text must occur in the message, since an index of -1 passed to setSpan throws.
            while (linkIndex < spannableLinks.size) {
                val span = LinkClickSpan(spannableLinks[linkIndex]!!)
                val link = spannableLinks[linkIndex]
                val linkText = link!!.first
                startIndexToBeClicked = noServicesText.text.toString().indexOf(linkText, startIndexToBeClicked + 1, false)
                ss.setSpan(span, startIndexToBeClicked, startIndexToBeClicked + link.first.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                ++linkIndex
            }
            // Without LinkMovementMethod the span would be drawn but would not react to taps.
            noServicesText.movementMethod = LinkMovementMethod.getInstance()
            noServicesText.setText(ss, TextView.BufferType.SPANNABLE)
            if (AppUtils.canChangeLocation()) {
                changeLocationButton.visibility = View.VISIBLE
            } else {
                changeLocationButton.visibility = View.GONE
            }
            defaultLocationsList = view.findViewById(R.id.defaultLocationsList)
            defaultLocations = ArrayList<ListItem3>()
            defaultLocationsAdapter = ListResultAdapter(context, defaultLocations, false, false)
            defaultLocationsAdapter.hideImages = true
            // Acts only when the store country is not US. It turns the tapped DefaultLocation into
            // an AddressObject, using the label as both locality and code, marks it as a default
            // location, turns off use of the current location, and hands it to HomeFragment.
            defaultLocationsAdapter.itemClickHandler = object : AdapterClickThrottle<Any?>(defaultLocationsAdapter) {
                override fun onThrottled(o: Any?, position: Int?) {
                    val item = o as ListItem2
                    if (!AndroidUtils.isStoreCountry(context, StoreCountry.US)) {
                        val defaultLocation = item.data as DefaultLocation
                        val addressObject = AddressObject()
                        addressObject.lat = defaultLocation.lat
                        addressObject.lon = defaultLocation.lon
                        addressObject.locality = defaultLocation.label
                        addressObject.code = defaultLocation.label
                        addressObject.isDefaultLocation = true
                        CartManager.getInstance().setUsingCurrentLocation(false)
                        (fragment as HomeFragment).setCurrentAddress(addressObject, true)
                    }
                }
            }
            defaultLocationsList.layoutManager = LinearLayoutManager(context)
            defaultLocationsList.adapter = defaultLocationsAdapter
            changeLocationButton.setOnClickListener(ChangeLocationClickListener(this@HomePageAdapter))
            // The list is refilled from CartManager's default locations, each becoming a clickable
            // row with a pin icon and its DefaultLocation as data.
            defaultLocations.clear()
            for (addr in model.defaultLocations) {
                val listItem = ListItem2()
                listItem.title = (addr.label)
                listItem.subtitle = (addr.country)
                listItem.imageResource = (R.drawable.pin_simple)
                listItem.isClickable = (true)
                listItem.data = (addr)
                defaultLocations.add(listItem)
            }
            // The header is added at index 0 only when at least one location exists. For example,
            // two locations give three rows with the header first, and none gives an empty list.
            if (defaultLocations.size > 0) {
                val areasHeader = context.getString(R.string.header_available_areas)
                defaultLocations.add(0, SectionHeaderItem("areas", areasHeader, null))
            }
            // The list was filled after being handed to the adapter, so this call is what makes it
            // draw the new rows.
            defaultLocationsAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Used for both product layouts, so each of them must contain a productListView.
     */
    inner class ProductsViewHolder(itemView: View) : ClickableViewHolder(itemView) {
        var productList: ProductListView
        init {
            productList = itemView.findViewById<View>(R.id.productListView) as ProductListView
        }
    }
}
