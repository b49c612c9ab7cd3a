/*
 * Maps a promotion's id, status, failure reason and nested Discount for Gson.
 */
package com.briberel.analyst.trackers.sift.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

/**
 * Only status is non-null; failureReason defaults to null when it is not passed.
 */
@Keep
data class Promotion(
    @field:b_2("\$promotion_id") val promotionID: String?,
    @field:b_2("\$status") val status: String,
    @field:b_2("\$failure_reason") val failureReason: String? = null,
    @field:b_2("\$discount") val discount: Discount?,
)
