/*
 * Carries the promotions a user adds, with user id, optional IP and app details. Gson names each
 * field by a shared key, and apiKey starts empty so it can be assigned later through SiftEvent.
 */
package com.briberel.analyst.trackers.sift.events

import androidx.annotation.Keep
import com.briberel.analyst.trackers.sift.models.App
import com.briberel.analyst.trackers.sift.models.Promotion
import com.google.gson.annotations.SerializedName as JsonKey

@Keep
data class AddPromotionEvent(
    @JsonKey(TYPE_KEY)
    override val type: String,
    @JsonKey(API_KEY)
    override var apiKey: String = "",
    @JsonKey(USER_ID_KEY)
    val userId: String,
    @JsonKey(IP_KEY)
    val ip: String?,
    @JsonKey(PROMOTIONS_KEY)
    val promotions: List<Promotion>,
    @JsonKey(APP_KEY)
    val app: App
) : SiftEvent
