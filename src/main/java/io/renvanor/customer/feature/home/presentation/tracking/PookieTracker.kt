/*
 * Holds an event dispatcher and two insertion-ordered key sets that accept any key type.
 */
package io.renvanor.customer.feature.home.presentation.tracking

import com.obtador.pookie.PookieEventDispatcher

class PookieTracker(
    private val pookie: PookieEventDispatcher,
) {
    private val sentKeys: MutableSet<Any> = linkedSetOf()
    private val pendingKeys: MutableSet<Any> = linkedSetOf()
}
