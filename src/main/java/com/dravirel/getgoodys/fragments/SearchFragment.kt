/*
 * Runs a product search screen. Each keystroke in searchProducts restarts a 500 ms Timer, and when
 * it fires a doAsync task runs full-text MATCH queries for categories, brands and products against
 * the local search database, then merges and orders the hits. The results go back on the UI thread
 * to updateResults, which controls the results list, the clear button and the recently ordered
 * promo list based on searchActive and the current text. Adapter listeners change cart quantities
 * through model.updateQuantity or open the item dialog. EventBus handlers are registered between
 * onStart and onStop and refresh cart state or fill the search box from a tapped popular search
 * chip.
 */
package com.dravirel.getgoodys.fragments

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager

import com.dravirel.getgoodys.R
import com.dravirel.getgoodys.api.Market
import com.dravirel.getgoodys.pojos.CollectionData
import com.dravirel.getgoodys.pojos.PopularSearchItem
import com.dravirel.getgoodys.pojos.SuggestProductItem
import com.dravirel.getgoodys.pojos.services.MenuItemObject
import com.dravirel.getgoodys.pojos.services.ServiceObject
import com.segment.analytics.Analytics
import com.segment.analytics.Properties
import com.xiaofeng.flowlayoutmanager.FlowLayoutManager

import app.shop.core.data.adapters.Callback
import app.shop.core.data.adapters.DebouncedClickListener
import app.shop.core.data.adapters.ItemClickListener
import app.shop.core.data.adapters.ProductAdapter
import app.shop.core.data.config.ItemLayout
import app.shop.core.data.items.search.TermsItem
import app.shop.core.data.model.CartManager
import app.shop.core.data.model.ItemDialogManager
import app.shop.core.data.model.ListItem
import app.shop.core.data.model.SearchDatabase
import app.shop.core.data.model.SearchDbHelper
import app.shop.core.data.model.SearchItem
import app.shop.core.data.model.ServicesModel
import app.shop.core.helpers.UiUtils
import app.shop.core.list.BaseViewHolder
import app.shop.core.list.LiveDataAdapter
import app.shop.core.screens.ScreenType
import app.shop.core.ui.dialogs.BaseDialog
import app.shop.core.ui.dialogs.ConfirmDialog
import app.shop.core.util.Tracker
import app.shop.core.util.text.buildTermsText

import kotlinx.android.synthetic.main.search_fragment.*

import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import java.util.TreeSet
import java.util.concurrent.Future

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

import unnamed.SearchItemComparator
import unnamed.ThenComparator

/**
 * View properties come from kotlinx synthetics, so they are only usable between onViewCreated and
 * onDestroyView, which is why updateResults checks them for null.
 */
class SearchFragment : MainFragment(ScreenType.SEARCH, false, 1) {

  /**
   * Assigned in onViewCreated, so getSearchAdapter or updateResults with items will throw if
   * reached before that.
   */
  private lateinit var searchAdapter: ProductAdapter<SearchItem>

  private var currentService: ServiceObject? = null
  private var promoCollection: CollectionData? = null
  private lateinit var popularSearchesAdapter:PopularSearchesAdapter

  /**
   * Replaced on every qualifying keystroke after the previous one is cancelled, so only text left
   * unchanged for 500 ms reaches the database.
   */
  private var searchTimer: Timer? = null
  /**
   * Set by the popular search event and the homeSearchMerchantsOnly path. While true the promo
   * list stays hidden and a back press clears the search.
   */
  private var searchActive = false
  /**
   * Holds the running background query so the next timer tick can cancel it with interruption
   * before starting another.
   */
  private var searchFuture: Future<Unit>? = null

  /**
   * In search mode the press only clears the search and returns false instead of delegating to the
   * superclass.
   */
  override fun onBackPressed(): Boolean {
    if (searchActive) {
      clearSearch()
      return false
    } else {
      return super.onBackPressed()
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    // Arguments take precedence over saved state, for example no arguments and no saved bundle
    // gives false.
    showNavBar = arguments?.getBoolean("showNavBar") ?: savedInstanceState?.getBoolean("showNavBar") ?: false
    return inflater.inflate(R.layout.search_fragment, container, false)
  }

  override fun onStart() {
    super.onStart()

    // Paired with the unregister in onStop so the @Subscribe handlers only run while the fragment
    // is started.
    EventBus.getDefault().register(this);

    // The promo list is filled only once services have loaded.
    if (model.servicesMap.isNotEmpty()){
      promoListView.setItems(model.recentlyOrdered)
    }

    updateResults()

  }


  override fun onStop() {
    super.onStop()

    EventBus.getDefault().unregister(this);
  }

  override fun onDestroyView() {
    // Stops a pending debounce task from querying and posting results after the views are gone.
    searchTimer?.cancel()
    searchTimer = null
    super.onDestroyView()
  }

  @SuppressLint("ClickableViewAccessibility")
  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?,
  ) {
    super.onViewCreated(view, savedInstanceState)

    currentService = model.getSelectedService()

    promoCollection = CollectionData("basket_items", getString(R.string.search_promo_items), CollectionData.Type.RECOMMENDATION)

    // Multi-vendor builds with a selected service get the search_in string followed by the service
    // name. Without a service they get a generic shops hint, and single-vendor builds get the
    // brands hint.
    val hintText = if (UiUtils.isMultiVendor()) {
      if (currentService != null) {
        "${getString(R.string.search_in)} ${currentService!!.name}"
      } else {
        getString(R.string.search_shops_and_products)
      }
    } else {
      getString(R.string.search_brands_and_products)
    }

    searchProducts
      .hint = hintText

    clearSearch
      .setOnClickListener {
        clearSearch()
      }

    // Starts empty, and rows arrive only through updateResults.
    searchAdapter = ProductAdapter(activity, ArrayList(), ItemLayout.Mode.LIST, false, false)

    popularSearchesAdapter = PopularSearchesAdapter(this,model.popularSearchesData)
    popularSearchesView.adapter = popularSearchesAdapter
    // Flow layout wraps the popular search chips onto multiple lines.
    val layoutManager = FlowLayoutManager()
    layoutManager.isAutoMeasureEnabled = true
    popularSearchesView.layoutManager = layoutManager

    val paymentTerms = ServicesModel.instance().paymentTerms
    // Terms are shown only for a non-blank paymentTerms. LinkMovementMethod makes the links in the
    // built text respond to taps.
    if (paymentTerms == null || paymentTerms.isBlank()){
      deliveryFeedAndPaymentsTerms.visibility = View.GONE
    }else{
      deliveryFeedAndPaymentsTerms.visibility = View.VISIBLE
      deliveryFeedAndPaymentsTerms.movementMethod = LinkMovementMethod.getInstance()
      deliveryFeedAndPaymentsTerms.text = buildTermsText(requireActivity())
    }

    // Evaluated once from the LiveData's current value at view creation.
    popularSearchesLayout.visibility = if(model.popularSearchesData.value.isNullOrEmpty()) View.GONE else View.VISIBLE

    // The add button either opens the item dialog for customizable items or adds one more unit.
    val searchPopularItemClickListener = object : DebouncedClickListener(0) {
      public override fun onClick(
        item: Any,
        position: Int,
      ) {

        val menuItem = item as MenuItemObject

        if (menuItem.hasCustomizations()) {
          // The dialog receives a new MenuItemObject built from the tapped one.
          val itemToEdit = MenuItemObject(menuItem)

          // Creates the shared dialog manager on first use.
          if (ItemDialogManager.instance == null) {
            ItemDialogManager.instance = ItemDialogManager()
          }

          ItemDialogManager.instance!!.show(
            hostActivity,
            itemToEdit,
            createSearchCollection(),
            false,
            true,
            )

        }
          else {
            if (resources.getBoolean(R.bool.showAlternatives)) {


            // Stock check example: itemsOrdered 3 and stock 3 gives 4 > 3, so alternatives are
            // shown instead of adding.
            if((menuItem.itemsOrdered + 1) > menuItem.stock){

                navigator.showAlternatives(hostActivity, menuItem)

              } else {

              // On success only the tapped row is refreshed. The lambda refreshes the whole list.
              if (model.updateQuantity(
                  context,
                  menuItem,
                  menuItem.itemsOrdered + 1,
                  createSearchCollection(),
                  { searchAdapter.notifyDataSetChanged() }
                )
              ) {
                searchAdapter.notifyItemChanged(position)

              }

            }

          } else {
            if (model.updateQuantity(
                context,
                menuItem,
                menuItem.itemsOrdered + 1,
                createSearchCollection(),
                { searchAdapter.notifyDataSetChanged() }
              )
            ) {
              searchAdapter.notifyItemChanged(position)

            }
          }

        }

      }
    }
    searchPopularItemClickListener.lastClickTime = 0L

    // The remove button lowers the quantity by one. The row is refreshed here only when
    // isSearchActive is false.
    val itemModifyListener = object : DebouncedClickListener(0) {
      public override fun onClick(
        item: Any,
        position: Int,
      ) {

        val menuItem = item as MenuItemObject
          if (model.updateQuantity(
              context,
              menuItem,
              menuItem.itemsOrdered - 1,
              createSearchCollection(),
              { searchAdapter.notifyItemChanged(position) }
            )
          ) {
            if (!isSearchActive) {
              searchAdapter.notifyItemChanged(position)
            }
        }
      }
    }
    itemModifyListener.lastClickTime = 0L

    searchAdapter.addListener = searchPopularItemClickListener
    searchAdapter.removeListener = itemModifyListener
    // Tapping a row body hides the keyboard and opens the item dialog for menu items. Other row
    // types such as the terms and suggestion rows do nothing.
    searchAdapter.clickListener = object : ItemClickListener(searchAdapter) {
      override fun onClick(
        item: Any,
        position: Int,
      ) {
        if (item is MenuItemObject) {
          UiUtils.hideKeyboard(hostActivity)

          val itemObject = item as MenuItemObject

          if (ItemDialogManager.instance == null) {
            ItemDialogManager.instance = ItemDialogManager()
          }

          ItemDialogManager.instance!!.show(
            hostActivity,
            itemObject,
            createSearchCollection(),
            true,
            true,
            )

        }
      }
    }.apply { clickInterval = 50 }

    searchList.adapter = searchAdapter

    searchList.layoutManager = LinearLayoutManager(activity)

    // Returning false lets the list still scroll and handle clicks after the keyboard is hidden.
    searchList.setOnTouchListener { _: View?, _: MotionEvent? ->
      UiUtils.hideKeyboard(activity)
      false
    }

    searchProducts.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(
        text: CharSequence,
        start: Int,
        count: Int,
        after: Int,
      ) {
      }

      override fun onTextChanged(
        text: CharSequence,
        start: Int,
        before: Int,
        count: Int,
      ) {
      }

      // Each edit cancels any pending timer and then either clears results or schedules a new
      // query.
      override fun afterTextChanged(editable: Editable) {
        if (isSearchActive) {
          return
        }

        if (searchTimer != null) {
          searchTimer!!.cancel()
        }

        // Example: deleting down to "a" while rows are shown empties the list at once without a
        // query. With an empty adapter, even one character schedules a search.
        if (editable.length < 2 && (getSearchAdapter().itemCount > 0)) {
          updateResults(ArrayList())
          return
        }

        // A fresh Timer is needed because a cancelled Timer cannot schedule again.
        searchTimer = Timer()
        searchTimer!!.schedule(object : TimerTask() {
          override fun run() {
            if (isSearchActive) {
              return
            }

            searchFuture?.cancel(true)

            searchFuture = doAsync {
              // Locale.ROOT keeps lowercasing independent of the device language.
              val searchTerm = editable.toString().lowercase(Locale.ROOT)

              val searchInput: MutableList<SearchItem> = ArrayList()

              if (searchTerm.isNotEmpty()) {
                // Example: tom's becomes toms before it is used in MATCH queries.
                val matches = searchTerm.replace("[;/:*?\"<>|&']".toRegex(), "")

                // Runs off the main thread, so the helper is built from the application context
                // instead of the fragment.
                if (SearchDatabase.helper == null) {
                  val context: Context = ServicesModel.instance().appContext
                  SearchDatabase.helper = SearchDbHelper(context)
                }
                val helper = SearchDatabase.helper ?: throw IllegalArgumentException("Database not readable!")
                val db = helper.readableDatabase

                // TreeSet removes duplicate ids and keeps them sorted.
                val categoryIds: MutableSet<String> = TreeSet()
                // The category query runs only when findTerms reports matching category terms.
                val likeCategoryTerms = SearchDatabase.findTerms(SearchDatabase.categories, matches)
                if (!likeCategoryTerms.isEmpty()) {
                  db.rawQuery("SELECT id FROM categories WHERE category MATCH ?", arrayOf(matches))?.use { cursor ->
                    while (cursor.moveToNext()) {
                      categoryIds.add(cursor.getString(cursor.getColumnIndexOrThrow("id")))
                    }
                  }
                }

                val brandIds: MutableSet<String> = TreeSet()
                val likeBrandTerms = SearchDatabase.findTerms(SearchDatabase.brands, matches)
                if (!likeBrandTerms.isEmpty()) {
                  // Only the first matching brand term is queried.
                  db.rawQuery("SELECT id FROM brands WHERE brand MATCH ?", arrayOf(likeBrandTerms.first()))?.use { cursor ->
                    while (cursor.moveToNext()) {
                      brandIds.add(cursor.getString(cursor.getColumnIndexOrThrow("id")))
                    }
                  }
                }
                // Brand ids that are also category ids are dropped so each id appears once.
                val validBrandIds: MutableList<String> = ArrayList()
                for (id in brandIds) {
                  if (!categoryIds.contains(id)) {
                    validBrandIds.add(id)
                  }
                }

                val productIds: MutableSet<String> = TreeSet()
                // This is a prefix query, for example toms becomes 'toms*'. The !! throws if
                // rawQuery returns null.
                db.rawQuery("SELECT id FROM products WHERE products MATCH ?", arrayOf("'$matches*'"))!!.use { cursor ->
                  while (cursor.moveToNext()) {
                    productIds.add(cursor.getString(cursor.getColumnIndexOrThrow("id")))
                  }
                }

                // Example: product ids {a,b,c} with categoryIds {a} and validBrandIds {b} leave
                // only [c].
                val validProductIds: MutableList<String> = ArrayList()
                for (id in productIds) {
                  if (!categoryIds.contains(id)) {
                    validProductIds.add(id)
                  }
                }

                val validProductIds2: MutableList<String> = ArrayList()
                for (id in validProductIds) {
                  if (!validBrandIds.contains(id)) {
                    validProductIds2.add(id)
                  }
                }

                val data: MutableList<SearchItem> = ArrayList()

                // The flags choose the group order. If categories matched, categories come first,
                // then brands, then products. If only brands matched, brands come first with a
                // different comparator chain. Otherwise only products are listed. Each group is
                // sorted on its own, so groups never interleave.
                val categoriesAvailable = !categoryIds.isEmpty()
                val brandsAvailable = !validBrandIds.isEmpty()

                val categoriesFetchDb = SearchDatabase.loadItems(categoryIds)
                val brandFetchDb = SearchDatabase.loadItems(validBrandIds)
                val productsFetchDb = SearchDatabase.loadItems(validProductIds2)

                if (categoriesAvailable) {
                  data.addAll(categoriesFetchDb.sortedWith(
                    ThenComparator(
                      1,
                      ThenComparator(8,
                        ThenComparator(0,
                          ThenComparator(7,
                            SearchItemComparator<SearchItem>(0)))))))
                  data.addAll(brandFetchDb.sortedWith(
                    ThenComparator(
                      1,
                      ThenComparator(8,
                        ThenComparator(0,
                          ThenComparator(7,
                            SearchItemComparator<SearchItem>(0)))))))
                  data.addAll(productsFetchDb.sortedWith(
                    ThenComparator(
                      1,
                      ThenComparator(8,
                        ThenComparator(0,
                          ThenComparator(7,
                            SearchItemComparator<SearchItem>(0)))))))
                } else if (brandsAvailable) {
                  data.addAll(brandFetchDb.sortedWith(
                    ThenComparator(
                      4,
                      ThenComparator(9,
                        ThenComparator(3,
                          ThenComparator(2,
                            SearchItemComparator<SearchItem>(2)))))))
                  data.addAll(categoriesFetchDb.sortedWith(
                    ThenComparator(
                      4,
                      ThenComparator(9,
                        ThenComparator(3,
                          ThenComparator(2,
                            SearchItemComparator<SearchItem>(2)))))))
                  data.addAll(productsFetchDb.sortedWith(
                    ThenComparator(
                      4,
                      ThenComparator(9,
                        ThenComparator(3,
                          ThenComparator(2,
                            SearchItemComparator<SearchItem>(2)))))))
                } else {
                  data.addAll(productsFetchDb.sortedWith(
                    ThenComparator(
                      6,
                      ThenComparator(11,
                        ThenComparator(10,
                          ThenComparator(5,
                            SearchItemComparator<SearchItem>(1)))))))
                }

                // An empty term leaves searchInput empty, which still goes to updateResults.
                searchInput.addAll(data)
              }

              // updateResults touches views, so it must run on the UI thread.
              uiThread {
                updateResults(searchInput)
              }

              // Tracking is sent only when Tracker is enabled and the term has at least three
              // characters. It runs on the background thread after the results are posted.
              if (Tracker.enabled && searchTerm.isNotEmpty() && searchTerm.length >= 3) {
                val analytics = Analytics.with(Tracker.context)
                val properties = Properties()
                properties.put("query",searchTerm)
                analytics.track("Products Searched",properties)
              }
            }
          }
        }, 500)
      }
    })

    // The promo list starts empty with a Clear action that asks for confirmation first.
    promoListView.setup(getString(R.string.frequently_ordered), ArrayList(), promoCollection)
    promoListView.setAction(
      getString(R.string.clear),
      object : Callback<Any?> {
        override fun onAction(item: Any?) {
          val alert = ConfirmDialog(
            activity,
            ConfirmDialog.STYLE_DEFAULT
          )
          alert
            .setMessage(getString(R.string.are_you_sure_clear_recent))
          alert.confirmButton
            .text = getString(R.string.clear)
          alert.setCancelVisible(true)
          alert.cancelButton.text = getString(R.string.nevermind)
          alert.setOnConfirmListener(object : BaseDialog.OnConfirmListener {
            // The local list is cleared first, then the views are refreshed on the UI thread and
            // the server request is queued.
            override fun onConfirm(dialog: ConfirmDialog) {
              model.recentlyOrdered.clear()
              hostActivity?.runOnUiThread {
                promoListView.setItems(ArrayList())
                updateResults()
              }
              Market.api.clearRecentlyOrdered().enqueue { _: Void?, _: Throwable? ->
                isSearchActive
              }
            }
          })
          alert.show()
        }
      },
    )

    // Creates the shared cart manager if needed and enables its updates.
    if (CartManager.instance == null) {
      CartManager.instance = CartManager()
    }

    CartManager.instance!!.setUpdatesEnabled(true)

    // Posting to the main looper defers the focus and keyboard work until after this method
    // returns. The screen then opens directly in search mode.
    if (resources.getBoolean(R.bool.homeSearchMerchantsOnly)){
      Handler(Looper.getMainLooper()).post(Runnable {
        searchProducts.requestFocus()
        searchActive = true

        updateResults()

        searchProducts.requestFocus()

        // Show the soft keyboard for the focused search field
        val currentActivity = hostActivity
        if (currentActivity != null && currentActivity.currentFocus != null) {
          val imm = currentActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
          imm?.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
        }

      })
    }

    updateResults()
  }

  /**
   * Used by the text watcher to check whether results are currently shown.
   */
  fun getSearchAdapter(): ProductAdapter<SearchItem> {
    return searchAdapter
  }

  /**
   * searchActive is reset before updateResults so the promo list can reappear.
   */
  fun clearSearch() {
    searchActive = false
    searchProducts.setText("")
    searchProducts.clearFocus()
    UiUtils.hideKeyboard(activity)
    updateResults()
  }

  /**
   * With null items the results list is hidden and only the clear button and promo visibility are
   * refreshed. Example: three hits with showProductSuggestions on become three rows plus a
   * suggestion row plus a terms row.
   */
  fun updateResults(items: MutableList<SearchItem>? = null) {
    // searchList is null before the view exists and after it is destroyed.
    if (searchList == null) {
      return
    }
    searchList.visibility = View.GONE
    if (items != null) {
      if (items.size <= 5) {
        if (resources.getBoolean(R.bool.showProductSuggestions)) {
          items.add(SuggestProductItem())
        }
      }

      // Empty items leave the adapter's previous rows in place, but the list is hidden below.
      if (!items.isEmpty()) {
        searchAdapter.setItems(
          items +
            listOf(TermsItem(buildTermsText(requireActivity()))))
      }

      searchList
        .visibility = if (items.size > 0) View.VISIBLE else View.GONE
    }

    // The clear button shows only for non-blank text. The promo list shows only outside search
    // mode when there are recent orders.
    if (clearSearch != null && promoListView != null && searchList != null) {
      clearSearch
        .visibility = if (searchProducts.text.isBlank()) View.GONE else View.VISIBLE
      promoListView
        .visibility = if (!searchActive && model.recentlyOrdered.isNotEmpty()) View.VISIBLE else View.GONE
    }
  }

  /**
   * Delivered on the main thread so both lists can update their views directly.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun updateCart(event: CartManager.CartUpdatedEvent) {
    promoListView
      ?.adapter
      ?.onCartUpdated(event)
    searchAdapter.onCartUpdated(event)
  }

  /**
   * Enters search mode, then clears the text and appends the chip value, which triggers the text
   * watcher for the new term.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun updateSearchText(event: SearchTextEvent) {

    searchProducts.requestFocus()
    searchActive = true

    updateResults()

    searchProducts.setText("")
    searchProducts.append(event.value)

  }

  override val label: String get() { return "Search" }

  /**
   * A new collection is created on each call so cart changes and dialogs made from this screen are
   * tagged as search.
   */
  private fun createSearchCollection(): CollectionData {
    return CollectionData("main_search", "Search", CollectionData.Type.SEARCH)
  }

  companion object {
    const val DEFAULT_FLAG = 0
  }

  /**
   * Carries a popular search value from a chip to updateSearchText.
   */
  class SearchTextEvent(var value: String)

  /**
   * Binds the popular search LiveData to chip rows owned by the fragment's lifecycle.
   */
  class PopularSearchesAdapter(
    owner: LifecycleOwner,
    data: LiveData<List<PopularSearchItem>>,

    ) : LiveDataAdapter<PopularSearchItem>(owner, data) {

    override fun onCreateItemHolder(
      parent: ViewGroup,
      viewType: Int,
    ): BaseViewHolder<PopularSearchItem> {
      return PopularSearchViewHolder(parent)
    }

    class PopularSearchViewHolder(parent: ViewGroup) :
      BaseViewHolder<PopularSearchItem>(R.layout.popular_search_item, parent) {

      val titleView = itemView.findViewById<View>(R.id.label) as TextView

      override fun bindItem(
        position: Int,
        element: ListItem,
      ) {
        val searchItem = element as PopularSearchItem

        titleView.text = searchItem.value
      }

      /**
       * Posting an event lets the holder start a search without holding a reference to the
       * fragment.
       */
      override fun onItemClick(
        position: Int,
        element: ListItem,
      ) {
        val searchItem = element as PopularSearchItem
        EventBus.getDefault().post(
          SearchTextEvent(searchItem.value))
      }
    }
  }
}
