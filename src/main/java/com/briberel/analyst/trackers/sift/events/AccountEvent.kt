/*
 * Describes one account event as a Gson-serialisable data class implementing SiftEvent. Gson's
 * SerializedName, imported as JsonKey, names each field by a shared key. apiKey defaults to empty
 * so it can be filled in after construction.
 */
package com.briberel.analyst.trackers.sift.events

import androidx.annotation.Keep
import com.briberel.analyst.trackers.sift.models.App
import com.google.gson.annotations.SerializedName as JsonKey

@Keep
data class AccountEvent(
    @JsonKey(TYPE_KEY)
    override val type: String,
    @JsonKey(API_KEY)
    override var apiKey: String = "",
    @JsonKey(USER_ID_KEY)
    val userId: String,
    @JsonKey(USER_EMAIL_KEY)
    val userEmail: String,
    @JsonKey(NAME_KEY)
    val name: String,
    @JsonKey(IP_KEY)
    val ip: String?,
    @JsonKey(PHONE_KEY)
    val phone: String,
    @JsonKey(SOCIAL_SIGN_ON_TYPE_KEY)
    val socialSignOnType: String? = null,
    @JsonKey(APP_KEY)
    val app: App
) : SiftEvent
