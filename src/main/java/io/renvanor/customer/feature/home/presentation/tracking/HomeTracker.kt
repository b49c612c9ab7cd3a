package io.renvanor.customer.feature.home.presentation.tracking

import com.obtador.pookie.PookieEventDispatcher

/**
 * Sends the home screen's events; trackedBannerIds keeps the banners already reported as viewed.
 */
class HomeTracker(val analytics: PookieEventDispatcher) {
    val trackedBannerIds: MutableSet<String> = mutableSetOf()
}
