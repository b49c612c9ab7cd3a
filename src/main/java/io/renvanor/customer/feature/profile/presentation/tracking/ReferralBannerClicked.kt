/*
 * Screen-type event for referral banner clicks that sends the referral code under the couponName
 * key.
 */
package io.renvanor.customer.feature.profile.presentation.tracking

import com.obtador.pookie.core.Event
import com.obtador.pookie.core.EventType

data class ReferralBannerClicked(val referralCode: String) :
    Event(
        eventName = "Referral Banner Clicked",
        eventType = EventType.Screen,
        propertiesAndValues = mapOf(
            "couponName" to referralCode,
        ),
    )
