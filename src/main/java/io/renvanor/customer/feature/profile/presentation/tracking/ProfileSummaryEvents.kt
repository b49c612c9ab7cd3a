/*
 * Defines the analytics events the profile summary dispatches. One screen event names which
 * profile screen was opened, and four track events cover the tab switches, the promo code click
 * and the referral code click; each has a fixed event name.
 */
package io.renvanor.customer.feature.profile.presentation.tracking

import com.obtador.pookie.core.Event
import com.obtador.pookie.core.EventType

/** The profile screens the profile summary reports as opened. */
enum class ProfileTrackingScreen { Summary, Orders }

/**
 * The property value is the enum constant's name, so opening the orders screen sends "Orders".
 */
data class ProfileScreenEvent(val screen: ProfileTrackingScreen) :
    Event(eventName = "Profile Screen Viewed", eventType = EventType.Screen, propertiesAndValues = mapOf("screen" to screen.name))

object SummaryTabOpenedEvent :
    Event(eventName = "Profile Summary Tab Opened", eventType = EventType.Track, propertiesAndValues = emptyMap())

object OrdersTabOpenedEvent :
    Event(eventName = "Profile Orders Tab Opened", eventType = EventType.Track, propertiesAndValues = emptyMap())

object PromoCodeClickedEvent :
    Event(eventName = "Promo Code Clicked", eventType = EventType.Track, propertiesAndValues = emptyMap())

/**
 * The referral code is sent under the key "couponName", not under a key named after referrals.
 */
data class ReferralCodeEvent(val referralCode: String) :
    Event(eventName = "Referral Code Clicked", eventType = EventType.Track, propertiesAndValues = mapOf("couponName" to referralCode))
