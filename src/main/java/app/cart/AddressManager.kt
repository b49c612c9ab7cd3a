package app.cart

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.checkout2.Screen
import com.dravirel.getgoodys.R
import com.dravirel.getgoodys.fragments.BasketFragment
import com.dravirel.getgoodys.fragments.FinalGridFragment
import com.dravirel.getgoodys.fragments.HomeFragment
import com.dravirel.getgoodys.fragments.MainFragment
import com.dravirel.getgoodys.fragments.OosSheet
import com.dravirel.getgoodys.fragments.OrderDetailsFragment
import com.dravirel.getgoodys.fragments.ProductFragment
import com.dravirel.getgoodys.features.search.SearchFragment
import com.dravirel.getgoodys.pojos.AddressObject
import com.dravirel.getgoodys.pojos.CollectionData
import com.dravirel.getgoodys.pojos.services.MenuItemObject
import com.dravirel.getgoodys.pojos.services.PromoResultBean
import com.dravirel.getgoodys.pojos.services.ServiceObject
import com.dravirel.getgoodys.utils.AppUtils
import com.google.gson.Gson
import dialogs.AddressPopup
import dialogs.Dialogs
import app.functions.l_2
import app.productlist2.PreferencesHelper

/**
 * The old app's navigator: it opens its screens (stores, products, orders, the basket, home) in
 * the main activity's content frame, and shows the dialogs they share: messages, confirmations,
 * the address picker and the legal-age check. The cart it works on is serviceManager.
 */
class AddressManager @JvmOverloads constructor(val activity: FragmentActivity? = null) {

    @JvmField
    val serviceManager: CartManager = CartManager.getInstance()

    // --- screens

    /** Shows the fragment in the content frame, on the back stack under its screen's name. */
    fun showFragment(activity: FragmentActivity?, fragment: Fragment) {
        openFragment(activity, fragment, false)
    }

    @JvmOverloads
    fun openFragment(activity: FragmentActivity?, fragment: Fragment, clearStack: Boolean = false) {
        val host = activity ?: return
        if (host.isFinishing) return
        val manager = host.supportFragmentManager
        if (clearStack && manager.backStackEntryCount > 0) {
            manager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
        val tag = if (fragment is MainFragment) fragment.typeName else fragment.javaClass.simpleName
        manager.beginTransaction()
            .replace(R.id.contentFragment, fragment, tag)
            .addToBackStack(tag)
            .commitAllowingStateLoss()
    }

    /** Back to the home screen: the back stack is cleared. */
    fun goHome(activity: FragmentActivity?) {
        val host = activity ?: return
        host.supportFragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        if (host.supportFragmentManager.findFragmentByTag(Screen.HOME.name) == null) {
            host.supportFragmentManager.beginTransaction()
                .replace(R.id.contentFragment, HomeFragment(), Screen.HOME.name)
                .commitAllowingStateLoss()
        }
    }

    /** The products to explore: the search screen. */
    fun openExploreProducts(activity: FragmentActivity?) {
        openFragment(activity, SearchFragment())
    }

    fun openExplore(activity: FragmentActivity?) = openExploreProducts(activity)

    /** The main screen redraws its bottom bar for the cart and the signed-in state. */
    fun refreshNavigation(activity: FragmentActivity?) {
        AppEvents.getInstance().onCartUpdated()
        AppEvents.getInstance().updateCartVisibility(AppUtils.isLoggedIn())
    }

    /** A store's page, at its category or product when given. */
    @JvmOverloads
    fun openService(
        activity: FragmentActivity?,
        serviceSlug: String?,
        category: String? = null,
        identifier: String? = null,
        block: String? = null,
        collectionData: CollectionData? = null
    ) {
        val slug = serviceSlug ?: return
        val fragment = FinalGridFragment()
        fragment.arguments = Bundle().apply {
            putString("activeService", slug)
            putString("category", category)
            putString("identifier", identifier)
            putString("block", block)
            putParcelable("collectionData", collectionData)
        }
        openFragment(activity, fragment)
    }

    fun openService(activity: FragmentActivity?, service: ServiceObject, collectionData: CollectionData?) {
        openService(activity, service.slug, null, null, null, collectionData)
    }

    fun goToStoreAction(
        activity: FragmentActivity?,
        serviceSlug: String?,
        category: String?,
        identifier: String?,
        block: String?,
        collectionData: CollectionData?
    ) = openService(activity, serviceSlug, category, identifier, block, collectionData)

    /** A product's page; the product becomes the cart's active one. */
    @JvmOverloads
    fun openItem(
        activity: FragmentActivity?,
        item: MenuItemObject,
        collectionData: CollectionData?,
        isEditable: Boolean = false,
        showStore: Boolean = true,
        position: Int? = null
    ) {
        serviceManager.activeProduct = item
        val fragment = ProductFragment()
        fragment.arguments = Bundle().apply {
            if (collectionData != null) putString("collectionData", Gson().toJson(collectionData))
            putBoolean("isEditable", isEditable)
            putBoolean("showStore", showStore)
            if (position != null) putInt("position", position)
        }
        openFragment(activity, fragment)
    }

    fun showItem(activity: FragmentActivity?, item: MenuItemObject, collectionData: CollectionData?, isEditable: Boolean, showStore: Boolean, position: Int?) =
        openItem(activity, item, collectionData, isEditable, showStore, position)

    fun showItemDialog(activity: FragmentActivity?, item: MenuItemObject, collectionData: CollectionData?, isEditable: Boolean, showStore: Boolean, position: Int?) =
        openItem(activity, item, collectionData, isEditable, showStore, position)

    /** A product a link names: its page (openDirectly), else its store. */
    fun shopItemNameAction(
        activity: FragmentActivity?,
        item: MenuItemObject,
        collectionData: CollectionData?,
        isFromWeb: Boolean = false,
        isFromDifferedLink: Boolean = false,
        openDirectly: Boolean = false
    ) {
        if (openDirectly) openItem(activity, item, collectionData, false, true, null)
        else openService(activity, item.serviceSlug, null, item.id, null, collectionData)
    }

    /** The product's store, from its page. */
    fun showStoreFromProduct(fragment: ProductFragment) {
        openService(fragment.activity, fragment.product.serviceSlug, null, fragment.product.id, null, fragment.collectionData)
    }

    /** Other products like an unavailable one: its store, at its category. */
    fun showAlternatives(activity: FragmentActivity?, item: MenuItemObject) {
        openService(activity, item.serviceSlug, item.category, null, null, null)
    }

    /** A product that can't be added (out of stock): the out-of-stock sheet with its alternatives. */
    fun trackUnavailable(activity: FragmentActivity?, item: MenuItemObject) {
        val act = activity ?: return
        OosSheet(item).show(act.supportFragmentManager, "oos")
    }

    /** trackUnavailable as the store pages name it. */
    fun trackAlternatives(activity: FragmentActivity?, item: MenuItemObject) = trackUnavailable(activity, item)

    /** The basket of the cart's store. */
    fun openCart(activity: FragmentActivity?, service: ServiceObject?, collectionData: CollectionData?) {
        openFragment(activity, BasketFragment())
    }

    fun addToCartAndOpenAction(activity: FragmentActivity?, service: ServiceObject?, collectionData: CollectionData?) =
        openCart(activity, service, collectionData)

    /** An order's details. */
    fun openOrder(context: Context?, orderUid: String?, clearStack: Boolean) {
        val activity = (context as? FragmentActivity) ?: (serviceManager.host as? FragmentActivity) ?: return
        val fragment = OrderDetailsFragment()
        fragment.arguments = Bundle().apply { putString("orderUid", orderUid) }
        openFragment(activity, fragment, clearStack)
    }

    fun viewMyOrder(activity: FragmentActivity?, orderUid: String?) = openOrder(activity, orderUid, false)

    /** A paid order: the cart's checkout ends and its details open. */
    fun handleDropInResult(activity: Activity?, orderUid: String?, clearStack: Boolean) {
        CheckoutSession.getInstance().onPaymentResult(orderUid)
        if (orderUid != null) openOrder(activity, orderUid, clearStack)
    }

    // --- dialogs

    @JvmOverloads
    fun showMessage(context: Context?, messageRes: Int, duration: Int = 0, action: Any? = null) {
        val ctx = context ?: serviceManager.appContext ?: return
        AppUtils.showMessage(ctx.getString(messageRes))
    }

    /** Asks the customer to confirm; the action runs on yes. */
    fun showConfirmation(context: Context?, messageRes: Int, action: () -> Unit) {
        val ctx = context ?: return
        val popup = AddressPopup(ctx, AddressPopup.DEFAULT_STYLE)
        popup.setMessage(ctx.getString(messageRes))
        popup.positiveButton.text = ctx.getString(R.string.yes)
        popup.negativeButton.text = ctx.getString(R.string.nevermind)
        popup.setOnPositiveClick { action() }
        popup.show()
    }

    /**
     * The customer's saved addresses to deliver to. A chosen address becomes the cart's delivery
     * address (after a confirmation when the cart's store does not deliver there) and goes to the
     * listener; "add address" opens the address screen.
     */
    @JvmOverloads
    fun showAddressPicker(
        context: Context?,
        titleRes: Int,
        serviceSlug: String?,
        cancelable: Boolean,
        returnToCart: Boolean = false,
        listener: ((AddressObject) -> Unit)? = null
    ) {
        val ctx = context ?: return
        val dialog = Dialogs<AddressObject>(ctx, R.layout.list_popup_item_no_image)
        dialog.setTitle(ctx.getString(titleRes))
        dialog.setCancelable(cancelable)
        dialog.setItems(ArrayList(serviceManager.getSavedAddresses()), true)
        dialog.callback = AddressSelectedCallback(this, true, listener?.let { l ->
            object : l_2 {
                override fun invoke(item: Any?) = l(item as AddressObject)
            }
        }, ctx)
        dialog.show()
    }

    fun showAddressDialog(
        context: Context?,
        titleRes: Int,
        serviceSlug: String?,
        cancelable: Boolean,
        returnToCart: Boolean = false,
        listener: ((AddressObject) -> Unit)? = null
    ) = showAddressPicker(context, titleRes, serviceSlug, cancelable, returnToCart, listener)

    /** Asks whether the customer is of legal age; yes runs the action, else marks the cart. */
    fun showLegalAgeDialog(context: Context?, action: (() -> Unit)?) {
        val ctx = context ?: return
        val popup = AddressPopup(ctx, AddressPopup.DEFAULT_STYLE)
        popup.setTitle(ctx.getString(R.string.legal_age_title))
        popup.setMessage(ctx.getString(R.string.legal_age_message))
        popup.positiveButton.text = ctx.getString(R.string.yes)
        popup.negativeButton.text = ctx.getString(R.string.no)
        popup.setOnPositiveClick {
            if (action != null) {
                action()
            } else {
                serviceManager.isLegalAgeConfirmed = true
                PreferencesHelper.getInstance().putValue("isLegalAge", true)
            }
        }
        popup.show()
    }

    fun confirmLegalAge(context: Context?, action: () -> Unit) = showLegalAgeDialog(context, action)

    /** A valid promo joins the cart (and is stored), then the action runs. */
    fun applyPromo(context: Context?, promo: PromoResultBean, action: () -> Unit) {
        serviceManager.promo = promo
        PreferencesHelper.getInstance().putValue("promoCode", Gson().toJson(promo))
        AppEvents.getInstance().onCartUpdated()
        action()
    }

    companion object {
        @JvmField
        var instance: AddressManager? = null

        @JvmStatic
        fun getInstance(): AddressManager = instance ?: AddressManager().also { instance = it }

        @JvmStatic
        fun openAddressPicker(
            manager: AddressManager?,
            context: Context?,
            titleRes: Int,
            serviceSlug: String?,
            cancelable: Boolean,
            returnToCart: Boolean,
            listener: ((AddressObject) -> Unit)?
        ) = (manager ?: getInstance()).showAddressPicker(context, titleRes, serviceSlug, cancelable, returnToCart, listener)

        /** showFragment as its Java callers name it. */
        @JvmStatic
        fun showFragmentDefault(
            manager: AddressManager,
            activity: FragmentActivity?,
            fragment: Fragment,
            clearStack: Boolean,
            animate: Boolean,
            replace: Boolean,
            mask: Int
        ) = manager.openFragment(activity, fragment, clearStack)
    }
}
