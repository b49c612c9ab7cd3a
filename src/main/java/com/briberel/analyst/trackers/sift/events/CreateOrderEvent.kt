/*
 * Models an order creation event for Gson serialisation, combining order id, user, shipping
 * address, amount and app details under the shared JSON keys. apiKey starts empty and can be set
 * later through the SiftEvent property.
 */
package com.briberel.analyst.trackers.sift.events

import androidx.annotation.Keep
import com.briberel.analyst.trackers.sift.models.App
import com.briberel.analyst.trackers.sift.models.Promotion
import com.briberel.analyst.trackers.sift.models.ShippingAddress
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Unlike AddPromotionEvent, promotions here may be null, as may ip and currencyCode.
 */
@Keep
data class CreateOrderEvent(
    @JsonKey(TYPE_KEY)
    override val type: String,
    @JsonKey(API_KEY)
    override var apiKey: String = "",
    @JsonKey(ORDER_ID_KEY)
    val orderId: String,
    @JsonKey(USER_ID_KEY)
    val userId: String,
    @JsonKey(USER_EMAIL_KEY)
    val userEmail: String,
    @JsonKey(IP_KEY)
    val ip: String?,
    @JsonKey(PROMOTIONS_KEY)
    val promotions: List<Promotion>?,
    @JsonKey(SHIPPING_ADDRESS_KEY)
    val shippingAddress: ShippingAddress,
    @JsonKey(AMOUNT_KEY)
    val amount: Int,
    @JsonKey(CURRENCY_CODE_KEY)
    val currencyCode: String?,
    @JsonKey(APP_KEY)
    val app: App
) : SiftEvent
