/*
 * Checks two identifiers and, when both are present, builds a push story page click event from
 * them and passes it to the event manager. A null or blank primary identifier is reported before
 * the secondary one is checked. Either failure also logs the invalid-click message and returns
 * without building an event.
 */
package com.braze

import app.core.EventFactory
import com.braze.support.BrazeLogger
import com.braze.support.PrimaryIdentifierMissingMessage
import com.braze.support.SecondaryIdentifierMissingMessage
import com.braze.support.ValidationLogSource

internal class LogPurchaseRunnable(
    private val braze: Braze,
    private val identifier: String?,
    private val secondaryIdentifier: String?
) : Function0<Unit> {
    override fun invoke() {
        val couldLogPurchase = when {
            identifier.isNullOrBlank() -> {
                BrazeLogger.log(ValidationLogSource, 5, message = PrimaryIdentifierMissingMessage)
                false
            }
            secondaryIdentifier.isNullOrBlank() -> {
                BrazeLogger.log(ValidationLogSource, 5, message = SecondaryIdentifierMissingMessage)
                false
            }
            else -> true
        }

        if (!couldLogPurchase) {
            BrazeLogger.log(braze, 5, message = PushStoryPageClickInvalidMessage)
            return
        }

        // The checks above ensure that both identifiers are non-null when this runs.
        val enqueuableInAppPurchaseEvent = EventFactory.createPushStoryPageClickEvent(
            identifier!!,
            secondaryIdentifier!!
        )

        // The event is only logged when one could be created.
        if (enqueuableInAppPurchaseEvent != null) {
            braze.dependencies().eventManager().logEvent(enqueuableInAppPurchaseEvent)
        }
    }
}
