package app.cart

import com.dravirel.getgoodys.pojos.AddressObject
import com.dravirel.getgoodys.pojos.BannerDto
import com.dravirel.getgoodys.pojos.services.PurchaseOrderObject
import com.dravirel.getgoodys.pojos.services.PurchaseOrderParam
import org.greenrobot.eventbus.EventBus

/**
 * The old app's event hub: its screens and the cart post these events on the default EventBus,
 * and the subscribed screens update. While disabled (the basket screen is open) it posts nothing.
 * It also keeps the shared screen state the old screens set (loading, tab, search, tracking).
 */
class AppEvents {
    var enabled = true
        private set
    var loading = false
        private set
    var tab = 0
        private set
    var searchEnabled = false
        private set
    var trackingEnabled = false
        private set
    var fragmentIndex = 0
        private set
    /** The start-up check found the customer's session invalid. */
    var invalidCredibility = false
        private set
    var ready = false
        private set

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    fun dismissLoading() = setLoading(false)

    fun setTab(tab: Int) {
        this.tab = tab
    }

    fun setSearchEnabled(enabled: Boolean) {
        searchEnabled = enabled
    }

    fun setTrackingEnabled(enabled: Boolean) {
        trackingEnabled = enabled
    }

    fun setFragmentIndex(index: Int) {
        fragmentIndex = index
    }

    fun setInvalidCredibility(invalid: Boolean) {
        invalidCredibility = invalid
    }

    fun setReady(ready: Boolean) {
        this.ready = ready
    }

    private fun send(event: Any) {
        if (enabled) EventBus.getDefault().post(event)
    }

    /** The cart's contents changed: products, lists and the basket redraw. */
    fun onCartUpdated() {
        send(CartUpdatedEvent())
        send(CartUpdated())
        send(UpdateEvent())
    }

    fun refresh() = send(UpdateEvent())

    /** One product changed: the lists showing it redraw its row. */
    fun onItemChanged(identifier: String?) {
        send(ItemChanged(identifier))
        send(ItemUpdated(identifier))
        send(ItemUpdatedEvent(identifier))
    }

    fun logItemAdded(identifier: String?) = onItemChanged(identifier)

    fun post(address: AddressObject?, refresh: Boolean) = send(AddressUpdatedEvent(address, refresh))

    /** A customer who is not logged in tried to shop: the main screen offers to sign in. */
    fun showSignIn(orderOnLogin: Boolean) = send(LoginEvent())

    fun requestLogin(orderOnLogin: Boolean) = showSignIn(orderOnLogin)

    fun notifyCartChanged() = onCartUpdated()

    fun notifyProductChanged(identifier: String?) = onItemChanged(identifier)

    /** Shows or hides the main screen's bottom bar. */
    fun updateCartVisibility(visible: Boolean) = send(UpdateNavBarEvent(visible))

    fun requestServices(refresh: Boolean) = send(LoadServicesEvent(refresh))

    fun openAddressSelection(refresh: Boolean) = send(LoadServicesEvent(refresh))

    fun bannerEvent(banner: BannerDto) = send(ViewBannerEvent(banner, -1))

    /** A stored deep link waits: the main screen consumes it. */
    fun flush() = send(DifferedLinkEvent())

    class CartUpdatedEvent
    class CartUpdated
    class UpdateEvent
    class ItemChanged(val identifier: String?)
    class ItemUpdated(@JvmField val identifier: String?)
    class ItemUpdatedEvent(val identifier: String?)
    class AddressUpdatedEvent(val address: AddressObject?, val refresh: Boolean)
    class AddressBarVisibilityEvent(val visible: Boolean)
    class LoginEvent
    class LoadServicesEvent(val refresh: Boolean)
    class ServicesLoadedEvent(val stores: Any?)
    class ViewBannerEvent(val banner: BannerDto, val position: Int)
    class ViewOrderEvent(val orderUid: String)
    class RepeatOrderEvent(val order: PurchaseOrderObject)
    class RefreshOrdersEvent
    open class RefreshFavoritesEvent
    /** A product's favourite mark changed: the lists showing favourites redraw (a RefreshFavoritesEvent). */
    class FavoriteChangedEvent(val productId: String?) : RefreshFavoritesEvent()
    class FeedbackSubmittedEvent(val rating: Double)
    class DifferedLinkEvent
    class CredibilityCheck
    class ProfileUpdated
    class StartPaymentEvent(val paymentData: String?, val param: PurchaseOrderParam)
    class UpdateNavBarEvent(val show: Boolean)
    class UpdateNavBarTextEvent(val text: CharSequence, val buttonText: CharSequence)
    class NavBarColorEvent(val color: Int)
    class NavBarColorRefreshEvent
    class UnreadCountEvent(val reset: Boolean, val count: Int)
    object SmoochEvent

    companion object {
        @JvmField
        var instance: AppEvents? = null

        @JvmStatic
        fun getInstance(): AppEvents = instance ?: AppEvents().also { instance = it }
    }
}
