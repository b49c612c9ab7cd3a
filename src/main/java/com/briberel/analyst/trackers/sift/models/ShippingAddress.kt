/*
 * Maps a shipping address for Gson; address serializes under the $address_1 key, and every field
 * is nullable.
 */
package com.briberel.analyst.trackers.sift.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

@Keep
data class ShippingAddress(
    @field:b_2("\$address_1") val address: String?,
    @field:b_2("\$city") val city: String?,
    @field:b_2("\$country") val country: String?,
    @field:b_2("\$zipcode") val zipcode: String?
)
