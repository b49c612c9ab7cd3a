/*
 * Lets one object serve as many unrelated listeners: each secondary constructor pairs a fixed kind
 * number with two captured values, target and payload. When a listener method fires, it casts
 * those two values back to the types that constructor accepted. onItemSelected and onResponse
 * switch on kind to choose a branch, and any kind without its own case falls to the else branch.
 * The other four methods ignore kind and assume the instance came from one particular constructor.
 * Instances hold no mutable state of their own, but several branches read and write app-wide state
 * in AppUtils, AppEvents, PreferencesHelper and the analytics singleton.
 */
package app.callbacks

import analytics.Analytics2
import analyticsevents.AnalyticsEventType
import analyticsevents.AnalyticsEvents
import android.content.Context
import android.text.Editable
import cards.SavedCard
import app.cart.AddressManager
import app.cart.AppEvents
import app.cart.CartManager
import app.catalog.BaseActivity2
import app.catalog.ConversationUpdateCallback
import com.adyen.checkout.components.ui.view.AdyenTextInputEditText
import com.adyen.checkout.mbway.MBWayView
import com.android.volley.Response
import com.appboy.Appboy
import com.dravirel.getgoodys.MarketplaceApplication
import com.dravirel.getgoodys.activities.BaseActivity
import com.dravirel.getgoodys.activities.CreateDravirelActivity
import com.dravirel.getgoodys.activities.EditDravirelActivity
import com.dravirel.getgoodys.activities.MainActivity
import com.dravirel.getgoodys.api.Api
import com.dravirel.getgoodys.api.Data
import com.dravirel.getgoodys.features.saved_cards.SavedCardsFragment
import com.dravirel.getgoodys.fragments.OrderDetailsFragment
import com.dravirel.getgoodys.pojos.Address
import com.dravirel.getgoodys.pojos.AddressObject
import com.dravirel.getgoodys.pojos.AddressResponse
import com.dravirel.getgoodys.pojos.geocode_response.GeoCodeResponse
import com.dravirel.getgoodys.pojos.geocode_response.Result
import com.dravirel.getgoodys.pojos.services.PurchaseOrderObject
import com.dravirel.getgoodys.pojos.services.ServiceObject
import com.dravirel.getgoodys.utils.AppUtils
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.GsonBuilder
import com.segment.analytics.Analytics
import dialogs.AddressPopup
import dialogs.CancelOrderDialog
import dialogs.DeliveryDialog
import dialogs.DeliveryPopupFactory
import app.analytics2.EventFactory
import app.analytics2.ProductDetailsViewed
import app.flows.PromoRedeemedLambda
import app.checkout.helpers.AndroidUtils
import app.checkout.helpers.CheckoutHelper
import io.smooch.core.Conversation
import io.smooch.core.Smooch
import io.smooch.core.SmoochCallback
import java.util.HashMap
import java.util.Objects
import org.greenrobot.eventbus.EventBus
import analytics.models.Order
import app.productlist2.ItemAdapter
import app.productlist2.PreferencesHelper

// kind selects which pair of captured values (target, payload) a callback works on
class DispatchCallback private constructor(
    val kind: Int,
    val target: Any?,
    val payload: Any?
) : AdyenTextInputEditText.Listener,
    Analytics.Callback<Any?>,
    Response.Listener<Any?>,
    DeliveryDialog.Listener,
    DeliveryPopupFactory.InputListener,
    SmoochCallback {
    /**
     * Ignores kind and reads the values stored by the kind-4 constructor. A null entry is sent as
     * an empty string, and the validation result is handed to PromoRedeemedLambda together with
     * the same activity and popup.
     */
    override fun onPromoCodeEntered(s: String?) {
        val activity = target as MainActivity
        val popup = payload as DeliveryPopupFactory
        Api.getInstance().validatePromoCode(
            activity,
            true,
            s.orEmpty(),
            null,
            false,
            null,
            PromoRedeemedLambda(activity, popup)
        )
    }

    /**
     * Only kinds 3, 8, 10 and 11 have their own cases here. The kind-12 constructor has no case,
     * so it reaches the else branch.
     */
    override fun onItemSelected(dialog: AddressPopup?) {
        when (kind) {
            3 -> {
                val activity = target as EditDravirelActivity
                val other = payload as AddressPopup
                // Forwards both the popup captured at construction and the one passed to this
                // call, so the static handler can tell them apart or compare them.
                EditDravirelActivity.onAddressPicked(activity, other, dialog)
            }
            8 -> {
                val fragment = target as SavedCardsFragment
                val other = payload as SavedCard
                val model: Data.DataViewModel = fragment.viewModel
                val context = fragment.requireContext()
                // The captured SavedCard is the card to remove. Context is taken with
                // requireContext, which throws if the fragment is no longer attached.
                model.deleteSavedCard(AndroidUtils.fromContext(context), other)
            }
            10 -> {
                val value = target as CartManager
                // Clears the cart first, then notifies the adapter, which may be null. In that
                // case only the cart is cleared.
                val adapter = payload as ItemAdapter<*>?
                value.clearCart(true)
                adapter?.run(null)
            }
            11 -> {
                val function0 = target as Function0<*>?
                val value = payload as AddressManager
                // A supplied callback replaces the default action completely. Only when it is null
                // is legal age marked confirmed, both in memory and in the "isLegalAge"
                // preference.
                if (function0 != null) {
                    function0()
                } else {
                    value.serviceManager.isLegalAgeConfirmed = true
                    PreferencesHelper.getInstance().putValue("isLegalAge", true)
                }
            }
            else -> {
                val addressObject = target as AddressObject
                val function1 = payload as Function1<Any?, Unit>?
                addressObject.returnToMainView = true
                // Creates the AppEvents singleton on first use so the post below never runs on a
                // null instance. The flag is set before posting, so receivers see returnToMainView
                // as true.
                if (AppEvents.instance == null) AppEvents.instance =
                    AppEvents()
                AppEvents.instance!!.post(addressObject, true)
                function1?.invoke(addressObject)
            }
        }
    }

    /**
     * Ignores both kind and the value argument. The push registration uses only the instance id
     * captured by the kind-1 constructor.
     */
    override fun onReady(value: Any?) {
        val activity = target as BaseActivity
        val instanceId = payload as String
        Appboy.getInstance(activity.context)
            .registerAppboyPushMessages(instanceId)
    }

    /**
     * Kinds 5, 6 and 7 pass the captured values and the raw response to static handlers on Api.
     * Kinds 2, 9 and the else branch (kind 13) handle the response here.
     */
    override fun onResponse(response: Any?) {
        when (kind) {
            2 -> {
                val value = target as CreateDravirelActivity
                val address = payload as Address
                val createDravirelResponse = response as AddressResponse
                // Builds a local address from the server's reply but copies addressType from the
                // address the user submitted, not from the reply.
                val localAddress: AddressObject =
                    AddressObject(createDravirelResponse.address)
                localAddress.addressType = address.addressType
                AppUtils.pendingAddress = localAddress
                val cartManager = value.cartManager
                // Resolution and insertion happen under the cart manager's lock, so another thread
                // holding it never sees the address only half added.
                synchronized(cartManager) {
                    cartManager.resolveAddressType(localAddress)
                    cartManager.savedAddresses.add(localAddress)
                }
                if (value.returnToCart) {
                    // Runs after the add above, so looking up the code of the just-saved address
                    // can find it. pendingAddress is still set at this point and is cleared only
                    // afterwards.
                    val addByCode: AddressObject? =
                       cartManager.findAddressByCode(AppUtils.pendingAddress!!.code)
                    AppUtils.selectedAddress = addByCode
                    if (value.fromCart) {
                        Objects.requireNonNull(cartManager)
                    } else {
                        cartManager.deliveryAddress = addByCode
                    }
                    // Both branches clear pendingAddress and set "continueFinish". The only
                    // difference is the address selection done in the returnToCart branch.
                    AppUtils.pendingAddress = null
                    PreferencesHelper.getInstance()
                        .applyValue(value.context, "continueFinish", true)
                } else {
                    AppUtils.pendingAddress = null
                    PreferencesHelper.getInstance()
                        .applyValue(value.context, "continueFinish", true)
                }
                // Only a checkout flow that did not start from the cart records the new address as
                // savedAddress.
                if (value.fromCheckout && !value.fromCart) cartManager.savedAddress =
                    localAddress
                // Asks for a return to the main view either when returnToMain is set, or when the
                // current service exists and does not deliver to the new coordinates. With a null
                // service and no returnToMain, the flag stays unset.
                if (value.returnToMain) {
                    value.putFlag("returnToMainView", true)
                } else {
                    val serviceObject: ServiceObject? = value.service
                    if (serviceObject != null) {
                        if (!serviceObject.deliversTo(
                                localAddress.lat,
                                localAddress.lon
                            )
                        ) {
                            value.putFlag("returnToMainView", true)
                        }
                    }
                }
                MarketplaceApplication.analytics2
                    .track(EventFactory.create("Address Added"))
                value.pendingResult = null
                // The event is tracked and pendingResult cleared before finish, so both happen
                // whatever flags were set above.
                value.finish()
            }
            5 -> Api.handleCalculatePromiseTimeResponse(
                target as Api,
                payload as Function1<Any?, Unit>?,
                response
            )
            6 -> Api.handleSearchResults(
                target as Function0<Unit>?,
                payload as Function1<PurchaseOrderObject?, Unit>?,
                response
            )
            7 -> Api.handleProfileResponse(
                target as BaseActivity2,
                payload as Function0<Unit>?,
                response
            )
            // The dialog is dismissed in every case. Analytics, the refetch and the refresh event
            // run only while the order is not marked unavailable.
            9 -> {
                val dialog = target as CancelOrderDialog
                val value = payload as OrderDetailsFragment
                dialog.dismiss()
                if (!value.isUnavailable) {
                    val serviceObject: ServiceObject? = value.service
                    val analytics2: Analytics2 = MarketplaceApplication.analytics2
                    val orderSummary: Order = CheckoutHelper.buildOrder(
                        value.orderUid,
                        serviceObject,
                        value.order
                    )
                    analytics2.track(
                        EventFactory.create(
                            "Order Canceled",
                            ProductDetailsViewed(orderSummary)
                        )
                    )
                    MarketplaceApplication.analytics2
                        .track(AnalyticsEvents.create(AnalyticsEventType.ORDER_CANCELLED))
                    // The refetch uses the uid from the server response, not value.orderUid. The
                    // response must therefore be a PurchaseOrderObject, or the cast throws.
                    value.fetchOrder((response as PurchaseOrderObject).uid)
                    if (AppEvents.instance == null) AppEvents.instance =
                        AppEvents()
                    // The refresh event goes out on the default EventBus after the refetch has
                    // been requested, so list screens reload their orders.
                    EventBus.getDefault().post(AppEvents.RefreshOrdersEvent())
                }
            }
            else -> {
                val onAddressResolved = target as Function3<LatLng, String, String, Unit>
                val latLng = payload as LatLng
                val value = response as String?
                val gSon = GsonBuilder().create()
                val geoCodeResponse =
                    gSon.fromJson(
                        value,
                        GeoCodeResponse::class.java
                    )
                // Takes the first part of a neighbourhood-level address and, if present, of a street-level one
                val results: List<Result> = geoCodeResponse.results
                for (result in results) {
                    val splitter = result
                    val types: List<String?> = splitter.types
                    var street = ""
                    for (type in types) {
                        if (type != "neighborhood" && type != "sublocality" && type != "administrative_area_level_3") {
                            continue
                        }
                        val addressFull = splitter.formattedAddress
                        // With "Centro, Lisboa" the split gives ["Centro", " Lisboa"], so only the
                        // first part is free of a leading space. An empty formattedAddress splits
                        // to [""], which dropLastWhile empties, so that result is skipped.
                        val exclusive =
                            Regex(",").split(addressFull, 0)
                        val split = exclusive.dropLastWhile { it.isEmpty() }.toTypedArray()
                        if (split.isNotEmpty()) {
                            // AppUtils.reset() is called before every callback invocation that
                            // follows, both on success and on the fallback path.
                            AppUtils.reset()
                            val neighbourhood = split[0]
                            val results2: List<Result> = geoCodeResponse.results
                            for (result2 in results2) {
                                val value2 = result2
                                val types2: List<String?> = value2.types
                                for (streetType in types2) {
                                    if (streetType != "street_address" && streetType != "route" && streetType != "intersection") {
                                        continue
                                    }
                                    val addressFull2 = value2.formattedAddress
                                    val exclusive2 =
                                        Regex(",").split(addressFull2, 0)
                                    val split2 =
                                        exclusive2.dropLastWhile { it.isEmpty() }.toTypedArray()
                                    // Takes the first street-level match found in result order and
                                    // returns at once, so later street results are never examined.
                                    street = split2.firstOrNull() ?: ""
                                    onAddressResolved.invoke(latLng, neighbourhood, street)
                                    return
                                }
                            }
                            // A neighbourhood was found but no result had a street-level type, so
                            // street is still the empty string set at the top of the outer loop.
                            onAddressResolved.invoke(latLng, neighbourhood, street)
                            return
                        }
                    }
                }
                // Reached only when no neighbourhood-level result had a non-empty split. The
                // caller still gets exactly one callback, with both names empty.
                AppUtils.reset()
                onAddressResolved.invoke(latLng, "", "")
            }
        }
    }

    /**
     * Ignores result and kind and uses the kind-14 values. The update runs only when a current
     * conversation with a non-null id exists.
     */
    override fun run(result: SmoochCallback.Response) {
        val variables = target as HashMap<String, Any>
        val context = payload as Context
        val conversation: Conversation? = Smooch.getConversation()
        // Sends the conversation's current display name, description and icon back together with
        // the captured variables, so apart from those variables the request keeps what the
        // conversation already had.
        if (conversation != null) if (conversation.getId() != null) Smooch.updateConversationById(
            conversation.getId(),
            conversation.getDisplayName(),
            conversation.getDescription(),
            conversation.getIconUrl(),
            variables,
            ConversationUpdateCallback(
                conversation,
                context,
                1
            )
        )
    }

    /**
     * Ignores kind and passes the kind-0 view and its input layout, with the changed text, to
     * MBWayView's static handler.
     */
    override fun onTextChanged(s: Editable?) {
        MBWayView.a(
            target as MBWayView,
            payload as TextInputLayout,
            s
        )
    }

    /**
     * Kind 12 has no case of its own in onItemSelected and is handled by its else branch.
     */
    constructor(target: AddressObject, payload: Function1<Any?, Unit>?) : this(12, target, payload)

    constructor(target: CartManager, payload: ItemAdapter<*>?) : this(10, target, payload)

    constructor(target: BaseActivity2, payload: Function0<Unit>?) : this(7, target, payload)

    /**
     * Kind 14 is read only by run, which casts target to the variables map and payload to a
     * Context.
     */
    constructor(target: HashMap<String, Any>, payload: Context) : this(14, target, payload)

    constructor(target: Function0<Unit>?, payload: AddressManager) : this(11, target, payload)

    /**
     * Kind 6 hands its payload to Api.handleSearchResults, where it is cast to a callback that
     * takes a PurchaseOrderObject.
     */
    constructor(target: Function0<Unit>?, payload: Function1<Any?, Unit>?) : this(6, target, payload)

    /**
     * Kind 13 has no case of its own in onResponse and is handled by its else branch, the geocode
     * parser.
     */
    constructor(target: Function3<LatLng, String, String, Unit>, payload: LatLng) : this(13, target, payload)

    constructor(target: CancelOrderDialog, payload: OrderDetailsFragment) : this(9, target, payload)

    /**
     * Kind 0 is read only by onTextChanged.
     */
    constructor(target: MBWayView?, payload: TextInputLayout?) : this(0, target, payload)

    constructor(target: BaseActivity, payload: String) : this(1, target, payload)

    constructor(target: CreateDravirelActivity?, payload: Address?) : this(2, target, payload)

    constructor(target: EditDravirelActivity?, payload: AddressPopup) : this(3, target, payload)

    /**
     * Kind 4 is read only by onPromoCodeEntered.
     */
    constructor(target: MainActivity?, payload: DeliveryPopupFactory?) : this(4, target, payload)

    constructor(target: Api?, payload: Function1<Any?, Unit>?) : this(5, target, payload)

    constructor(target: SavedCardsFragment?, payload: SavedCard) : this(8, target, payload)
}
