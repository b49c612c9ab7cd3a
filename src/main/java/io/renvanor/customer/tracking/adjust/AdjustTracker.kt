/*
 * Builds AdjustEventRequest values and sends them to the Adjust SDK. The instance method assembles
 * a purchase event from order data, using the injected Json only to encode category lists. The
 * companion builds smaller product, purchase and token-only events without it. Every builder
 * returns a plain request, and nothing reaches Adjust until trackAdjustEvent copies that request
 * onto an AdjustEvent and calls Adjust.trackEvent.
 */
package io.renvanor.customer.tracking.adjust

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import timber.log.Timber

class AdjustTracker(private val json: Json) {
    fun buildPurchaseEvent(
        eventToken: String,
        orderId: String,
        customerUid: String,
        subTotalPrice: Double,
        amountDue: Double,
        promoCode: String?,
        content: String,
        productId: String,
        currency: String,
        revenue: Double,
        paymentMethod: String,
        withPromoCodeForFb: Boolean,
        deliveryType: String?,
        discountValue: String?,
    ): AdjustEventRequest {
        // The revenue sent to Adjust uses the revenue argument, while the Revenue, Total and
        // AmountDue callback entries below all carry amountDue instead.
        val adjustRevenue = AdjustRevenue(
            revenueAmount = revenue,
            revenueCurrency = currency,
        )
        // Encodes the two category strings as one JSON array string, so a single callback value
        // can hold the whole list.
        val category = json.encodeToString(
            ListSerializer(String.serializer()),
            listOf("product", "local_service_business")
        )

        // deliveryType and discountValue pass through as given, even when null. Numbers become
        // strings through Double.toString, so 12.0 becomes "12.0". hashMapOf returns a mutable
        // map, which the conditional PromoCode entry below needs.
        val callbackParameters = hashMapOf(
            "Order_id" to orderId,
            "Customer_uid" to customerUid,
            "Subtotal" to subTotalPrice.toString(),
            "sku" to productId,
            "category" to category,
            "currency" to currency,
            "payment_method" to paymentMethod,
            "content" to content,
            "valueAddition" to revenue.toString(),
            "AmountDue" to amountDue.toString(),
            "deliveryType" to deliveryType,
            "Revenue" to amountDue.toString(),
            "Total" to amountDue.toString(),
            "coupon_value" to promoCode.orEmpty(),
            "discount_value" to discountValue
        )
        // coupon_value is always present, but the PromoCode key is only added when a code exists.
        if (promoCode != null) {
            callbackParameters["PromoCode"] = promoCode
        }
        // Uses the same encoding and the same list as category, kept as a separate value for the
        // fb_content_type partner parameter.
        val fbContentType = json.encodeToString(
            ListSerializer(String.serializer()),
            listOf("product", "local_service_business")
        )
        val partnerParameters = hashMapOf(
            "fb_content" to content,
            "fb_content_id" to productId,
            "fb_content_type" to fbContentType,
            "fb_currency" to currency,
            "_valueToSum" to revenue.toString(),
        )
        // Partner parameters get the promo code only when withPromoCodeForFb is true and a code
        // exists. If either condition fails, the key is left out entirely.
        if (withPromoCodeForFb && promoCode != null) {
            partnerParameters["PromoCode"] = promoCode
        }

        return AdjustEventRequest(
            eventToken = eventToken,
            callbackParameters = callbackParameters,
            partnerParameters = partnerParameters,
            revenue = adjustRevenue,
        )
    }

    companion object {
        /**
         * Unlike buildPurchaseEvent, category here is the bare string "product" rather than a JSON
         * array, and currency may be null.
         */
        fun createProductEvent(
            productId: String,
            currency: String?,
        ): AdjustEventRequest {
            return AdjustEventRequest(
                eventToken = "50l2vu",
                callbackParameters = mapOf("sku" to productId, "category" to "product", "currency" to currency),
            )
        }

        /**
         * revenue goes only into the valueAddition callback entry, exactly as given. No
         * AdjustRevenue is attached, so no revenue amount is set on this event.
         */
        fun createPurchaseEvent(
            productId: String,
            currency: String?,
            revenue: String?,
        ): AdjustEventRequest {
            return AdjustEventRequest(
                eventToken = "z92kg8",
                callbackParameters = mapOf("sku" to productId, "category" to "product", "currency" to currency, "valueAddition" to revenue),
            )
        }

        /**
         * Only the token is set; no callback, partner or revenue data is attached.
         */
        fun createEvent(adjustEventToken: Int): AdjustEventRequest {
            // Resolves the Adjust token string for the given event token id.
            return AdjustEventRequest(eventToken = androidx.compose.animation.core.g.d(adjustEventToken))
        }

        /**
         * Logs the request, then copies every callback and partner entry onto a new AdjustEvent,
         * null values included, before sending it.
         */
        fun trackAdjustEvent(adjustEvent: AdjustEventRequest) {
            Timber.d("Adjust Event: ${adjustEvent.eventToken} with callback parameters: ${adjustEvent.callbackParameters}, and partner parameters: ${adjustEvent.partnerParameters}")
            val event = AdjustEvent(adjustEvent.eventToken)
            adjustEvent.callbackParameters?.forEach {
                event.addCallbackParameter(it.key, it.value)
            }
            adjustEvent.partnerParameters?.forEach {
                event.addPartnerParameter(it.key, it.value)
            }
            // Revenue is set only when present, and it is applied before Adjust.trackEvent, the
            // last step, hands the event over.
            if (adjustEvent.revenue != null) event.setRevenue(
                adjustEvent.revenue.revenueAmount, adjustEvent.revenue.revenueCurrency
            )
            Adjust.trackEvent(event)
        }
    }
}
