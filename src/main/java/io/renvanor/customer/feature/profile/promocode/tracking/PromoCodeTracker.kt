/*
 * Holds the pookie dispatcher and an Adjust tracker for promo code analytics; applyPromoCode
 * dispatches through pookie.
 */
package io.renvanor.customer.feature.profile.promocode.tracking

import com.obtador.pookie.PookieEventDispatcher
import io.renvanor.customer.tracking.adjust.AdjustTracker

internal class PromoCodeTracker(
    val pookie: PookieEventDispatcher,
    val adjustTracker: AdjustTracker,
)
