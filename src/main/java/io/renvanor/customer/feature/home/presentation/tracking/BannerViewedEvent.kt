/*
 * Builds a screen-type "Banner Viewed" event with the same three property keys as the click event,
 * so views and clicks of one banner line up.
 */
package io.renvanor.customer.feature.home.presentation.tracking

import com.obtador.pookie.core.Event
import com.obtador.pookie.core.EventType
import com.obtador.pookie.core.PookieProperties

data class BannerViewedEvent(
    val bannerId: String,
    val bannerName: String,
    val rank: Int
) : Event(
    name = "Banner Viewed",
    type = EventType.Screen,
    properties = PookieProperties().apply {
        putString("bannerId", bannerId)
        putString("bannerName", bannerName)
        putNumber("rank", rank)
    }
)
