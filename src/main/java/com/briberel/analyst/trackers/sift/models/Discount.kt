/*
 * Maps a discount's amount, currency code and minimum purchase amount for Gson; all three fields
 * are nullable.
 */
package com.briberel.analyst.trackers.sift.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

@Keep
data class Discount(
    @field:b_2("\$amount") val amount: Int?,
    @field:b_2("\$currency_code") val currencyCode: String?,
    @field:b_2("\$minimum_purchase_amount") val minimumPurchaseAmount: Int?
)
