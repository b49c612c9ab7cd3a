/*
 * Analytics event for sharing the app, which stores the referral code under the couponName key.
 */
package io.renvanor.customer.feature.profile.referralcode.presentation

import com.obtador.pookie.core.Event
import com.obtador.pookie.core.EventType

data class ShareReferralEvent(val referralCode: String): Event(
    name = "App Shared",
    type = EventType.Screen,
    strings = mapOf("couponName" to referralCode)
)
