/*
 * Wraps one of many screens, views, requests or handlers so that a single object can be registered
 * with many listener interfaces, and routes each incoming callback to logic picked by a numeric
 * tag. Each constructor fixes both the tag and the wrapped target. Every override casts the target
 * back to the type its branch expects. Callbacks that switch on the tag send unmatched values to
 * their else branch, so the tag set at construction must fit the callback that actually fires, or
 * that cast fails at runtime. Several callbacks ignore the tag entirely and rely only on the
 * target's type.
 */
package app.callback

import android.app.Activity
import android.location.Location
import android.net.Uri
import android.text.Editable
import base.BaseActivity
import base.InviteRequest
import bo.app.h4_2
import bo.app.s1_2
import com.adyen.checkout.blik.BlikView
import com.adyen.checkout.components.ui.view.AdyenTextInputEditText
import com.adyen.checkout.sepa.SepaView
import com.android.volley.Response
import com.appboy.ui.inappmessage.AppboyInAppMessageManager
import com.appboy.ui.inappmessage.listeners.IWebViewClientStateListener
import com.braintreepayments.api.BraintreeFragment
import com.dravirel.getgoodys.R
import com.dravirel.getgoodys.activities.BraintreeActivity
import com.dravirel.getgoodys.activities.CreateDravirelActivity
import com.dravirel.getgoodys.activities.EditDravirelActivity
import com.dravirel.getgoodys.activities.MainActivity
import com.dravirel.getgoodys.activities.SettingsActivity
import com.dravirel.getgoodys.activities.TimePickerActivity
import com.dravirel.getgoodys.api.Api
import com.dravirel.getgoodys.api.Market
import com.dravirel.getgoodys.features.search.SearchFragment
import com.dravirel.getgoodys.fragments.CheckoutFragment
import com.dravirel.getgoodys.fragments.HomeFragment
import com.dravirel.getgoodys.fragments.ProfileFragment
import com.dravirel.getgoodys.pojos.Address
import com.dravirel.getgoodys.pojos.AddressObject
import com.dravirel.getgoodys.pojos.AddressResponse
import com.dravirel.getgoodys.pojos.LanguageOption
import com.dravirel.getgoodys.pojos.UserInfo
import com.dravirel.getgoodys.pojos.services.AppInviteResultBean
import com.dravirel.getgoodys.utils.AppUtils
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.Task
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import app.productlist2.PreferencesHelper
import common.ResultHandler
import dialogs.BaseDialog
import dialogs.ConfirmDialog
import dialogs.InputDialog
import dialogs.OptionsDialog
import listeners.CompleteListener
import listeners.SuccessListener
import app.logout.LogoutTask
import maps.CameraUpdates
import matching.ItemMatcher
import network.HttpRequest
import network.HttpResult
import payments.LocalPaymentResult
import picker.ResetListener
import app.checkout2.CheckoutPromoApplied
import app.checkout2.ProfilePromoRedeemed
import requests.ApiCallback
import responses.ResponseListener
import search.RecentOrdersClearedCallback
import selection.SelectableItem
import selection.SelectionModel
import tracking.EventPrefix

// We will use this as an adapter what will call passed listener object when arrives notification
class CallbackAdapter : SuccessListener, AdyenTextInputEditText.Listener, IWebViewClientStateListener, ResetListener,
    ResponseListener, Response.Listener<Any?>, InputDialog.OnSubmitListener, ConfirmDialog.OnButtonClickListener,
    ItemMatcher, CompleteListener, HttpRequest.ResultListener, OptionsDialog.OnOptionSelectedListener
{
    // Selects which callback body runs for the wrapped target
    @JvmField
    val calledAs: Int
    // The wrapped object. It is never null, and its runtime type is the one the matching
    // constructor accepted, which is what the casts in each callback rely on.
    @JvmField
    val target: Any

    // Overloads resolve by static type, so a MainActivity passed as MainActivity gets tag 9, while
    // the same object typed as Activity gets tag 12. This generic form suits onComplete, which
    // ignores the tag and only needs an Activity.
    constructor(activity: Activity)
    {
        calledAs = 12
        target = activity
    }
    // Tag 0 is used only by onSuccess, which hands the target and a Void result to h4_2.a.
    constructor(source: s1_2)
    {
        calledAs = 0
        target = source
    }
    constructor(blikView: BlikView)
    {
        calledAs = 1
        target = blikView
    }
    // Tag 2 matches no explicit branch. onTextChanged reaches the SepaView call through its else
    // branch.
    constructor(sepaView: SepaView)
    {
        calledAs = 2
        target = sepaView
    }
    constructor(manager: AppboyInAppMessageManager)
    {
        calledAs = 3
        target = manager
    }
    constructor(activity: BraintreeActivity)
    {
        calledAs = 6
        target = activity
    }
    constructor(activity: CreateDravirelActivity)
    {
        calledAs = 7
        target = activity
    }
    constructor(activity: EditDravirelActivity)
    {
        calledAs = 8
        target = activity
    }
    constructor(activity: MainActivity)
    {
        calledAs = 9
        target = activity
    }
    constructor(activity: SettingsActivity)
    {
        calledAs = 10
        target = activity
    }
    constructor(activity: TimePickerActivity)
    {
        calledAs = 11
        target = activity
    }
    constructor(fragment: SearchFragment)
    {
        calledAs = 14
        target = fragment
    }
    constructor(fragment: CheckoutFragment)
    {
        calledAs = 15
        target = fragment
    }
    constructor(fragment: HomeFragment)
    {
        calledAs = 16
        target = fragment
    }
    constructor(fragment: ProfileFragment)
    {
        calledAs = 17
        target = fragment
    }
    // Tag 20 reaches onButtonClick's else branch, which runs the handler.
    constructor(handler: ResultHandler)
    {
        calledAs = 20
        target = handler
    }
    // Tag 19 reaches onResponse's else branch, which passes the invite result to the request's
    // listener.
    constructor(request: InviteRequest)
    {
        calledAs = 19
        target = request
    }
    constructor(model: SelectionModel)
    {
        calledAs = 5
        target = model
    }
    constructor(callback: ApiCallback)
    {
        calledAs = 13
        target = callback
    }
    constructor(request: HttpRequest)
    {
        calledAs = 18
        target = request
    }

    // Tag 15 submits the code for the fragment's current order, but only when text is present, the
    // fragment is not closing and an order exists; otherwise nothing happens. Any other tag is
    // treated as the profile screen, which validates the code without an order uid and requires
    // non-null text.
    override fun onSubmit(text: String?)
    {
        when (calledAs) {
            15 -> {
                val fragment = target as CheckoutFragment
                if (text != null && !fragment.isClosing() && fragment.order != null) {
                    // Progress is shown before the request, and the fragment is handed to
                    // CheckoutPromoApplied as the result handler.
                    AppUtils.showProgress()
                    val instance = Api.instance
                    val activity: MainActivity = fragment.mainActivity!!
                    val orderUid = fragment.orderUid
                    instance.validatePromoCode(activity, true, text, orderUid = orderUid,
                        onResult = CheckoutPromoApplied(fragment))
                }
            }
            else -> {
                val fragment = target as ProfileFragment
                val activity: MainActivity = fragment.mainActivity!!
                Api.instance.validatePromoCode(activity, true, text!!, onResult = ProfilePromoRedeemed(fragment))
            }
        }
    }

    // Tag 9 confirms on the main activity and tag 14 clears recent orders; every other tag runs
    // the wrapped ResultHandler.
    override fun onButtonClick(dialog: BaseDialog?)
    {
        when (calledAs) {
            9 -> {
                val activity: BaseActivity = target as MainActivity
                activity.handleDialogConfirmation()
            }
            14 -> {
                val fragment = target as SearchFragment
                // The local list is cleared and a UiActionRunnable is posted before the server
                // call is queued. The local clear therefore stands even if there is no activity or
                // the request later fails.
                fragment.session.recentlyOrdered.clear()
                val activity: Activity? = fragment.mainActivity
                if (activity != null) {
                    activity.runOnUiThread(UiActionRunnable(fragment))
                }
                Market.api.clearRecentlyOrdered().enqueue(RecentOrdersClearedCallback(fragment))
            }
            else -> {
                val handler = target as ResultHandler
                handler.run()
            }
        }
    }

    // Ignores the tag and needs a SelectionModel target. An item matches when its id is among the
    // selected ids; for example, selected ids 3 and 7 match an item with id 7 but not one with id
    // 5. An argument that is not a SelectableItem throws on the cast.
    override fun matches(item: Any?): Boolean
    {
        val model = target as SelectionModel
        val selectableItem = item as SelectableItem
        return model.selectedIds.contains(selectableItem.id)
    }

    // The locale is applied and the app restarted only when the option's language tag differs from
    // the stored one. Choosing "en-US" while "en-US" is stored therefore does nothing.
    override fun onOptionSelected(option: Any?)
    {
        val activity: BaseActivity = target as SettingsActivity
        val languageOption = option as LanguageOption
        if (UserInfo.language != languageOption.locale.toLanguageTag()) {
            activity.applyLocale(activity.getContext(), languageOption.locale)
            AppUtils.restartApp(activity)
        }
    }

    override fun onReset()
    {
        val activity = target as TimePickerActivity
        // The selection is cleared before the views are refreshed, so the refresh reads the
        // cleared value.
        activity.selectedTime = null
        activity.updateTimeViews()
    }

    // The task result is not read, and account deletion is requested with a LogoutTask built from
    // the activity.
    override fun onComplete(task: Task<Void?>)
    {
        val activity = target as Activity
        Api.instance.deleteAccount(LogoutTask(activity))
    }

    override fun onResponse(response: Any?)
    {
        when (calledAs) {
            6 -> {
                val activity = target as BraintreeActivity
                val paymentResult = response as LocalPaymentResult
                val fragment: BraintreeFragment = activity.mBraintreeFragment
                val approvalUrl = paymentResult.approvalUrl
                // Builds a browser switch request from a fixed request code and the parsed
                // approval URL, hands it to the fragment, then logs an event name made from the
                // current prefix.
                val switchRequest = com.braintreepayments.browserswitch.a_2()
                switchRequest.d = 13596
                switchRequest.b = Uri.parse(approvalUrl)
                fragment.a_5.l(switchRequest, fragment)
                fragment.m(EventPrefix.value() + ".local-payment.webswitch.initiate.succeeded")
            }
            8 -> {
                val activity = target as EditDravirelActivity
                val addressResponse = response as AddressResponse
                val address: Address = addressResponse.address
                val addressObject = AddressObject(address)
                // The cached entry for this dravirel code is updated in place before the flag is
                // set and the screen closes.
                activity.addressStore.byCode(activity.dravirel.code).update(addressObject)
                // finish comes last, so the store update and the reload flag are both written
                // before the screen closes.
                PreferencesHelper.getInstance().put("reloadServices", true)
                activity.finish()
            }
            18 -> {
                val request = target as HttpRequest
                val text = response as String
                // Builds a new request task from the original request's url, method, headers,
                // params, timeout and listener, and executes it with the received text.
                HttpRequest.RequestTask(request.url, request.method, request.headers, request.params, request.timeout,
                    null, request.listener).execute(text)
            }
            else -> {
                val request = target as InviteRequest
                val bean = response as AppInviteResultBean
                request.listener.onSuccess(bean)
            }
        }
    }

    override fun onSuccess(result: Any?)
    {
        when (calledAs) {
            0 -> h4_2.a(target as s1_2, result as Void?)
            7 -> {
                val activity = target as CreateDravirelActivity
                val response = result as FetchPlaceResponse
                val place: Place = response.place
                // The camera moves only when the fetched place has coordinates; otherwise the map
                // is left unchanged.
                if (place.latLng != null) {
                    activity.map.moveCamera(CameraUpdates.newLatLngZoom(place.latLng!!, AppUtils.defaultZoom))
                }
            }
            else -> {
                // Any tag other than 0 or 7 is treated as a HomeFragment receiving a possibly null
                // Location.
                val fragment = target as HomeFragment
                val location = result as Location?
                if (location != null) {
                    val lng = LatLng(location.latitude, location.longitude)
                    if (!fragment.isClosing()) {
                        // A latitude or longitude of exactly 0.0 counts as unknown. For example,
                        // (0.0, 12.5) shows the unknown-location label, while (52.1, 12.5) becomes
                        // the session's fallback position. If the fragment is closing, nothing
                        // further happens for a non-null location.
                        if (lng.latitude != 0.0 && lng.longitude != 0.0) {
                            if (!fragment.isClosing()) {
                                fragment.session.fallbackLatLng = lng
                                val string = fragment.resources.getString(R.string.current_location)
                                fragment.setAddressLabel(string)
                                fragment.loadHomeData(true)
                            }
                        } else {
                            AppUtils.hideProgress()
                            val string = fragment.getString(R.string.unknown_location)
                            fragment.setAddressLabel(string)
                            fragment.loadHomeData(true)
                        }
                    }
                } else {
                    // With no location at all, progress is hidden and home data loads without
                    // changing the label.
                    AppUtils.hideProgress()
                    fragment.loadHomeData(true)
                }
            }
        }
    }

    // Ignores the tag and hands the HTTP result, which may be null, together with the wrapped
    // ApiCallback to Api.handleResult.
    override fun onResult(result: HttpResult?)
    { Api.handleResult(target as ApiCallback, result) }

    // Ignores the tag and forwards the client-state callback to the manager's static method b with
    // the wrapped manager.
    override fun g()
    { AppboyInAppMessageManager.b(target as AppboyInAppMessageManager) }

    override fun onTextChanged(editable: Editable)
    {
        // Tag 1 goes to BlikView; every other tag is treated as a SepaView target.
        when (calledAs) {
            1 -> BlikView.b(target as BlikView, editable)
            else -> SepaView.a(target as SepaView, editable)
        }
    }
}
