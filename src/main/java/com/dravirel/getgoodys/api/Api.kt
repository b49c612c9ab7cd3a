/*
 * Wraps the app's backend calls behind one lazily created object that callers reach through
 * getInstance or instance, passing callbacks that receive each answer. Requests go out in two
 * ways: ApiRequest objects that get a path or endpoint, a body or params, a response class and
 * onSuccess/onError handlers before send is called, and calls on Market.api and Market.api2 that
 * are enqueued with a two-argument callback or handed back unstarted. Most answers are first
 * written into the shared CartManager model or into PreferencesHelper, and the caller's callback
 * runs only afterwards, so code reading those stores from the callback sees the new values.
 * Recommendations and search turn returned product ids into menu items through getProductsById,
 * and search switches to a local full-text database when remote search is off.
 */
package com.dravirel.getgoodys.api

import android.app.Activity
import android.content.Context
import app.cart.AddressManager
import app.cart.AppEvents
import cart.BrandOrderFifth
import cart.BrandOrderFirst
import cart.BrandOrderFourth
import cart.BrandOrderSecond
import cart.BrandOrderThird
import app.cart.CartManager
import cart.CategoryOrderFifth
import cart.CategoryOrderFirst
import cart.CategoryOrderFourth
import cart.CategoryOrderSecond
import cart.CategoryOrderThird
import app.cart.MenuSearchHelper as MenuDatabaseHelper
import cart.MenuDatabaseOpenHelper
import cart.ProductOrderFifth
import cart.ProductOrderFirst
import cart.ProductOrderFourth
import cart.ProductOrderSecond
import cart.ProductOrderThird
import cart.SearchResultOrder
import com.adyen.checkout.components.model.PaymentMethodsApiResponse
import com.dravirel.getgoodys.MarketplaceApplication
import com.dravirel.getgoodys.R
import com.dravirel.getgoodys.features.saved_cards.DeleteCardRequest
import com.dravirel.getgoodys.pojos.ActivateUserResponseBean
import com.dravirel.getgoodys.pojos.BannerDto
import com.dravirel.getgoodys.pojos.CalculateEtaResponse
import com.dravirel.getgoodys.pojos.CheckOrderStatusResponse
import com.dravirel.getgoodys.pojos.CredibilityResponseBean
import com.dravirel.getgoodys.pojos.FeedbackDto
import com.dravirel.getgoodys.pojos.GetMarketStoreParam
import com.dravirel.getgoodys.pojos.GetPaymentsRequest
import com.dravirel.getgoodys.pojos.GetProductRecommendationsRequest
import com.dravirel.getgoodys.pojos.LatestPendingPayment
import com.dravirel.getgoodys.pojos.PaymentGatewayConfig
import com.dravirel.getgoodys.pojos.PaymentResponseBean
import com.dravirel.getgoodys.pojos.ProfileResponse
import com.dravirel.getgoodys.pojos.services.PurchaseOrderObject
import com.dravirel.getgoodys.pojos.RateOrderParam
import com.dravirel.getgoodys.pojos.ResponseBean
import com.dravirel.getgoodys.pojos.SearchResults
import com.dravirel.getgoodys.pojos.SessionResponse
import com.dravirel.getgoodys.pojos.UserInfo
import com.dravirel.getgoodys.pojos.getEmail
import com.dravirel.getgoodys.pojos.getLanguage
import com.dravirel.getgoodys.pojos.getName
import com.dravirel.getgoodys.pojos.getUid
import com.dravirel.getgoodys.pojos.services.CalculateBasketParam
import com.dravirel.getgoodys.pojos.services.CalculateBasketResponseBean
import com.dravirel.getgoodys.pojos.services.CreditCardBean
import com.dravirel.getgoodys.pojos.services.CreditCardParam
import com.dravirel.getgoodys.pojos.services.MenuItemObject
import com.dravirel.getgoodys.pojos.services.PromoCodeParam
import com.dravirel.getgoodys.pojos.services.PromoResultBean
import com.dravirel.getgoodys.pojos.services.PurchaseOrderParam
import com.dravirel.getgoodys.pojos.services.ServiceObject
import com.dravirel.getgoodys.pojos.services.ServicesBean
import com.dravirel.getgoodys.utils.AppUtils
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseUser
import com.google.gson.JsonObject
import com.briberel.analyst.trackers.sift.events.AddPromotionEvent
import com.briberel.analyst.trackers.sift.events.EventType
import com.briberel.analyst.trackers.sift.models.Discount
import com.briberel.analyst.trackers.sift.models.Promotion
import com.briberel.analyst.trackers.sift.models.Status
import com.segment.analytics.Analytics
import common.Holder
import events.CouponDenied
import events.Events
import helpers.CouponMapper
import app.checkout.helpers.AndroidUtils
import app.hash.PromoCodeHasher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Analytics2
import network.ApiRequest
import app.network.ErrorResponse
import com.android.volley.Request
import org.json.JSONObject
import app.productlist2.PreferencesHelper
import pricing.PriceConverter
import reasons.FailureReason
import retrofit2.Call
import search.SearchType
import app.catalog.BaseActivity2
import app.catalog.ServicesLoader as ServiceIndex
import java.net.URLEncoder
import java.util.TreeSet
import java.util.concurrent.ConcurrentHashMap

/**
 * Helper class that makes requests to the backend.
 */
class Api private constructor() {

    /**
     * Static helpers exposed to Java through JvmStatic, next to the accessor for the single Api
     * object.
     */
    companion object {

        /**
         * Stays null until the first getInstance call and then holds the one Api every caller
         * shares.
         */
        private var INSTANCE: Api? = null

        /** calculatePromiseTime's answer: the promise time is kept on the cart and handed on. */
        @JvmStatic
        fun handleCalculatePromiseTimeResponse(api: Api, onResult: ((Any?) -> Unit)?, response: Any?) {
            // The cast expects the answer to have been parsed as CalculateEtaResponse; a null or
            // differently typed answer fails the cast and throws before anything is stored.
            api.model.promiseTime = (response as CalculateEtaResponse).promiseTime
            // onResult receives the value just stored on the cart, so it is whatever the server
            // sent, null included.
            onResult?.invoke(api.model.promiseTime)
        }

        /** An order lookup's answer: the order found to onResult, none to onEmpty. */
        @JvmStatic
        fun handleSearchResults(onEmpty: (() -> Unit)?, onResult: ((PurchaseOrderObject?) -> Unit)?, response: Any?) {
            // The as? cast turns both a null answer and an answer of another type into the empty
            // case, so onResult only ever receives a real PurchaseOrderObject.
            val order = response as? PurchaseOrderObject
            if (order == null) onEmpty?.invoke() else onResult?.invoke(order)
        }

        /** A search's failure (its onError, as the merged callback names it): logged, then onError runs. */
        @JvmStatic
        fun handleSearchError(onError: (() -> Unit)?, error: ErrorResponse) {
            // The warning is logged before the optional callback, so a failed search is recorded
            // even when the caller passed no onError.
            Analytics2.warn("Search failed: " + error.message)
            onError?.invoke()
        }

        /** getProfile's answer: the customer's profile is stored, then onResult runs. */
        @JvmStatic
        fun handleProfileResponse(activity: BaseActivity2, onResult: (() -> Unit)?, response: Any?) {
            // Each profile field goes under the same preference key that activateUsingAuth and
            // getProfile write, so whichever answer arrives last decides the stored value.
            val profile = response as ProfileResponse
            PreferencesHelper.instance.applyValue(activity, "uid", profile.uid)
            PreferencesHelper.instance.applyValue(activity, "phoneNumber", profile.phoneNumber)
            PreferencesHelper.instance.applyValue(activity, "fullName", profile.fullName)
            PreferencesHelper.instance.applyValue(activity, "gender", profile.gender)
            PreferencesHelper.instance.applyValue(activity, "birthdate", profile.birthDate)
            PreferencesHelper.instance.applyValue(activity, "email", profile.email)
            onResult?.invoke()
        }

        /** A plain request's answer to its callback: the text on success, else the status and failure. */
        @JvmStatic
        fun handleResult(callback: requests.ApiCallback, result: network.HttpResult?) {
            // Success needs both a non-null result and isSuccessful; a null result reports code 0
            // and a null error, while a failed result passes its own status code and error.
            if (result != null && result.isSuccessful) callback.onSuccess(result.body)
            else callback.onError(result?.code ?: 0, result?.error)
        }

        /** getInstance() as a property, as Kotlin callers name it. */
        @get:JvmName("apiInstance")
        val instance: Api
            get() = getInstance()

        /**
         * Builds the Api on the first call and returns that same object on every later call; with
         * the constructor private, this is the only way to get one.
         */
        fun getInstance(): Api {
            if (INSTANCE == null) {
                INSTANCE = Api()
            }
            return INSTANCE!!
        }

    }

    /**
     * The cart singleton is fetched once when the Api is built, and every method below reads and
     * writes cart, promo, address and payment state through this one reference.
     */
    val model: CartManager = CartManager.instance()

    /**
     * Registers the signed-in user with the backend and stores the returned session and profile in
     * preferences; a null activity returns at once, so no request is sent and onResult never runs.
     */
    fun activateUsingAuth(activity: BaseActivity2?, user: FirebaseUser, onResult: () -> Unit) {
        if (activity == null) {
            return
        }
        // With more than one provider entry, the entry at index 1, the second one, supplies the
        // provider id sent to the server; with one entry or none, the user's own providerId is
        // used.
        val authProvider = if (user.providerData.size > 1) {
            user.providerData[1].providerId
        } else {
            user.providerId
        }
        // Holder.createJson returns a wrapper whose value is the JsonObject filled in below; that
        // same object is later handed to setBody.
        val params = Holder.createJson()
        val json = params.value as JsonObject

        json.addProperty("e164", user.phoneNumber)

        // Email and display name are trimmed only when present; a null value is added by Gson as a
        // JSON null rather than being left out.
        json.addProperty("email", user.email?.trim())

        json.addProperty("fullName", user.displayName?.trim())
        // The push token sent is whatever was last stored under the token key in preferences.
        json.addProperty("pushToken", PreferencesHelper.instance.getString2("token"))
        json.addProperty("authUid", user.uid)
        json.addProperty("os", "android")
        json.addProperty("authProvider", authProvider)
        json.addProperty("appIdentifier", CartManager.instance().appIdentifier)
        json.addProperty("appName", activity.getString(R.string.application))

        val request = ApiRequest<ActivateUserResponseBean>()
        request.setApiPath("api/market/app/")
        request.setEndpoint("public/authenticate")
        request.setBody(params.value as JsonObject)
        // The session token, profile fields and login = true are all stored before onResult runs,
        // and AppUtils.jwtToken is set too, so requests made from onResult already carry the new
        // token.
        request.onSuccess = { response ->
            val bean = response as ActivateUserResponseBean
            PreferencesHelper.instance.applyValue(activity, "uid", bean.uid)
            PreferencesHelper.instance.applyValue(activity, "phoneNumber", bean.phoneNumber)
            PreferencesHelper.instance.applyValue(activity, "login", true)
            PreferencesHelper.instance.applyValue(activity, "fullName", bean.fullName)
            PreferencesHelper.instance.applyValue(activity, "gender", bean.gender)
            PreferencesHelper.instance.applyValue(activity, "birthdate", bean.birthdate)
            PreferencesHelper.instance.applyValue(activity, "email", bean.email)
            PreferencesHelper.instance.applyValue(activity, "jwtToken", bean.jwtToken)
            PreferencesHelper.instance.applyValue(activity, "authProvider", authProvider)
            if (bean.firstName != null) {
                // firstName and lastName are written only when the server sends them, so an absent
                // name keeps whatever value was stored earlier.
                PreferencesHelper.instance.applyValue(activity, "firstName", bean.firstName)
            }
            if (bean.lastName != null) {
                PreferencesHelper.instance.applyValue(activity, "lastName", bean.lastName)
            }
            PreferencesHelper.instance.applyValue(activity, "isSurvey", bean.isSurvey)
            PreferencesHelper.instance.applyValue(activity, "isSubscribe", bean.isSubscribe)
            AppUtils.jwtToken = bean.jwtToken
            onResult()
        }
        // The response class tells ApiRequest which type to parse the body into, which is what
        // makes the cast in onSuccess hold.
        request.responseClass = ActivateUserResponseBean::class.java
        // send is called last, after onSuccess and responseClass are set, so the handler and parse
        // type are in place before any answer can come back.
        request.send(1)

    }

    /**
     * Call calculateBasket to calculate or re-calculate pricing of items in basket given order and promo parameters.
     */
    fun calculateBasket(activity: BaseActivity2, service: ServiceObject?, hasDelivery: Boolean?, amount: Double?, onResult: (CalculateBasketResponseBean) -> Unit) {
        // Without a service there is nothing to price, so no request is made and onResult is never
        // called.
        if (service == null) {
            return
        }
        // A missing promo result is replaced by an empty PromoResultBean, so the promo uid sent
        // may be null and no PromoCodeParam is built when that bean has no code.
        val promo = model.promoResult ?: PromoResultBean()
        // The PromoCodeParam carries the selected address coordinates, the code, the service
        // provider and the delivery flag, and is attached only when a promo code exists; for a
        // cart without a code the last argument is null.
        val param = CalculateBasketParam(
            service.id, promo.getUid(), hasDelivery, amount,
            if (promo.getPromoCode() != null) PromoCodeParam(
                model.selectedAddress.lat, model.selectedAddress.lon, promo.getPromoCode(),
                service.serviceProviderUid, hasDelivery
            ) else null
        )
        // Cart lines are copied into the param right before sending, so the server prices the cart
        // as it stands at this moment.
        param.populateItems(model.cart)

        val request = ApiRequest<CalculateBasketResponseBean>()
        request.activity = activity
        request.setApiPath("api/market/app/")
        request.setEndpoint("calculateBasket")
        request.setLoaderText(activity.getString(R.string.loader_text))
        param.setLocale()
        request.requestObject = param
        // When the server reports the promo as invalid, the promo is cleared from the cart and a
        // message shown before onResult runs, so the caller's undiscounted prices and the model
        // already agree.
        request.onSuccess =
            { response ->
                val bean = response as CalculateBasketResponseBean
                if (!bean.isPromoValid()) {
                    model.clearPromo()
                    AddressManager.instance!!.showMessage(activity, R.string.remove_promo_code_message)
                }

                onResult(bean)
            }
        request.responseClass = CalculateBasketResponseBean::class.java
        request.send(1)
    }

    /**
     * Calculates promise time and stores it in cart model.
     */
    fun calculatePromiseTime(storeId: String, lat: Double?, lon: Double?, onResult: (Int?) -> Unit) {
        // The coordinates are nested under coord: for lat 1.5 and lon 2.5 the params read storeId,
        // appName and coord {lat 1.5, lon 2.5}; null coordinates become JSON nulls.
        val params = Holder.createJson()
        val json = params.value as JsonObject
        json.addProperty("storeId", storeId)
        json.addProperty("appName", model.appContext.getString(R.string.application))
        val coord = Holder.createJson()
        val coordJson = coord.value as JsonObject
        coordJson.addProperty("lat", lat)
        coordJson.addProperty("lon", lon)
        json.add("coord", coordJson)

        val request = ApiRequest.create("calculatePromiseTime")
        request.setParams(params)
        // Same handling as handleCalculatePromiseTimeResponse: the time is stored on the cart
        // first, so later readers of model.promiseTime see it, then it is passed to onResult.
        request.onSuccess =
            { response ->
                model.promiseTime = (response as CalculateEtaResponse).getPromiseTime()
                onResult(model.promiseTime)
            }
        request.responseClass = CalculateEtaResponse::class.java
        request.send(1)

    }

    /**
     * Returns the call unstarted, so the caller decides whether to run it synchronously or enqueue
     * it.
     */
    fun cancelLatestPendingPayment(orderReference: String): Call<ResponseBean> {
        return Market.api2.cancelLatestPendingPayment(orderReference)
    }

    /**
     * Calls checkCredibility api and stores the returned settings in the model.
     */
    fun checkCredibility(context: Context?, force: Boolean = false, onResult: (CredibilityResponseBean?) -> Unit, onError: (() -> Unit)? = null) {
        // A null context or no network ends the call silently; neither onResult nor onError runs
        // in that case.
        if (context == null) {
            return
        }
        if (!AppUtils.isNetworkAvailable()) {
            return
        }
        // Once a check has been made, later calls without force get null in onResult straight away
        // and no request; force = true always sends a new request.
        if (model.credibilityChecked && !force) {
            onResult(null)
            return
        }

        // The flag is set before the request goes out so overlapping calls do not send duplicates;
        // both failure paths below reset it so a later call can retry.
        model.credibilityChecked = true

        val params = JsonObject()

        var deviceId: String? = null
        // Reading the analytics device id may throw; any exception leaves deviceId null, and a
        // null or empty id is simply left out of the body.
        try {
            deviceId = Analytics.with(context).analyticsContext.device().get("id") as String?
        } catch (e1: Exception) {
            /* ignored */
        }
        if (!deviceId.isNullOrEmpty()) {
            params.addProperty("deviceId", deviceId)
        }
        params.addProperty("pushToken", PreferencesHelper.instance.getString2("token"))
        params.addProperty("pushTokenProjectId", FirebaseApp.getInstance().options.projectId)
        params.addProperty("appVersionCode", AppUtils.getVersionCode())
        params.addProperty("os", "android")
        params.addProperty("locale", UserInfo.getLanguage())

        val request = ApiRequest<CredibilityResponseBean>()
        request.setEndpoint("checkCredibility/")
        request.setBody(params)
        request.onSuccess =
            { result ->
                if (result == null) {
                    // A success with no parsed body counts as a failure: the checked flag is
                    // cleared so the next call asks again, and onError runs if one was given.
                    model.credibilityChecked = false
                    if (onError != null) onError()
                }
                else {
                    val response = result as CredibilityResponseBean
                    model.supportEmail = response.getSupportEmail()
                    model.authProvider = response.getAuthProvider()

                    val units = response.getUserStapCodeReserveBean()

                    // The address list is rebuilt while holding the model's lock, so code that
                    // also locks on the model never sees it half cleared; each unit goes through
                    // processAddress before the whole list is added back in server order.
                    synchronized(model) {
                        model.addresses.clear()
                        for (unit in units) {
                            model.processAddress(unit)
                        }
                        model.addresses.addAll(units)
                    }

                    model.profileWebViews =
                        response.getProfileWebViews()
                    model.faqUrl = response.getFaqUrl()
                    model.termsUrl =
                        response.getTermsUrl()
                    model.supportPhoneNumber =
                        response.getSupportPhoneNumber()

                    // A missing billingRequired becomes false, and billing name and VAT fall back
                    // to empty strings further down, so these fields are never null after a check.
                    model.billingRequired = response.getBillingRequired() ?: false

                    // The wallet amount is overwritten only when the server sends one, so an
                    // absent value keeps the previous amount.
                    if (response.getAmountInWallet() != null) {
                        model.amountInWallet = response.getAmountInWallet()
                    }

                    model.tenantCurrency = response.getTenantCurrency()
                    model.tenantCurrencySymbol = response.getTenantCurrencySymbol()
                    model.tenantCurrencyHideDecimals = response.getTenantCurrencyHideDecimals()
                    model.exchangeRate = response.getExchangeRate()

                    model.referralDescription = response.getReferralDescription()
                    model.referralSubtitle = response.getReferralSubtitle()
                    model.billingName = response.getBillingName() ?: ""
                    model.billingVat = response.getBillingVat() ?: ""

                    // onResult runs before the validity check, so the caller gets the settings
                    // even when the answer is not valid.
                    onResult(response)

                    // Any message other than valid marks credibility as invalid on the shared
                    // AppEvents, creating that holder first if none exists yet.
                    if (response.message != "valid") {
                        if (AppEvents.instance == null) {
                            AppEvents.instance = AppEvents()
                        }
                        AppEvents.instance!!.setInvalidCredibility(true)
                    }
                }

            }
        request.responseClass = CredibilityResponseBean::class.java
        // A request error takes the same path as an empty success: the flag is reset and onError
        // runs.
        request.onError = { _ ->
            model.credibilityChecked = false
            if (onError != null) onError()
        }
        request.send(1)

    }

    /**
     * Returns the authorized-payment check for the order unstarted, as cancelLatestPendingPayment
     * does.
     */
    fun checkPendingPayments(orderReference: String): Call<CheckOrderStatusResponse> {
        return Market.api2.checkAuthorizedPayment(orderReference)
    }

    fun deleteAccount(onResult: () -> Unit) {
        // Both callback arguments are ignored, so onResult runs when the call completes, whether
        // it succeeded or failed.
        Market.api.deleteAccount().enqueue { _, _ ->
            onResult()
        }
    }

    /**
     * Delete a credit card.
     */
    fun deleteCard(cardId: String, onResult: (Void?) -> Unit, onError: () -> Unit) {
        // The store id comes from the cart's single-store service, so that service must be set
        // before a card can be deleted.
        val request = DeleteCardRequest(model.singleStoreService.id, cardId)
        // A non-null throwable means failure: it is logged and onError runs; otherwise the empty
        // Void response goes to onResult.
        Market.api2.deleteCard(request).enqueue { response: Void?, t: Throwable? ->
            if (t != null) {
                Analytics2.error(t, "Failed to delete card")

                onError()

            } else {
                onResult(response)
            }
        }
    }

    fun findLatestPendingPayment(onPendingPayment: (String?) -> Unit, onError: (() -> Unit)? = null) {
        // onPendingPayment gets null both when the response is null and when it has no order
        // reference, so callers must read null as no pending payment.
        Market.api2.findLatestPendingPayment().enqueue { response: LatestPendingPayment?, t: Throwable? ->
            if (t != null) {
                Analytics2.error(t, "Error getting last pending payment.")

                if (onError != null) onError()

            } else {
                onPendingPayment(response?.getOrderReference())
            }
        }
    }

    fun getAdyenPayments(amount: Int, currency: String, countryCode: String?, onError: ((Throwable) -> Unit)? = null, onResult: (PaymentMethodsApiResponse) -> Unit) {
        // The non-null assertion on singleStoreService throws at once when no store is selected,
        // before any request is made.
        val request = GetPaymentsRequest(model.singleStoreService!!.id, amount, currency, countryCode)
        Market.api2.adyenPayments(request).enqueue { response: ResponseBean?, t: Throwable? ->
            if (t != null) {
                Analytics2.error(t, "Error getting Adyen payments")

                onError?.invoke(t)

            } else {
                // The payment methods arrive as a JSON string in data, which is parsed into a
                // JSONObject and deserialized with the checkout library's serializer; a parse
                // failure here is thrown inside the callback and does not reach onError.
                val json = response!!.data as String
                Analytics2.debug(json)
                onResult(
                    PaymentMethodsApiResponse.SERIALIZER.deserialize(
                        JSONObject(
                            json
                        )
                    )
                )
            }
        }
    }

    fun getBannerDetails(id: String, onResult: (BannerDto) -> Unit) {
        // Only a non-null banner reaches onResult; on failure the throwable is ignored and no
        // callback runs.
        Market.api.getBannerDetails(id).enqueue { p0, p1 ->
            if (p0 != null) {
                onResult(p0)
            }
        }
    }

    /**
     * Cancels an order (POST cancelOrder/<uid>, the uid also in the body); onDone runs once the
     * server answered, not on failure.
     */
    fun cancelOrder(uid: String, onDone: () -> Unit) {
        val request = ApiRequest<Any?>()
        request.url("cancelOrder/$uid")
        request.body(mapOf("orderUid" to uid))
        request.onSuccess = { onDone() }
        request.method(Request.Method.POST)
    }

    /**
     * Get feedback for an order.
     */
    fun getFeedback(uid: String, onResult: (FeedbackDto) -> Unit) {
        AppUtils.showLoader()
        // The loader is hidden before the result is used. A failed call leaves p0 null, and
        // onResult is not called.
        Market.api.orderFeedback(uid).enqueue { p0, p1 ->
            AppUtils.hideLoader()
            if (p0 != null) onResult(p0)

        }
    }

    fun getOrdersDailyCountLimit(orderCountParams: Market.OrderCountParams, onResult: (Market.OrderCountResponse?) -> Unit) {
        // The response, or null on failure, is passed straight to onResult; the throwable itself
        // is not inspected.
        Market.api.checkDailyOrderCount(orderCountParams).enqueue { p0, p1: Throwable? ->
            onResult(p0)
        }
    }

    /**
     * Gets 'sessionData' from backend.
     */
    fun getPaymentSession(onResult: (SessionResponse) -> Unit) {
        // A failure is only reported to analytics and onResult never runs; on success the response
        // is asserted non-null.
        Market.api.sessionData(CartManager.instance().singleStoreService.id).enqueue { response, t ->
            if (t != null) {
                Analytics2.report(t)
            } else {
                onResult(response!!)
            }
        }
    }

    /**
     * Retrieves list of product recommendations and maps them to menu items.
     * Results are cached per request.
     * [maxSize] is the maximum number of items to return.
     */
    suspend fun getProductRecommendations(productIds: List<String>, maxSize: Int, onSuccess: suspend (List<MenuItemObject>) -> Unit, onError: (suspend () -> Unit)? = null, onEmpty: (suspend () -> Unit)? = null) {
        try {
            // The cache lookup and the blocking execute call both run on the IO dispatcher, and
            // any throwable raised inside, the callbacks' included, lands in the catch below and
            // becomes onError.
            withContext(Dispatchers.IO) {
                // The request doubles as the cache key, built from the store id, the requested
                // ids, the ids already in the cart and maxSize, so a lookup hits only when all
                // four match an earlier request.
                val request = GetProductRecommendationsRequest(
                    CartManager.instance().singleStoreService.id, productIds,
                    CartManager.instance().cart.mapNotNull { it.id }, maxSize
                )

                @Suppress("UNCHECKED_CAST")
                val cache = MarketplaceApplication.getInstance().recommendationsCache.value as ConcurrentHashMap<Any, Any>
                @Suppress("UNCHECKED_CAST")
                val list = cache[request] as List<String>?

                if (!list.isNullOrEmpty()) {
                    // Only a non-empty cached list skips the network; an empty cached list falls
                    // through to a fresh server request instead of calling onEmpty.
                    mapOnSuccess(requireNotNull(list), onEmpty, onSuccess)
                    return@withContext
                }

                // execute blocks the current thread until the server answers, which is why it sits
                // inside the IO context.
                val response = Market.api2.getProductRecommendations(request).execute()

                if (response.isSuccessful) {
                    val recommendations = response.body()?.getRecommendations()
                    if (!recommendations.isNullOrEmpty()) {
                        @Suppress("UNCHECKED_CAST")
                        val recommendationsCache = MarketplaceApplication.getInstance().recommendationsCache.value as ConcurrentHashMap<Any, Any>
                        // The ids are stored in the cache before they are mapped, so a failure
                        // while mapping still leaves them cached for the next identical request.
                        recommendationsCache[request] = requireNotNull(recommendations)
                        mapOnSuccess(recommendations, onEmpty, onSuccess)
                    } else {
                        @Suppress("UNCHECKED_CAST")
                        val recommendationsCache = MarketplaceApplication.getInstance().recommendationsCache.value as ConcurrentHashMap<Any, Any>
                        // caches the empty response as well
                        recommendationsCache[request] = emptyList<String>()
                        onEmpty?.invoke()
                    }
                } else {
                    // A non-successful HTTP answer logs the raw response and runs onError without
                    // writing anything to the cache.
                    Analytics2.warn("Error getting product recommendations: ${response.raw()}.")
                    onError?.invoke()
                }
            }
        } catch (t: Throwable) {
            Analytics2.error(t, "Error getting product recommendations")
            onError?.invoke()
        }
    }

    /**
     * Looks the ids up as menu items; when none are found, onEmpty runs instead, so onSuccess
     * never receives an empty list.
     */
    private suspend fun mapOnSuccess(products: List<String>, onEmpty: (suspend () -> Unit)?, onSuccess: suspend (List<MenuItemObject>) -> Unit) {
        val items = getProductsById(products)
        if (items.isEmpty()) { onEmpty?.invoke(); return }
        onSuccess(items)
    }

    /**
     * Get user profile for currently logged in user.
     */
    fun getProfile(activity: BaseActivity2?, onResult: () -> Unit) {
        // Without an activity there is nowhere to store the profile, so nothing is sent and
        // onResult does not run.
        if (activity == null) {
            return
        }
        val request = ApiRequest<ProfileResponse>()
        request.setApiPath("api/market/app/")
        request.setEndpoint("public/users")
        // Writes the same six keys as handleProfileResponse, and onResult runs only after all of
        // them are applied.
        request.onSuccess = { result ->
            val response = result as ProfileResponse
            PreferencesHelper.instance.applyValue(activity, "uid", response.getUid())
            PreferencesHelper.instance.applyValue(activity, "phoneNumber", response.getPhoneNumber())
            PreferencesHelper.instance.applyValue(activity, "fullName", response.getFullName())
            PreferencesHelper.instance.applyValue(activity, "gender", response.getGender())
            PreferencesHelper.instance.applyValue(activity, "birthdate", response.getBirthDate())
            PreferencesHelper.instance.applyValue(activity, "email", response.getEmail())
            onResult()
        }
        request.responseClass = ProfileResponse::class.java
        request.send(0)
    }

    fun loadService(service: ServiceObject, onResult: ((ServicesBean) -> Unit)? = null) {
        // Missing coordinates on the selected address are sent as 0.0 rather than null.
        val params = GetMarketStoreParam(service.id, model.selectedAddress.lat ?: 0.0, model.selectedAddress.lon ?: 0.0)
        // A null response, or one with no stores, is dropped without calling onResult.
        Market.api.loadService(params).enqueue { response, t -> if (response == null) {  } else {
            val store = response.stores.firstOrNull()
            if (store == null) { } else {
                // Only the first store's sections are copied onto the service; then the cart's
                // items are replaced, listeners are notified and the product database task is
                // started for this service id, all before onResult.
                service.marketStoreSections = store.marketStoreSections
                model.setItems(response.items, false)
                // putAll merges into the existing map, so groups from earlier loads stay unless a
                // new group has the same key.
                model.collectionGroups.putAll(response.collectionGroups)
                model.notifyItemsLoaded()
                ServiceIndex.ProductDbPopulateTask().execute(service.id)
                onResult?.invoke(response)
            }
        } }

    }

    /**
     * Make a payment.
     */
    fun makePayment(paymentComponentData: PurchaseOrderParam): Call<PaymentResponseBean> {
        // Like makePaymentDetails below, this returns the call unstarted for the caller to run.
        return Market.api2.makePayments(paymentComponentData)
    }

    fun makePaymentDetails(paymentComponentData: PurchaseOrderParam): Call<PaymentResponseBean> {
        return Market.api2.makePaymentDetails(paymentComponentData)
    }

    fun rateOrder(rateOrderParam: RateOrderParam, onResult: (ResponseBean) -> Unit) {
        AppUtils.showLoader()
        // The loader is hidden on every completion, failures included; onResult only receives a
        // non-null response.
        Market.api.rateOrder(rateOrderParam).enqueue { p0, p1 ->
            AppUtils.hideLoader()
            if (p0 != null) onResult(p0)
        }
    }

    /**
     * Save a credit card.
     */
    fun saveCreditCard(activity: Activity?, param: CreditCardParam, onSaved: (() -> Unit)? = null) {
        // The card owner's name and email are taken from the stored user info and overwrite
        // whatever the param held.
        param.name = UserInfo.getName()
        param.email = UserInfo.getEmail()
        val request = ApiRequest<CreditCardBean>()
        request.setEndpoint("addCreditCard")
        param.setLocale()
        request.requestObject = param
        request.setLoaderText(activity?.getString(R.string.saving_credit_card))
        request.onSuccess =
            { response: CreditCardBean ->
                if (!AppUtils.notEmpty(response.uid)) {
                    AppUtils.showAlert("Error", activity?.getString(R.string.unable_to_save_card))
                } else {
                    // The new card becomes the selected payment and is put first in the gateway
                    // list, ahead of older entries.
                    model.selectedPayment = PaymentGatewayConfig(
                        response.uid,
                        response.cardNumber,
                        PaymentGatewayConfig.PaymentMethod.SAVED,
                        gatewayName = "STRIPE"
                    )
                    model.paymentGateways.add(0, model.selectedPayment)

                    if (onSaved != null) onSaved()
                }
            }
        request.responseClass = CreditCardBean::class.java
        request.send(1)

    }

    /**
     * Search for items in API or locally based on [CartManager.search].
     */
    fun search(query: String, type: SearchType = SearchType.AS_YOU_TYPE,
               onSuccess: (List<MenuItemObject>) -> Unit,
               onError: (() -> Unit)? = null, onNoResults: (() -> Unit)? = null) {
        val search = CartManager.instance().search
        if (search == null || !search.getEnabled()) {
            // Remote search is disabled, so the local full-text database is queried instead.
            Analytics2.logger.log("Search fallback to local results!")
            // The characters ; / : * ? " < > | & and ' are removed before matching, so "milk &
            // eggs" becomes "milk  eggs" with two spaces.
            val cleanQuery = query.replace(Regex("[;/:*?\"<>|&']"), "")
            // The open helper is created on the first local search and kept on MenuDatabaseHelper
            // for later searches.
            if (MenuDatabaseHelper.helper == null) {
                val context = CartManager.instance().appContext
                MenuDatabaseHelper.helper = MenuDatabaseOpenHelper(context)
            }
            val helper = MenuDatabaseHelper.helper ?: throw IllegalArgumentException("Database not readable!")
            val readableDatabase = helper.readableDatabase

            val categoryIds = TreeSet<String>()
            // Categories are queried only when findMatches finds the cleaned query among the known
            // category names; the query text is bound as a parameter rather than joined into the
            // SQL.
            if (MenuDatabaseHelper.findMatches(MenuDatabaseHelper.categoryNames, cleanQuery).isNotEmpty()) {
                val cursor = readableDatabase.rawQuery("SELECT id FROM categories WHERE category MATCH ?", arrayOf(cleanQuery))
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        categoryIds.add(cursor.getString(cursor.getColumnIndexOrThrow("id")))
                    }
                    cursor.close()
                }
            }

            val brandIds = TreeSet<String>()
            val brandMatches = MenuDatabaseHelper.findMatches(MenuDatabaseHelper.brandNames, cleanQuery)
            if (brandMatches.isNotEmpty()) {
                // Only the first brand match is used in the brand query, not the cleaned query
                // itself.
                val cursor = readableDatabase.rawQuery("SELECT id FROM brands WHERE brand MATCH ?", arrayOf(brandMatches.first()))
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        brandIds.add(cursor.getString(cursor.getColumnIndexOrThrow("id")))
                    }
                    cursor.close()
                }
            }
            // Ids already found as categories are dropped from brands, and products drop both
            // category and brand-only ids, so each id lands in at most one group.
            val brandOnlyIds = brandIds.filter { !categoryIds.contains(it) }

            val productIds = TreeSet<String>()
            // Unlike the other two queries, the product match wraps the cleaned text in quotes
            // with a trailing asterisk as a prefix match; for milk the bound text is 'milk*'.
            val productCursor = readableDatabase.rawQuery("SELECT id FROM products WHERE products MATCH ?", arrayOf("'$cleanQuery*'"))
            while (productCursor!!.moveToNext()) {
                productIds.add(productCursor.getString(productCursor.getColumnIndexOrThrow("id")))
            }
            productCursor.close()
            val productOnlyIds = productIds.filter { !categoryIds.contains(it) }
            val remainingIds = productOnlyIds.filter { !brandOnlyIds.contains(it) }

            val results = ArrayList<MenuItemObject>()
            // The sort scheme follows what matched: the category comparator when any category
            // matched, else the brand comparator when any brand-only id remains, else the product
            // comparator.
            val hasCategories = categoryIds.isNotEmpty()
            val hasBrands = brandOnlyIds.isNotEmpty()
            val categoryItems = MenuDatabaseHelper.getItems(categoryIds)
            val brandItems = MenuDatabaseHelper.getItems(brandOnlyIds)
            val productItems = MenuDatabaseHelper.getItems(remainingIds)
            if (hasCategories) {
                // The five comparator classes are chained, each wrapping the one before; the
                // combined comparator sorts all three groups, which are added in category, brand,
                // product order.
                val first = CategoryOrderFirst<MenuItemObject>()
                val second = CategoryOrderSecond(first)
                val third = CategoryOrderThird(second)
                val fourth = CategoryOrderFourth(third)
                val comparator = CategoryOrderFifth(fourth)
                results.addAll(categoryItems.sortedWith(comparator))
                results.addAll(brandItems.sortedWith(comparator))
                results.addAll(productItems.sortedWith(comparator))
            } else if (hasBrands) {
                val first = BrandOrderFirst<MenuItemObject>()
                val second = BrandOrderSecond(first)
                val third = BrandOrderThird(second)
                val fourth = BrandOrderFourth(third)
                val comparator = BrandOrderFifth(fourth)
                // categoryIds is empty in this branch, and the groups are added brands first, then
                // categories, then products.
                val sortedCategoryItems = categoryItems.sortedWith(comparator)
                val sortedBrandItems = brandItems.sortedWith(comparator)
                val sortedProductItems = productItems.sortedWith(comparator)
                results.addAll(sortedBrandItems)
                results.addAll(sortedCategoryItems)
                results.addAll(sortedProductItems)
            } else {
                // Neither categories nor brand-only ids exist here, so only the remaining product
                // items are sorted and added.
                val first = ProductOrderFirst<MenuItemObject>()
                val second = ProductOrderSecond(first)
                val third = ProductOrderThird(second)
                val fourth = ProductOrderFourth(third)
                results.addAll(productItems.sortedWith(ProductOrderFifth(fourth)))
            }
            if (results.size > 1) {
                // sortWith is stable, so items that compare equal under SearchResultOrder keep the
                // group order built above; a list of zero or one item is left as it is.
                results.sortWith(SearchResultOrder<MenuItemObject>())
            }
            // A non-empty list is handed over as a read-only copy; an empty one ends in
            // onNoResults.
            if (results.isNotEmpty()) {
                onSuccess(results.toList())
                return
            }
            onNoResults?.invoke()
            return
        }

        val serviceId = CartManager.instance().singleStoreService?.id
        // Remote search needs a selected store; without one it reports no results rather than an
        // error.
        if (serviceId == null) { onNoResults?.invoke(); return }

        val request = ApiRequest<SearchResults>()
        request.baseUrl = AppUtils.serverUrl + "api/v1/"
        // The query is URL-encoded as UTF-8 and the search type goes by its enum name; query a b
        // with AS_YOU_TYPE gives search?query=a+b&storeId=<id>&searchType=AS_YOU_TYPE.
        request.path = "search?query=" + URLEncoder.encode(query, "UTF-8") + "&storeId=" + serviceId + "&searchType=" + type.name
        request.usePrefix = false
        // A missing or empty id list, or ids that map to no menu items, end in onNoResults, so
        // onSuccess never gets an empty list.
        request.onSuccess = { response ->
            val productIds = (response as? SearchResults)?.getProductIds()
            if (productIds.isNullOrEmpty()) { onNoResults?.invoke() } else {
                val items = getProductsById(productIds)
                if (items.isEmpty()) { onNoResults?.invoke() } else {
                    onSuccess(items)
                }
            }
        }
        request.responseClass = SearchResults::class.java
        // A failed request logs its message and then runs the optional onError, the same steps as
        // handleSearchError.
        request.onError = { error ->
            Analytics2.warn("Search failed: " + error.message)
            onError?.invoke()
        }
        request.send(0)
    }

    fun sendFeedback(text: String) {
        val request = ApiRequest.create("customerFeedback")
        val p = Holder.createJson()
        (p.value as JsonObject).addProperty("feedback", text)
        request.setBody(p.value as JsonObject)
        // No callback is attached and the response is ignored, so the caller learns nothing about
        // whether the feedback arrived.
        request.ignoreResponse = true
        request.send(1)

    }

    /**
     * Sends items missing from catalogue to API.
     */
    fun suggestItems(text: String) {
        val request = ApiRequest.create("suggestProduct")
        val p = Holder.createJson()
        (p.value as JsonObject).addProperty("feedback", text)
        // Same body shape as sendFeedback, with the text under the feedback key, sent to a
        // different endpoint and also without a callback.
        request.setBody(p.value as JsonObject)
        request.ignoreResponse = true
        request.send(1)

    }

    /**
     * Sends the advertising ID of the current user to the API.
     */
    fun updateAdvertisingId(id: String) {
        // The throwable is passed to report on every completion, so on success it receives null.
        Market.api.updateAdvertisingId(id).enqueue { _, t ->
            Analytics2.report(t)
        }
    }

    /**
     * Calls updateUserDetails api method, asynchronous, update profile with given parameters.
     */
    fun updateUserDetails(context: Context?, fullName: String? = null, email: String? = null, phoneNumber: String? = null, doubleOptIn: Boolean? = null, onResult: () -> Unit) {
        // Nothing is sent for a null context; null arguments still go into the body, while only
        // the values actually given are written to preferences after success.
        if (context == null) {
            return
        }
        val request = ApiRequest.create("updateUserDetails")
        val p = Holder.createJson()
        val json = p.value as JsonObject
        json.addProperty("fullName", fullName)
        json.addProperty("email", email)
        json.addProperty("phoneNumber", phoneNumber)
        p.addBoolean("doubleOptIn", doubleOptIn)
        request.setBody(p.value as JsonObject)
        request.setLoaderText(context.getString(R.string.updating))
        // The answer is not inspected: any success stores the given values and calls onResult.
        request.onSuccess =
            { response ->

                if (fullName != null) {
                    PreferencesHelper.instance.applyValue(context, "fullName", fullName)
                }
                if (phoneNumber != null) {
                    PreferencesHelper.instance.applyValue(context, "phoneNumber", phoneNumber)
                }
                if (email != null) {
                    PreferencesHelper.instance.applyValue(context, "email", email)
                }
                if (doubleOptIn != null) {
                    PreferencesHelper.instance.applyValue(context, "doubleOptIn", doubleOptIn)
                }

                onResult()
            }

        request.responseClass = ResponseBean::class.java
        request.send(1)

    }

    /**
     * Calls updateUserDetails api method, asynchronous, update profile with given parameters.
     */
    fun updateUserInfo(context: Context?, fullName: String? = null, firstName: String, lastName: String, email: String? = null, phoneNumber: String? = null, doubleOptIn: Boolean? = null, isSubscribe: Boolean? = null, isSurvey: Boolean? = null, onError: () -> Unit, onResult: () -> Unit) {
        if (context == null) {
            return
        }
        // The names are trimmed once, and those trimmed values are both sent and stored; fullName
        // and doubleOptIn are not put in the body and are only saved locally after success.
        val trimmedFirstName = firstName.trim()
        val trimmedLastName = lastName.trim()
        val p = Holder.createJson()
        val json = p.value as JsonObject
        json.addProperty("firstName", trimmedFirstName)
        json.addProperty("lastName", trimmedLastName)
        json.addProperty("email", email)
        json.addProperty("phoneNumber", phoneNumber)
        p.addBoolean("isSubscribe", isSubscribe)
        p.addBoolean("isSurvey", isSurvey)
        val request = ApiRequest.create("updateUserDetails")
        request.setBody(p.value as JsonObject)
        request.setLoaderText(context.getString(R.string.updating))
        request.onSuccess =
            { response ->
                val bean = response as? ResponseBean
                if (bean != null && bean.message != "valid") {
                    onError()
                } else {
                    if (fullName != null) {
                        PreferencesHelper.instance.applyValue(context, "fullName", fullName)
                    }
                    PreferencesHelper.instance.applyValue(context, "firstName", trimmedFirstName)
                    PreferencesHelper.instance.applyValue(context, "lastName", trimmedLastName)
                    if (phoneNumber != null) {
                        PreferencesHelper.instance.applyValue(context, "phoneNumber", phoneNumber)
                    }
                    if (email != null) {
                        PreferencesHelper.instance.applyValue(context, "email", email)
                    }
                    if (doubleOptIn != null) {
                        PreferencesHelper.instance.applyValue(context, "doubleOptIn", doubleOptIn)
                    }
                    if (isSubscribe != null) {
                        PreferencesHelper.instance.applyValue(context, "isSubscribe", isSubscribe)
                    }
                    if (isSurvey != null) {
                        PreferencesHelper.instance.applyValue(context, "isSurvey", isSurvey)
                    }

                    onResult()
                }
            }
        request.responseClass = ResponseBean::class.java
        request.send(1)

    }

    /**
     * Validate a promo code via API, implementation decides how promo code is processed.
     * @param context currently in use.
     * @param showLoader show a loader while promo code is validated.
     */
    fun validatePromoCode(context: BaseActivity2, showLoader: Boolean, promo: String, serviceUid: String? = null, hasDelivery: Boolean = false, source: String? = null, onResult: (PromoResultBean) -> Unit, orderUid: String? = null) {
        // An empty promo string returns at once, with no request and no callback.
        if (promo.length <= 0) {
            return
        }
        val p = Holder.createJson()
        val json = p.value as JsonObject
        val address = model.selectedAddress
        // Coordinates are sent only for a selected address that reports itself valid.
        if (address != null && address.isValidAddress) {
            json.addProperty("lat", address.lat)
            json.addProperty("lon", address.lon)
        }

        val list: MutableList<ItemForPromoDto> = ArrayList()
        for (item in model.cart) {
            // Each cart line becomes an ItemForPromoDto with its ordered count converted by toInt
            // and its product id.
            list.add(ItemForPromoDto(item.itemsOrdered.toInt(), item.id))
        }
        p.addObject("items", list)

        json.addProperty("subtotal", model.subtotal)
        json.addProperty("total", model.total)
        // The code is sent trimmed, but the success handler stores the untrimmed promo on the
        // bean.
        json.addProperty("promo", promo.trim())
        if (serviceUid != null) {
            json.addProperty("serviceUid", serviceUid)

        }
        // The checkout's order, when the code is entered there.
        if (orderUid != null) json.addProperty("orderUid", orderUid)
        p.addBoolean("hasDelivery", hasDelivery)

        Analytics2.info("validatePromoCode params: ${p.value}")

        val request = ApiRequest<PromoResultBean>()
        // String.replace changes every occurrence of v1 in the base URL, not only the version
        // segment.
        val serverUrl = AppUtils.baseUrl.replace("v1", "v2")
        request.baseUrl = serverUrl
        request.setEndpoint("validatePromoCode")
        request.setParams(p)
        // On success the code and service uid are set on the bean, and onResult runs only from
        // applyPromo's completion lambda, after the address manager has applied the promo.
        request.onSuccess =
            { response ->
                val bean = response as PromoResultBean
                bean.setPromoCode(promo)
                bean.setServiceUid(serviceUid)

                AddressManager.instance!!.applyPromo(context, bean) {
                    onResult(bean)
                }
            }

        request.responseClass = PromoResultBean::class.java
        // Any error clears the promo first, and the alert is always shown. Tracking events are
        // only sent when the error payload carries a uid, and a uid without a promo code falls back
        // to the entered code.
        request.onError = { error ->
            model.clearPromo()
            val payload = error.payload
            if (payload != null) {
                val bean = payload as PromoResultBean
                if (bean.getUid() != null) {
                    val tracker = MarketplaceApplication.getEventTracker()
                    val coupon = CouponMapper.toCoupon(
                        bean.getUid()!!, bean.getPromoCode() ?: promo.trim(), bean.getDiscountValue(), model.cartValue, source
                    )
                    tracker.track(Events.create("Coupon Denied", CouponDenied(coupon, error.description)))
                    val service = model.singleStoreService
                    // Minimum charge and order amount are converted only when present; absent ones
                    // stay null in the Discount.
                    val minimumCharge = service?.minimumCharge?.let { PriceConverter.toAmount(it) }
                    val orderAmount = model.orderAmount?.let { PriceConverter.toAmount(it) }
                    MarketplaceApplication.getEventTracker().track(
                        AddPromotionEvent(
                            EventType.AddPromotion.value,
                            userId = UserInfo.getUid(),
                            ip = AndroidUtils.getIpAddressString(context),
                            promotions = listOf(
                                Promotion(
                                    PromoCodeHasher.hash(bean.getPromoCode()),
                                    Status.Failure.value,
                                    FailureReason.InvalidCode.value,
                                    Discount(minimumCharge, bean.getCurrency(), orderAmount)
                                )
                            ),
                            app = AndroidUtils.buildAppInfo(context)
                        )
                    )
                }
            }
            AppUtils.showAlert(context.getString(R.string.invalid_promo), error.description)
        }
        // Without showLoader no loader text is set for this request.
        if (showLoader) {
            request.setLoaderText(context.getString(R.string.verify_code))
        }
        request.send(1)

    }

    /**
     * One cart line as the promo endpoint expects it: the whole-number quantity and the product
     * id.
     */
    data class ItemForPromoDto(val quantity: Int, val productId: String)

}
