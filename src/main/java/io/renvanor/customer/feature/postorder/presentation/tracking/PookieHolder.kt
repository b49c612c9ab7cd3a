package io.renvanor.customer.feature.postorder.presentation.tracking

import com.obtador.pookie.PookieEventDispatcher

/**
 * Holds only the dispatcher; events are sent through the public pookie property.
 */
class PookieHolder(val pookie: PookieEventDispatcher)
