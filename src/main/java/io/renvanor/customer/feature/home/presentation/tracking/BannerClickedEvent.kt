/*
 * Builds a screen-type "Banner Clicked" analytics event whose properties copy the banner id, name
 * and rank from the constructor, so each instance carries its own property set.
 */
package io.renvanor.customer.feature.home.presentation.tracking

import com.obtador.pookie.core.Event
import com.obtador.pookie.core.EventType
import com.obtador.pookie.core.PookieProperties

data class BannerClickedEvent(
    val bannerId: String,
    val bannerName: String,
    val rank: Int
) :
    Event(
        name = "Banner Clicked",
        type = EventType.Screen,
        properties = PookieProperties().apply {
            putString("bannerId", bannerId)
            putString("bannerName", bannerName)
            putNumber("rank", rank)
        }
    )
