/*
 * A product section view that reads its styleable attributes to choose a list layout, inflates a
 * title, subtitle and RecyclerView layout, and builds its ProductAdapter and layout manager on the
 * first setupSection call only. Later setupSection calls just replace the rows, the title, the
 * collection and the display flags. Most entry points (showItems, setup, bind, show, showProducts,
 * the three-argument setItems) drop null rows and then funnel into setupSection. setItems,
 * updateItems, refreshItems and data only swap rows. setItemLayout and setNested must run before
 * the first setupSection, and anything using adapter!! needs that first setupSection to have run.
 */
package com.dravirel.getgoodys.ui.components

import app.productlist2.ItemAdapter
import app.productlist2.ProductAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cart.AppEvents
import app.cart.ListItem3
import com.dravirel.getgoodys.R
import com.dravirel.getgoodys.lib.SnappingGridLayoutManager
import com.dravirel.getgoodys.lib.SnappingLinearLayoutManager
import com.dravirel.getgoodys.pojos.CollectionData
import com.dravirel.getgoodys.utils.dpToPx
import kotlinx.android.synthetic.main.product_list_layout.view.*
import app.productlist.AddCustomizedClickListener
import app.productlist.AddToCartClickListener
import app.productlist.LayoutType as ListLayoutType
import app.productlist.ProductSpanSizeLookup
import app.productlist.RemoveFromCartClickListener
import app.productlist.ShowProductsClickListener

class ProductListView(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {
    /**
     * Set from the display layout attribute in init; setupSection overwrites it with
     * HorizontalCompact for good once hideText is true.
     */
    lateinit var layoutType: ListLayoutType
    var adapter: ProductAdapter<ListItem3>? = null
    /**
     * Checked at the end of every setupSection, after all other subTitle visibility changes, so it
     * overrides them.
     */
    var hideActionButton: Boolean = false
    var collectionData: CollectionData? = null
    var showTitles = true
    var hideText: Boolean = false
    /**
     * Read only when the adapter is first built for a horizontal layout; null selects the adapter
     * constructor without an item layout.
     */
    private var itemLayout: Int? = null
    private var nested: Boolean = false

    init {
        val displayLayout: String

        // Styleable indices: 0 hide text, 1 nested, 2 display layout, 3 show titles
        context.obtainStyledAttributes(attrs, R.styleable.ProductListView).apply {
            displayLayout = getString(2).orEmpty()
            hideText = getBoolean(0, false)
            nested = getBoolean(1, false)
            showTitles = getBoolean(3, true)
            recycle()
        }

        // Codes "4" and "6" both give HorizontalCompact, and an unset or unknown value falls to
        // Grid; for example "5" gives VerticalList.
        layoutType = when (displayLayout) {
            "1" -> ListLayoutType.Grid
            "2" -> ListLayoutType.Vertical
            "3" -> ListLayoutType.Horizontal
            "4" -> ListLayoutType.HorizontalCompact
            "5" -> ListLayoutType.VerticalList
            "6" -> ListLayoutType.HorizontalCompact
            "7" -> ListLayoutType.GridCompact
            else -> ListLayoutType.Grid
        }

        // Attached to this view so the synthetic title, subTitle and recyclerView references
        // resolve inside it.
        LayoutInflater.from(context).inflate(R.layout.product_list_layout, this, true)
    }

    /**
     * The first call builds the adapter, manager, listeners and subtitle; every call then updates
     * rows, title, collection, display mode and price hiding.
     */
    fun setupSection(titleText: String, newList: List<ListItem3>, collection: CollectionData?) {
        //Setup Adapter, Layout etc..
        if (adapter == null) {
            // LayoutType here is the nested enum below, compared against the list layout type's
            // listViewLayout.
            adapter = if (layoutType.listViewLayout == LayoutType.HORIZONTAL) {
                itemLayout?.let {
                    ProductAdapter(
                        context,
                        ArrayList<ListItem3>(),
                        layoutType,
                        false,
                        false,
                        it
                    )
                } ?: ProductAdapter(context, ArrayList<ListItem3>(), layoutType)
            } else {
                // Non-horizontal adapters never receive itemLayout, even if one was set.
                ProductAdapter(context, ArrayList<ListItem3>(), layoutType, false, false)
            }

            val manager: LinearLayoutManager

            // HORIZONTAL gets a plain horizontal manager, VERTICAL a snapping vertical one, and
            // anything else a 3-span snapping grid whose item widths come from
            // ProductSpanSizeLookup.
            if (layoutType.listViewLayout == LayoutType.HORIZONTAL) {
                manager = LinearLayoutManager(
                    context,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
            } else {
                if (layoutType.listViewLayout == LayoutType.VERTICAL) {
                    manager = SnappingLinearLayoutManager(context, RecyclerView.VERTICAL, false)
                } else {
                    val gridManager = SnappingGridLayoutManager(context, 3)
                    gridManager.spanSizeLookup = ProductSpanSizeLookup(this, 3)
                    manager = gridManager
                }
            }

            recyclerView.layoutManager = manager

            // Read only here, so setNested after the first setupSection has no effect.
            if (nested)
                recyclerView.isNestedScrollingEnabled = false

            adapter?.apply {
                headerListener = AddCustomizedClickListener(this@ProductListView)
                footerListener = RemoveFromCartClickListener(this@ProductListView)
                clickListener = AddToCartClickListener(this@ProductListView)
            }

            recyclerView.adapter = adapter

            subTitle.text = resources.getText(R.string.view_all)

            // GridCompact pads the list 60dp on top and 80dp at the bottom and gets no subtitle
            // click listener. setTitle below resets title visibility, so the title stays hidden
            // only when its text is blank.
            if (layoutType == ListLayoutType.GridCompact) {
                title.visibility = View.GONE
                subTitle.visibility = View.VISIBLE
                recyclerView.setPadding(recyclerView.paddingLeft, dpToPx(60), recyclerView.paddingRight, dpToPx(80))
            }
            else {
                subTitle.visibility = View.VISIBLE
                subTitle.setOnClickListener(ShowProductsClickListener(this@ProductListView))
            }

            // showTitles controls the subtitle only, not the title.
            if (!showTitles)
                subTitle.visibility = View.GONE
        }

        //Update Products & Layout
        adapter!!.updateItems(ArrayList(newList))
        setTitle(titleText)
        collectionData = collection


        // The manager built on the first call is kept, so only the adapter's displayMode sees this
        // switch.
        if (hideText)
            layoutType = ListLayoutType.HorizontalCompact

        // Reassigned on every call so the adapter follows any layoutType change made just above.
        adapter!!.displayMode = layoutType
        adapter!!.hidePrices = hideText

        if (hideActionButton)
            subTitle.visibility = View.GONE
    }

    /**
     * Nulls are dropped here so setupSection and the adapter only ever see non-null rows.
     */
    fun showItems(titleText: String, newList: List<ListItem3?>, collection: CollectionData?) =
        setupSection(titleText, newList.filterNotNull(), collection)

    fun setup(titleText: String, newList: List<ListItem3?>, collection: CollectionData?) = showItems(titleText, newList, collection)

    /**
     * A null title becomes "", which setTitle treats as blank and hides.
     */
    fun bind(titleText: String?, newList: List<ListItem3?>, collection: CollectionData?) = showItems(titleText ?: "", newList, collection)

    fun showProducts(titleText: String, newList: List<ListItem3?>, collection: CollectionData?) = showItems(titleText, newList, collection)

    /** The rows, once the list is set up. */
    fun setItems(list: List<ListItem3?>) {
        // Before setup this does nothing, whereas refreshItems and data throw there because of
        // adapter!!.
        adapter?.updateItems(list.filterNotNull())
    }

    /** setupSection under the name the basket calls. */
    fun show(titleText: String, newList: List<ListItem3?>, collection: CollectionData?) = showItems(titleText, newList, collection)

    /** The rows, as the basket hands the cart in. */
    fun updateItems(list: List<ListItem3?>) = setItems(list)

    /** The action text ("clear"), running action on a tap. */
    fun setClearAction(text: String, action: () -> Unit) {
        // Replaces whatever subtitle listener setupSection installed; a later setupSection with
        // hideActionButton still hides it.
        subTitle.visibility = View.VISIBLE
        subTitle.text = text
        subTitle.setOnClickListener { action() }
    }

    /** The section's title and rows in one call. */
    fun setItems(titleText: String, list: List<ListItem3?>, collection: CollectionData?) = showItems(titleText, list, collection)

    /** The cart changed (any of its events): every row shows its count again. */
    fun onCartUpdated(event: Any?) {
        // The event is ignored; every bound row is rebound.
        adapter?.notifyDataSetChanged()
    }

    fun setupAction(text: String, itemAdapter: ItemAdapter<*>) = setupActionButton(text, itemAdapter)

    fun setupActionButton(text: String, itemAdapter: ItemAdapter<*>) {
        subTitle.visibility = View.VISIBLE
        subTitle.text = text
        // A tap on the subtitle ends in itemAdapter.onAction(null) through ClickHandler.
        subTitle.setOnClickListener(ClickHandler(itemAdapter))
    }

    fun refreshItems(list: List<ListItem3>) {
        adapter!!.updateItems(list)
    }

    fun onItemChanged(event: AppEvents.ItemChanged) {
        // Linear scan over the adapter's items; rows with a null identifier never match, and with
        // no match nothing is notified.
        data.forEachIndexed { i, item ->
            if (item.identifier != null && item.identifier == event.identifier) {
                adapter!!.notifyItemChanged(i)
                // Non-local return, so only the first matching row is refreshed.
                return
            }
        }
    }

    /**
     * Both accessors go straight to the adapter and throw if setupSection has not run yet.
     */
    var data: List<ListItem3>
        get() = adapter!!.items
        set(itemList) {
            adapter!!.updateItems(itemList)
        }

    /**
     * Takes effect only if called before the first setupSection, and only for horizontal layouts.
     */
    fun setItemLayout(layoutRes: Int) {
        itemLayout = layoutRes
    }

    fun setNested(nested: Boolean) {
        this.nested = nested
    }

    fun setTitle(text: String) {

        // Only an exact "Promotions" after trimming is swapped for the localized string; for
        // example " Promotions " is swapped, "promotions" is shown as given.
        if (text.trim() == "Promotions") {
            title.text = resources.getString(R.string.promotions_title)
        } else {
            title.text = text
        }
        if (text.isBlank()) {
            title.visibility = View.GONE
        } else {
            title.visibility = View.VISIBLE
        }
    }

    enum class LayoutType {
        HORIZONTAL,
        VERTICAL,
        GRID
    }
}
