/*
 * Shows the shopping basket for the current service: the item list, subtotal and item count, a
 * minimum-charge or free-delivery note, optional tax terms and an age notice, and a strip of
 * recommended products. onViewCreated takes the service from model and wires the views. If no
 * service comes back, setup stops, and onResume and updateCart then skip refreshBasketViews.
 * refreshBasketViews recomputes totals and toggles views; it runs on resume, on reset and on each
 * CartUpdated event, which arrives only between onStart and onStop while the fragment is
 * registered on EventBus. Recommendations are requested from the view model on resume and handed
 * to a RecommendationsObserver bound to the view lifecycle, and checkout starts from the bottom
 * bar after a chain of guards.
 */
package com.dravirel.getgoodys.fragments

import android.os.Build
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.analytics2.CartViewed
import app.analytics2.EventFactory
import app.analytics3.ProductMapper
import app.basket.BasketViewModel
import app.cart.AppEvents
import app.cart.CartManager
import app.cart.CheckoutSession
import app.catalog.CatalogHelper
import app.catalog.StoreCountry
import app.checkout.helpers.AndroidUtils
import app.checkout2.BasketCheckoutAction
import app.checkout2.RecommendationComparator
import app.checkout2.Screen
import app.clicks.DispatchingClickListener
import app.observers.RecommendationsObserver
import app.popups.AddressPopup
import app.productlist2.DebouncedClickListener
import app.recommendations.RecommendationSource
import app.cart.CategoryOrderComparator
import app.suggestions.ContainerClickListener
import com.dravirel.getgoodys.MarketplaceApplication
import com.dravirel.getgoodys.R
import com.dravirel.getgoodys.pojos.CollectionData
import com.dravirel.getgoodys.pojos.services.MenuItemObject
import com.dravirel.getgoodys.pojos.services.ServiceObject
import com.dravirel.getgoodys.ui.components.ProductListView
import com.dravirel.getgoodys.utils.AppUtils
import java.text.NumberFormat
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BasketFragment : MainFragment(Screen.BASKET, false) {

    /** A basket request is running (the shared loader is up): results wait until it ends. */
    fun isBusy(): Boolean = AppUtils.isLoading()

    /**
     * Set only in onViewCreated from model.getCurrentService(). It stays uninitialized when that
     * returns null, which is why onResume and updateCart test isInitialized before using it.
     */
    lateinit var activeService: ServiceObject
    @JvmField
    var sheetState: AddressPopup? = null
    /**
     * Built from activeService.currency in onViewCreated and dereferenced with !! afterwards, so
     * it must be set before refreshBasketViews or the bottom-bar click runs.
     */
    private var currencyFormat: NumberFormat? = null
    private val cartViewModel: BasketViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.basket_fragment, container, false)
    }

    /**
     * Turns AppEvents off while the basket is shown (onDestroyView turns it back on) and redraws
     * from the current cart.
     */
    override fun reset() {
        super.reset()
        AppEvents.getInstance().setEnabled(false)
        refreshBasketViews()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        AppEvents.getInstance().setEnabled(true)
    }

    override val label: String get() {
        return "Basket"
    }

    /**
     * Calls updateTotal first so subtotalPrice is current, then sets the bottom note, prices and
     * list content, and chooses between the empty-state layout and the basket layout. It calls
     * requireView throughout, so it may run only while the view exists.
     */
    fun refreshBasketViews() {
        model.updateTotal()
        // The note starts hidden on every pass; only one of the two branches below can show it,
        // and when neither applies it stays hidden.
        requireView().findViewById<TextView>(R.id.bottomNote).visibility = View.GONE
        if (activeService.showMinimumCharge(model.subtotalPrice)) {
            requireView().findViewById<TextView>(R.id.bottomNote).visibility = View.VISIBLE
            // The right-to-left text also names the service; the other text shows only the amount.
            requireView().findViewById<TextView>(R.id.bottomNote).text = if (AppUtils.isRtl()) {
                "${getString(R.string.minum_charge_for)} ${activeService.name}: ${currencyFormat!!.format(activeService.minimumCharge)}"
            } else {
                "${getString(R.string.minimum_charge_is)} ${currencyFormat!!.format(activeService.minimumCharge)}"
            }
        }else if(activeService.minimumTicketFreeDelivery > 0.0 ){

            requireView().findViewById<TextView>(R.id.bottomNote).visibility = View.VISIBLE

            // Example with a free-delivery threshold of 30: subtotal 31 gives delta -1, so this
            // order ships free; subtotal 26 gives delta 4, below the gap of 6, so it asks to add
            // 4; subtotal 20 gives delta 10, so it names the threshold of 30.
            val delta = activeService.minimumTicketFreeDelivery - model.subtotalPrice
            val gap = activeService.minimumTicketFreeDelivery * 0.2
            if(delta <= 0) {
                requireView().findViewById<TextView>(R.id.bottomNote).text =  AppUtils.formatHtml(String.format(getString(R.string.free_delivery_for_this_order)))
            } else if(delta< gap){
                requireView().findViewById<TextView>(R.id.bottomNote).text =  AppUtils.formatHtml(String.format(getString(R.string.free_delivery_add_value),AppUtils.formatPrice(context, delta, activeService.currency, false)))
            }else{
                requireView().findViewById<TextView>(R.id.bottomNote).text =  AppUtils.formatHtml(String.format(getString(R.string.free_delivery_for_basket_above),AppUtils.formatPrice(context, activeService.minimumTicketFreeDelivery, activeService.currency, false)))
            }
        }

        // Guarded because totalPrice is an optional view; the item count is set in the same
        // branch. The price uses the currency of the first cart item's service, and an empty cart
        // shows the literal "0.00".
        if (view?.findViewById<TextView>(R.id.totalPrice) != null) {
            requireView().findViewById<TextView>(R.id.totalPrice).text =
                model.run {
                    if (hasCartItems())
                        AppUtils.currencyFormatFor(context, cart[0].service.currency).format(subtotalPrice)
                    else
                        "0.00"
                }
            requireView().findViewById<TextView>(R.id.totalItems).text =
                model.itemCountLabel(context)
        }

        // The clear label runs the activity's back navigation; the cart is not emptied here.
        requireView().findViewById<ProductListView>(R.id.basket)
            .setClearAction(getString(R.string.clear)) { requireActivity().onBackPressed() }
        requireView().findViewById<ProductListView>(R.id.basket).updateItems(model.cart)
        requireView().findViewById<ProductListView>(R.id.basket).visibility =
            if (model.hasCartItems()) View.VISIBLE else View.GONE
        // The suggestions button needs both cart items and the showProductSuggestions flag, which
        // narrows the visibility set in onViewCreated.
        requireView().findViewById<TextView>(R.id.suggestButton).visibility =
            if (model.hasCartItems() && resources.getBoolean(R.bool.showProductSuggestions)) View.VISIBLE else View.GONE
        requireView().findViewById<ProductListView>(R.id.basket).adapter?.notifyDataSetChanged()

        // Decided from the adapter's item count after updateItems. With no adapter the comparison
        // is not true, so the else branch shows the basket layout.
        if (view?.findViewById<ProductListView>(R.id.basket)?.adapter?.items?.size == 0) {
            requireView().findViewById<RelativeLayout>(R.id.bottomBar).visibility = View.GONE
            requireView().findViewById<RelativeLayout>(R.id.basketEmpty).visibility = View.VISIBLE
            requireView().findViewById<NestedScrollView>(R.id.scrollView).visibility = View.GONE
        } else {
            requireView().findViewById<RelativeLayout>(R.id.bottomBar).visibility = View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.basketEmpty).visibility = View.GONE
            requireView().findViewById<NestedScrollView>(R.id.scrollView).visibility = View.VISIBLE
        }
    }

    /**
     * Shows the age notice only for the US store when the model reports items that need legal age.
     * Shadow colours need API 28 (P), so older devices get the plain layout.
     */
    private fun updateAlcoholInfo() {
        if (AndroidUtils.isStoreCountry(requireContext(), StoreCountry.US) && model.requiresLegalAge(model)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                requireView().findViewById<RelativeLayout>(R.id.alcoholInfoLayout).outlineSpotShadowColor = requireContext().getColor(R.color.secondaryColor)
                requireView().findViewById<RelativeLayout>(R.id.alcoholInfoLayout).outlineAmbientShadowColor = requireContext().getColor(R.color.secondaryColor)
            }
            requireView().findViewById<RelativeLayout>(R.id.alcoholInfoLayout).visibility = View.VISIBLE
        } else {
            requireView().findViewById<RelativeLayout>(R.id.alcoholInfoLayout).visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        // Without a service, onViewCreated returned before wiring any views, so nothing below can
        // run.
        if (!::activeService.isInitialized) return
        // An empty cart calls clearCart(false) and skips both the refresh and the recommendation
        // request.
        if (!model.hasCartItems()) {
            model.clearCart(false)
            return
        }
        refreshBasketViews()

        // Sends the ids of the cart items, with items that have no id dropped by mapNotNull, and
        // caps the results at ITEMS_LIMIT.
        cartViewModel.loadRecommendations(
            source = RecommendationSource.BASKET,
            limit = ITEMS_LIMIT,
            cartItemIds = CartManager.instance().cart.mapNotNull { it.id }
        )
    }

    override fun onStart() {
        super.onStart()
        // Pairs with onStop, so updateCart receives CartUpdated only while the fragment is
        // started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The elvis operator returns early when there is no current service, leaving activeService
        // uninitialized and every view below unwired.
        activeService = model.getCurrentService() ?: return

        // Sorts the shared cart list in place by category before the same list is handed to the
        // basket view.
        model.cart.sortWith(CategoryOrderComparator())
        requireView().findViewById<ProductListView>(R.id.basket).show(
            getString(R.string.my_basket),
            model.cart,
            CollectionData("my_basket", "My basket", CollectionData.Type.BASKET)
        )

        // Keeps the inner list's scrollbar visible instead of letting it fade.
        requireView().findViewById<ProductListView>(R.id.basket).findViewById<RecyclerView>(R.id.recyclerView).isScrollbarFadingEnabled = false
        currencyFormat = AppUtils.currencyFormatFor(context, activeService.currency)
        requireView().findViewById<TextView>(R.id.suggestButton).visibility =
            if (resources.getBoolean(R.bool.showProductSuggestions)) View.VISIBLE else View.GONE
        requireView().findViewById<TextView>(R.id.suggestButton).setOnClickListener(ContainerClickListener(this))

        // The guards are checked in order and only the first match acts: dirty cart, empty cart,
        // closed store with no time schedule, unmet minimum charge, and only then checkout.
        requireView().findViewById<RelativeLayout>(R.id.bottomBar)
            .setOnClickListener(object : DebouncedClickListener() {
                override fun onDebouncedClick(v: View) {
                    when {
                        model.isCartDirty -> AppUtils.showAlert(getString(R.string.service_closed), "")
                        model.cart.size == 0 -> AppUtils.showAlert(getString(R.string.empty_basket), "")
                        !activeService.hasTimeSchedule && activeService.isClosed ->
                                AppUtils.showAlert(getString(R.string.store_is_closed), (activeService.getOpeningTime(context)))
                        // Example: minimumCharge 10 with subtotal 8 shows the toast when
                        // minimumChargeFee is null or 0.0. With a fee of 2.0 this branch is
                        // skipped and checkout starts.
                        activeService.minimumCharge != null && activeService.minimumCharge!! >= 0.0
                            && model.subtotalPrice < activeService.minimumCharge!!
                            && (activeService.minimumChargeFee == null || activeService.minimumChargeFee == 0.0) ->
                                AppUtils.showToast(
                                    getString(R.string.need_to_exceed_minimum_charge) + currencyFormat!!.format(
                                        activeService.minimumCharge
                                    )
                                )
                        else -> {
                                // Hides any shown progress, then starts the checkout session on
                                // the main activity with a basket action.
                                AppUtils.hideProgress()
                                CheckoutSession.getInstance()
                                    .start(mainActivity!!, BasketCheckoutAction(this@BasketFragment))
                        }
                    }
                }
        })

        // The same switch as in reset(); onDestroyView restores it.
        AppEvents.getInstance().setEnabled(false)

        requireView().findViewById<RelativeLayout>(R.id.exploreProductsBtn).setOnClickListener(
            DispatchingClickListener(this))

        // Terms appear only for inclusive-tax pricing; LinkMovementMethod makes the links in the
        // built text clickable.
        if (model.isInclusiveTax) {
            requireView().findViewById<TextView>(R.id.deliveryFeedAndPaymentsTerms).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.deliveryFeedAndPaymentsTerms).movementMethod = LinkMovementMethod.getInstance()
            requireView().findViewById<TextView>(R.id.deliveryFeedAndPaymentsTerms).text = CatalogHelper.buildTermsText(
                requireActivity()
            )
        } else {
            requireView().findViewById<TextView>(R.id.deliveryFeedAndPaymentsTerms).visibility = View.GONE
        }

        updateAlcoholInfo()

        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed even while the
        // fragment lives on.
        cartViewModel.recommendationsLiveData.observe(viewLifecycleOwner, RecommendationsObserver(this))
    }

    /**
     * Builds recommendations locally. For each tag on each cart item, the ids mapped to that tag
     * in categoryProductIds are matched against the recommendationTags of every catalog item in
     * itemsById, and in-stock matches whose sku is not already in the cart are collected. The work
     * grows with cart tags times ids times catalog size.
     */
    fun getLocalRecommendations(): List<MenuItemObject> {
        // sortedSetOf orders and deduplicates by MenuItemObject's own comparison, so items that
        // compare equal are kept only once.
        val products = sortedSetOf<MenuItemObject>()

        // The set is filled and sorted before take() runs
        val sorted = run {
            run {
                for (item in model.cart) {
                    val tags = item.recommendationTags
                    // A cart item with no tags, or an empty category map, adds nothing.
                    if (!(tags.isNullOrEmpty() || model.categoryProductIds.isNullOrEmpty())) {
                        for (key in item.recommendationTags) {
                            val ids = model.categoryProductIds[key]
                            if (ids != null) {
                                for (id in ids) {
                                    for (allItem in model.itemsById.values) {
                                        if (!allItem.isOutOfStock && allItem.recommendationTags?.contains(id) == true) {
                                                val duplicates =
                                                    model.cart.find { it.sku == allItem.sku }
                                                // continue moves on to the next catalog item,
                                                // skipping any product already in the basket by sku.
                                                if (duplicates != null) continue
                                                products.add(allItem)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                // Reorders the set into a list by RecommendationComparator.BY_RECOMMENDATION; take
                // then keeps at most 54 items.
                products.sortedWith(RecommendationComparator.BY_RECOMMENDATION)
            }
        }

        return sorted.take(ITEMS_LIMIT)
    }

    /**
     * Fills the recommendation list and hides it when empty. It then tracks a "Cart Viewed" event
     * carrying the cart session id, price, currency, cart products and recommended products with
     * 1-based positions, and the service id and name.
     */
    fun showRecommendedProducts(items: List<MenuItemObject>) {
        val title = getString(R.string.bakset_items)
        val collection = CollectionData("basket_items", title, CollectionData.Type.RECOMMENDATION)

        // The action button is hidden and the title is shrunk to 16sp for this secondary list.
        requireView().findViewById<ProductListView>(R.id.basketProducts).hideActionButton = true
        requireView().findViewById<ProductListView>(R.id.basketProducts).findViewById<TextView>(R.id.title).textSize = 16f
        requireView().findViewById<ProductListView>(R.id.basketProducts).show(title, items.toMutableList(), collection)
        requireView().findViewById<ProductListView>(R.id.basketProducts).visibility =
            if (items.isEmpty()) View.GONE else View.VISIBLE

        val servicesModel = CartManager.instance()
        // The price is totalPrice when positive, else subtotalPrice, printed with two decimals:
        // totalPrice 0.0 with subtotal 12.5 gives "12.50". String.format uses the default locale
        // here, so the decimal separator follows the device locale.
        MarketplaceApplication.getAnalytics().track(
            EventFactory.create(
                "Cart Viewed",
                CartViewed(
                    servicesModel.cartSessionId,
                    String.format(
                        "%.2f",
                        if (servicesModel.totalPrice > 0.0) servicesModel.totalPrice else servicesModel.subtotalPrice
                    ),
                    activeService.currency.iso,
                    servicesModel.cart.mapIndexed { idx, tmp ->
                        ProductMapper.createProductData(tmp, idx + 1)
                    },
                    items.mapIndexed { idx, it ->
                        ProductMapper.createProductData(it, idx + 1)
                    },
                    activeService.id,
                    activeService.name
                )
            )
        )
    }

    /**
     * Delivered on the main thread. The refresh needs both the service and the basket view, and
     * the recommendation list receives the event to update its own state. The age notice is
     * rechecked whether or not either check passed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateCart(event: AppEvents.CartUpdated) {
        if(::activeService.isInitialized && view?.findViewById<ProductListView>(R.id.basket) != null ) {
            refreshBasketViews()
        }

        if(view?.findViewById<ProductListView>(R.id.basketProducts) != null ) {
            view?.findViewById<ProductListView>(R.id.basketProducts)!!.onCartUpdated(event)
        }

        updateAlcoholInfo()
    }

    companion object {
        const val recommendationStart = 0
        /**
         * Evaluates to 54 and caps both the server request in onResume and the local list in
         * getLocalRecommendations.
         */
        private const val ITEMS_LIMIT = 6 * 9
    }
}
