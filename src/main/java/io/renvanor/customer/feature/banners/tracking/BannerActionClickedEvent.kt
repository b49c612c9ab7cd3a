/*
 * Analytics event fired when a banner's button is clicked. It is sent with the screen event type,
 * and the banner id and name are stored as string properties under fixed keys.
 */
package io.renvanor.customer.feature.banners.tracking

import com.obtador.pookie.core.Event
import com.obtador.pookie.core.EventType
import com.obtador.pookie.core.PookieProperties

internal data class BannerActionClickedEvent(
    val bannerId: String,
    val bannerName: String
) : Event(
    name = "Banner Button Clicked",
    type = EventType.Screen,
    properties = PookieProperties().apply {
        putString("bannerId", bannerId)
        putString("bannerName", bannerName)
    }
)
