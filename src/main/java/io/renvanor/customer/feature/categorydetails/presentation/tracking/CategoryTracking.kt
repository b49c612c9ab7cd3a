/*
 * Holds an event dispatcher but defines no tracking methods of its own.
 */
package io.renvanor.customer.feature.categorydetails.presentation.tracking

import com.obtador.pookie.PookieEventDispatcher

class CategoryTracking(
    val tracker: PookieEventDispatcher,
) {
}
