/*
 * Backs the Drop-in checkout by sending payment and details requests to the app's own API and
 * turning the replies into Drop-in results. Both calls work on the order held in the shared
 * CheckoutSession. makePaymentsCall attaches component data and fresh keys to it, makeDetailsCall
 * attaches follow-up details, and both pass successful bodies to handlePaymentResult. Error bodies
 * are read by parsePaymentResponse, and unavailable stock is routed through handleMissingItems.
 */
package com.dravirel.getgoodys.activities

import app.analytics2.AdyenPaymentDetails
import app.analytics2.CheckoutEvents
import app.analytics2.EventFactory
import analytics.PaymentSucceeded
import app.cart.CartManager
import app.cart.CheckoutSession
import com.adyen.checkout.components.model.payments.request.PaymentComponentData
import com.adyen.checkout.dropin.service.DropInService
import com.adyen.checkout.dropin.service.DropInServiceResult
import com.dravirel.getgoodys.MarketplaceApplication
import com.dravirel.getgoodys.api.Api
import com.dravirel.getgoodys.pojos.MissingItem
import com.dravirel.getgoodys.pojos.PaymentResponseBean
import com.dravirel.getgoodys.pojos.PaymentsDetailsRequest
import com.dravirel.getgoodys.pojos.UserInfo
import com.dravirel.getgoodys.pojos.getLanguage
import com.dravirel.getgoodys.pojos.services.PurchaseOrderParam
import com.google.gson.Gson
import logging.AnalyticsLogger
import org.json.JSONObject
import app.productlist2.PreferencesHelper
import retrofit2.Response
import java.util.UUID

class YourDropInService : DropInService() {
    /**
     * Any exception inside, whether from deserializing, the cast or the network call, is logged
     * and tracked and ends as a plain "Payment Error" result.
     */
    override fun makePaymentsCall(paymentComponentJson: JSONObject): DropInServiceResult? {
        AnalyticsLogger.logger.log("makePaymentsCall")
        try {
            val tracker = MarketplaceApplication.getTracker()
            tracker.track(CheckoutEvents.adyenPaymentRequest(11, null, null))
            val modelObject =
                PaymentComponentData.SERIALIZER.deserialize(paymentComponentJson)
            val componentData =
                modelObject as PaymentComponentData<*>

            tracker.track(CheckoutEvents.adyenPaymentRequest(12, null, null))

            val order: PurchaseOrderParam? = checkoutSession().order
            return if (order != null) {
                // Both keys are new random UUIDs on every call, so each submission reaches the API
                // under a different order reference.
                order.idempotencyKey = UUID.randomUUID().toString()
                order.orderReference = UUID.randomUUID().toString()
                order.adyenPayment = componentData
                order.locale = UserInfo.getLanguage()

                tracker.track(CheckoutEvents.adyenPaymentRequest(13, order.orderReference, componentData.paymentMethod?.type))

                // execute() runs the request synchronously on the calling thread and returns a
                // Response for any HTTP status; network failures throw and land in the catch
                // below.
                val p =
                    Api.getInstance().makePayment(order).execute()

                // The reference and the order are stored before the response is inspected, so they
                // are kept for failed payments as well.
                PreferencesHelper.getInstance().commitValue("orderReference", order.orderReference)
                checkoutSession().savedOrder = order

                tracker.track(CheckoutEvents.adyenPaymentRequest(14, order.orderReference, componentData.paymentMethod?.type))

                if (p.errorBody() != null) {
                    val paymentResponseBean =
                        parsePaymentResponse(p)

                    val missingItems: Collection<MissingItem>? = paymentResponseBean?.missingItems
                    // An error body with a non-empty missingItems list finishes Drop-in instead of
                    // showing an error; an empty list falls through to the error handling.
                    if (missingItems != null && missingItems.isNotEmpty()) {
                        return handleMissingItems(paymentResponseBean?.missingItems)
                    }

                    // When the error body yields no bean or no error field, the message shown
                    // falls back to "Error".
                    val payment: String = paymentResponseBean?.error ?: "Error"

                    tracker.track(CheckoutEvents.adyenPaymentRequest(15, order.orderReference, componentData.paymentMethod?.type))
                    tracker.track(CheckoutEvents.adyenPaymentFailed(order.orderReference, payment))
                    AnalyticsLogger.error(AdyenPaymentFailedException(paymentResponseBean.toString()), "makePayment failed = $payment")

                    checkoutSession().reset()
                    DropInServiceResult.Error(payment)
                } else {
                    tracker.track(EventFactory.create("Adyen Payment Succeeded", PaymentSucceeded(componentData.paymentMethod?.type, order.orderReference)))
                    // The !! throws if a successful response has no body, and the catch then turns
                    // that into "Payment Error".
                    handlePaymentResult(p.body()!!, order.orderReference)
                }
            } else {
                // Reached when no order was placed in the session before Drop-in submitted the
                // payment.
                DropInServiceResult.Error("Error processing your order. Please try again")
            }


        } catch (e: Exception) {
            AnalyticsLogger.error(e, "Error making payment.")
            MarketplaceApplication.getTracker().track(CheckoutEvents.adyenPaymentFailed(null, "Payment Error, " + e.message))
            return DropInServiceResult.Error("Payment Error")

        }

    }

    // Lazily creates the shared checkout session.
    private fun checkoutSession(): CheckoutSession {
        if (CheckoutSession.instance == null) {
            CheckoutSession.instance = CheckoutSession()
        }
        return CheckoutSession.instance!!
    }

    /**
     * Stores the items the server reported as unavailable in CartManager and ends Drop-in with the
     * fixed result "missingItems" instead of a purchase order uid. Before that, it resets the
     * session and drops its order.
     */
    fun handleMissingItems(missingItems: List<MissingItem>?): DropInServiceResult.Finished {
        checkoutSession().reset()
        checkoutSession().order = null

        CartManager.getInstance().missingItems = missingItems


        return DropInServiceResult.Finished("missingItems")
    }

    /**
     * Reads the error body, not the success body, as a PaymentResponseBean; an empty error body
     * yields null, which callers treat as having no error message.
     */
    fun parsePaymentResponse(p: Response<PaymentResponseBean>): PaymentResponseBean? {
        val gson = Gson()
        return gson.fromJson(p.errorBody()?.charStream(), PaymentResponseBean::class.java)
    }

    /**
     * Unlike makePaymentsCall, this catches any Throwable, and a failure is only logged, not
     * tracked as a failed payment.
     */
    override fun makeDetailsCall(actionComponentJson: JSONObject): DropInServiceResult? {
        AnalyticsLogger.logger.log("makeDetailsCall")
        val tracker = MarketplaceApplication.getTracker()

        tracker.track(CheckoutEvents.adyenPaymentDetails(1, actionComponentJson.toString()))

        return try {
            val gson = Gson()
            val detailsRequest =
                gson.fromJson(actionComponentJson.toString(), PaymentsDetailsRequest::class.java)
            val order: PurchaseOrderParam? = checkoutSession().order
            // A details call with no pending order cannot be tied to a payment, so it fails
            // without calling the API.
            if (order == null) {
                DropInServiceResult.Error("Payment Error")
            } else {
                order.adyenPaymentDetails = detailsRequest

                tracker.track(EventFactory.create("Adyen Payment Details", AdyenPaymentDetails(2, "data", order.orderReference)))

                val p =
                    Api.getInstance().makePaymentDetails(order).execute()

                checkoutSession().savedOrder = order
                // The order is cleared once the result is known, unless a further action still
                // needs a details call for it.
                tracker.track(CheckoutEvents.adyenPaymentDetails(3, "data"))
                if (p.errorBody() != null) {
                    checkoutSession().order = null
                    val paymentResponseBean = parsePaymentResponse(p)
                    val payment = paymentResponseBean?.error ?: "Error"

                    tracker.track(CheckoutEvents.adyenPaymentDetails(4, payment))

                    AnalyticsLogger.logger.log("Adyen details failed = $payment")
                    DropInServiceResult.Error(payment)
                } else {
                    // The order reference is passed, so failure events from this path carry it.
                    val result = handlePaymentResult(p.body()!!, order.orderReference)
                    if (result !is DropInServiceResult.Action) {
                        checkoutSession().order = null
                    }
                    result
                }
            }
        } catch (e: Throwable) {
            AnalyticsLogger.error(e, "Error occurred when getting payment details.")

            DropInServiceResult.Error("Error")
        }
    }

    /**
     * Decides the outcome from a successful API body by checking in a fixed order: an error
     * message, then missing items, then a purchase order, then the raw data. For example, a body
     * with both error and purchaseOrder set ends as an Error, because the error is checked first.
     * Missing items here only need to be non-null, so even an empty list finishes with
     * "missingItems".
     */
    fun handlePaymentResult(
        paymentResponseBean: PaymentResponseBean,
        orderReference: String?
    ): DropInServiceResult {
        val tracker = MarketplaceApplication.getTracker()

        if (paymentResponseBean.error != null) {
            tracker.track(CheckoutEvents.adyenPaymentFailed(orderReference, paymentResponseBean.error))
            checkoutSession().reset()
            return DropInServiceResult.Error(paymentResponseBean.error)
        }
        if (paymentResponseBean.missingItems != null) {
            return handleMissingItems(paymentResponseBean.missingItems)
        }
        if (paymentResponseBean.purchaseOrder != null) {
            checkoutSession().reset()
            val uid: String = paymentResponseBean.purchaseOrder!!.uid
            return DropInServiceResult.Finished(uid)
        }
        // The data is re-parsed through its string form; an absent resultCode becomes "EMPTY",
        // which shows in the log and then falls through to the generic error unless an action is
        // present.
        val json = JSONObject(paymentResponseBean.data.toString())
        val resultCode = if (json.has("resultCode")) json["resultCode"].toString() else "EMPTY"
        AnalyticsLogger.logger.log("Payment resultCode = $resultCode")

        // A pending action takes precedence over resultCode: Drop-in handles the returned action
        // JSON and then sends its outcome to makeDetailsCall.
        if (json.has("action")) {
            PreferencesHelper.getInstance().commitValue("orderReference", orderReference)

            val action = json["action"].toString()
            return DropInServiceResult.Action(action)
        } else if (resultCode.equals("ERROR", ignoreCase = true)
            || resultCode.equals("REFUSED", ignoreCase = true)
        ) {
            checkoutSession().reset()

            // refusalReason is optional, and without it the user sees the generic "Payment
            // Refused".
            val refusalReason =
                if (json.has("refusalReason")) json["refusalReason"].toString() else null

            tracker.track(CheckoutEvents.adyenPaymentFailed(orderReference, refusalReason))

            return if (refusalReason == null) {
                AnalyticsLogger.logger.log("Payment Refused")
                DropInServiceResult.Error("Payment Refused")
            } else {
                AnalyticsLogger.logger.log("Payment Refused = $refusalReason")
                DropInServiceResult.Error(refusalReason)
            }
        } else {
            // Any other resultCode, including "EMPTY", is reported as a generic failure, and this
            // branch does not reset the session.
            AnalyticsLogger.logger.log("Payment Error")
            tracker.track(CheckoutEvents.adyenPaymentFailed(orderReference, "Payment Error"))

            return DropInServiceResult.Error("Payment Error")
        }
    }

}
