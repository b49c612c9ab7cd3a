/*
 * Defines the JSON field names shared by the event classes here, and the SiftEvent contract they
 * implement. Annotation arguments must be compile-time constants, so each key is a top-level const
 * that the @JsonKey annotations can reference unqualified.
 */
package com.briberel.analyst.trackers.sift.events

import app.analytics2.PageContentItem
import androidx.annotation.Keep

/**
 * The backslash escapes the dollar sign so Kotlin keeps it literal instead of starting a string
 * template; every key below relies on this.
 */
@Keep
const val ADDRESS_KEY = "\$address_1"
@Keep
const val AMOUNT_KEY = "\$amount"
@Keep
const val API_KEY = "\$api_key"
@Keep
const val APP_KEY = "\$app"
@Keep
const val APP_NAME_KEY = "\$app_name"
@Keep
const val APP_VERSION_KEY = "\$app_version"
@Keep
const val CITY_KEY = "\$city"
@Keep
const val CLIENT_LANGUAGE_KEY = "\$client_language"
@Keep
const val COUNTRY_KEY = "\$country"
@Keep
const val CURRENCY_CODE_KEY = "\$currency_code"
@Keep
const val DEVICE_MANUFACTURER_KEY = "\$device_manufacturer"
@Keep
const val DEVICE_MODEL_KEY = "\$device_model"
@Keep
const val DISCOUNT_KEY = "\$discount"
@Keep
const val FAILURE_REASON_KEY = "\$failure_reason"
@Keep
const val IP_KEY = "\$ip"
@Keep
const val MINIMUM_PURCHASE_AMOUNT_KEY = "\$minimum_purchase_amount"
@Keep
const val NAME_KEY = "\$name"
@Keep
const val ORDER_ID_KEY = "\$order_id"
@Keep
const val OS_KEY = "\$os"
@Keep
const val OS_VERSION_KEY = "\$os_version"
@Keep
const val PHONE_KEY = "\$phone"
@Keep
const val PROMOTIONS_KEY = "\$promotions"
@Keep
const val PROMOTION_ID_KEY = "\$promotion_id"
@Keep
const val SHIPPING_ADDRESS_KEY = "\$shipping_address"
@Keep
const val SOCIAL_SIGN_ON_TYPE_KEY = "\$social_sign_on_type"
@Keep
const val STATUS_KEY = "\$status"
@Keep
const val TYPE_KEY = "\$type"
@Keep
const val USER_EMAIL_KEY = "\$user_email"
@Keep
const val USER_ID_KEY = "\$user_id"
@Keep
const val ZIPCODE_KEY = "\$zipcode"

@Keep
interface SiftEvent : PageContentItem {
    val type: String
    /**
     * Declared var so the key can be set on an event after it is built.
     */
    var apiKey: String
}
