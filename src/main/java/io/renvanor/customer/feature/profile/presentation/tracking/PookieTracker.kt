/*
 * Holds a Pookie event dispatcher and declares no methods of its own.
 */
package io.renvanor.customer.feature.profile.presentation.tracking

import com.obtador.pookie.PookieEventDispatcher

class PookieTracker(
    val pookie: PookieEventDispatcher,
)
