package io.renvanor.customer.feature.categorydetails.tracking

import com.obtador.pookie.PookieEventDispatcher

/**
 * Exposes its PookieEventDispatcher as the public property tracker.
 */
internal class CategoryTracker(
    val tracker: PookieEventDispatcher,
) {
}
