/*
 * Declares the app's market endpoints as one interface: each method pairs an HTTP verb and a
 * relative path with a body or path parameter and a typed response, with small request and
 * response types nested beside the calls that use them. Most calls return ApiObservable, while
 * recommendations and the card payment steps (payments, payment details, status check, cancelling
 * a pending payment) return a retrofit2 Call. Callers get an implementation through the
 * companion's api or api2 property. Each property builds its instance with ApiFactory on first
 * read and keeps it in its own private field. The two differ only in base path prefix, so the same
 * method set is reachable under both prefixes.
 */
package com.dravirel.getgoodys.api

import com.dravirel.getgoodys.features.saved_cards.DeleteCardRequest
import com.dravirel.getgoodys.pojos.BannerDto
import com.dravirel.getgoodys.pojos.CheckOrderStatusResponse
import com.dravirel.getgoodys.pojos.FeedbackDto
import com.dravirel.getgoodys.pojos.GetMarketStoreParam
import com.dravirel.getgoodys.pojos.GetPaymentsRequest
import com.dravirel.getgoodys.pojos.GetProductRecommendationsRequest
import com.dravirel.getgoodys.pojos.LatestPendingPayment
import com.dravirel.getgoodys.pojos.PaymentResponseBean
import com.dravirel.getgoodys.pojos.ProductRecommendations
import com.dravirel.getgoodys.pojos.RateOrderParam
import com.dravirel.getgoodys.pojos.RecentOrdersDto
import com.dravirel.getgoodys.pojos.ResponseBean
import com.dravirel.getgoodys.pojos.SessionResponse
import com.dravirel.getgoodys.pojos.ValidateItemsParam
import com.dravirel.getgoodys.pojos.ValidateItemsResponse
import com.dravirel.getgoodys.pojos.services.PromoResultBean
import com.dravirel.getgoodys.pojos.services.PurchaseOrderParam
import com.dravirel.getgoodys.pojos.services.ServicesBean
import http.Body
import http.GET
import http.POST
import http.PUT
import http.Path
import network.ApiFactory
import network.ApiObservable
import retrofit2.Call

interface Market {

    data class BillingInfoParam(val vatNumber: String, val companyName: String)

    @POST("billingInfo")
    fun updateBillingInfo(@Body request: BillingInfoParam): ApiObservable<Void>

    @GET("orderFeedback")
    fun checkOrderFeedback(): ApiObservable<FeedbackDto>

    /**
     * dravirelCode is nullable, so the check can be requested without a code.
     */
    data class CheckPromoParam(val storeId: String, val items: List<String>, val dravirelCode: String?)

    @POST("checkPermanentPromo")
    fun checkPermanentPromo(@Body param: CheckPromoParam): ApiObservable<PromoResultBean>

    data class OrderCountParams(
        val storeId: String,
        val deliveryDate: String
    )

    /**
     * ordersCount is a var, unlike the other fields, and the class extends ResponseBean rather
     * than being a data class, so it carries whatever that base type declares.
     */
    class OrderCountResponse(
        var ordersCount: Int,
        val date: Long
    ) : ResponseBean()

    /**
     * The count is asked for one store and one delivery date, both sent as strings in the body.
     */
    @POST("checkDailyOrderCount")
    fun checkDailyOrderCount(@Body params: OrderCountParams): ApiObservable<OrderCountResponse>

    @POST("rateOrder")
    fun rateOrder(@Body rateParam: RateOrderParam): ApiObservable<ResponseBean>

    /**
     * The id is placed in the URL path of a GET, so it is not sent in a request body.
     */
    @GET("updateAdvertisingId/{id}")
    fun updateAdvertisingId(@Path("id") id: String): ApiObservable<Void>

    @GET("bannerDetails/{id}")
    fun getBannerDetails(@Path("id") bannerId: String): ApiObservable<BannerDto>

    @POST("recommendations")
    fun getProductRecommendations(@Body request: GetProductRecommendationsRequest): Call<ProductRecommendations>

    @POST("deleteUser")
    fun deleteAccount(): ApiObservable<Void>

    /**
     * The limit becomes a path segment: recentOrders(5) requests orders/recent/5 under the base
     * path.
     */
    @GET("orders/recent/{limit}")
    fun recentOrders(@Path("limit") limit: Int): ApiObservable<List<RecentOrdersDto>>


    @POST("clearRecentlyOrdered")
    fun clearRecentlyOrdered(): ApiObservable<Void>


    @POST("validateItems")
    fun validateItems(@Body param: ValidateItemsParam): ApiObservable<ValidateItemsResponse>

    @POST("services/store")
    fun loadService(@Body param: GetMarketStoreParam): ApiObservable<ServicesBean>

    @POST("adyen/deleteCard")
    fun deleteCard(@Body param: DeleteCardRequest): ApiObservable<Void>

    @GET("getOrderFeedback/{uid}")
    fun orderFeedback(@Path("uid") uid: String): ApiObservable<FeedbackDto>

    @GET("braintree/token/{storeId}")
    fun sessionData(@Path("storeId") id: String): ApiObservable<SessionResponse>

    @POST("adyen/paymentsRequest")
    fun adyenPayments(@Body param: GetPaymentsRequest): ApiObservable<ResponseBean>

    /**
     * makePayments and makePaymentDetails take the same PurchaseOrderParam and return the same
     * PaymentResponseBean, differing only in endpoint path.
     */
    @POST("adyen/payments")
    fun makePayments(@Body param: PurchaseOrderParam): Call<PaymentResponseBean>

    @POST("adyen/paymentDetails")
    fun makePaymentDetails(@Body param: PurchaseOrderParam): Call<PaymentResponseBean>

    /**
     * The order reference is a path segment here and in cancelLatestPendingPayment, so both calls
     * address one payment by that same value.
     */
    @GET("adyen/checkPaymentStatus/{orderReference}")
    fun checkAuthorizedPayment(@Path("orderReference") orderReference: String): Call<CheckOrderStatusResponse>

    @GET("adyen/latestPendingPayment")
    fun findLatestPendingPayment(): ApiObservable<LatestPendingPayment>

    @PUT("adyen/cancelPendingPayment/{orderReference}")
    fun cancelLatestPendingPayment(@Path("orderReference") orderReference: String): Call<ResponseBean>


    companion object {
        // The instance is created only when sInstance is still null, so every later read returns
        // the same object.
        val api: Market
            get() {
                if (sInstance == null) {
                    sInstance = ApiFactory.create("api/market/app/", Market::class.java)
                }
                return sInstance!!
            }
        private var sInstance: Market? = null

        // This follows the same pattern as api, but with the v2 prefix and a separate cache field,
        // so api and api2 are distinct objects.
        val api2: Market
            get() {
                if (v2Instance == null) {
                    v2Instance = ApiFactory.create("api/v2/market/app/", Market::class.java)
                }
                return v2Instance!!
            }
        private var v2Instance: Market? = null
    }
}
