/*
 * Suspending CheckoutViewModel step: it logs, calls navigator.open(), tracks the add-card opening,
 * and then sends ContinueEvent.
 */
package io.renvanor.customer.feature.checkout.presentation

import com.obtador.thot.core.CoreLogger
import kotlinx.coroutines.flow.first

internal suspend fun CheckoutViewModel.navigateToAddNewCardAction() {
    CoreLogger.debug(logContext, "Navigate to Add New Card screen", "payment")
    navigator.open()
    // first() suspends until the basket flow emits, and only then do tracking and the send go
    // ahead.
    checkoutTracker.trackAddNewCardOpened(basketChannel.basketChannel.first().id)
    navigationChannel.send(CheckoutNavigationEvent. ContinueEvent)
}
