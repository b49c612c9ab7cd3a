/*
 * Holds the analytics event dispatcher used for banner tracking and declares no methods.
 */
package io.renvanor.customer.feature.banners.tracking

import com.obtador.pookie.PookieEventDispatcher

class BannerTracker(
    val analytics: PookieEventDispatcher,
) {


}
