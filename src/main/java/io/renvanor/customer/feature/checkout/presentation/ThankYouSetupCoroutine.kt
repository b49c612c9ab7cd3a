/*
 * Prepares the thank-you screen after an order. If a pending order is stored, it reports the
 * viewed event with that order's payment method and then deletes it. When payment is needed, it
 * builds the challenge badge state. It then waits three seconds and sends navigation to the
 * post-order screen.
 */
package io.renvanor.customer.feature.checkout.presentation

import io.renvanor.customer.feature.checkout.presentation.tracking.ThankYouScreenViewedEvent
import io.renvanor.customer.feature.postorder.domain.OrderChallenge
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

internal suspend fun ThankYouViewModel.setupThankYou(
  orderId: String,
  isPaymentNeeded: Boolean,
) {
  val pendingOrder = pendingOrderRepository.getStoredPendingOrder()
  pendingOrder?.let { pending ->
    checkoutTracker.pookie.track(
      event = ThankYouScreenViewedEvent(
        orderId = orderId,
        paymentMethod = pending.paymentMethod
      )
    )
    // Deleting after tracking means a repeated call finds no pending order and does not report the
    // event again.
    pendingOrderRepository.deletePendingOrder()
  }

  if (isPaymentNeeded) {
    uiState.update {
      // This builds a fresh ThankYouState instead of copying the old one, so only the badge is set
      // from here.
      ThankYouState(
        challengeBadgeUiState = newChallengeNavigator.toBadge(
          orderChallenge = newChallengeRepository
            .getChallengeData(force = false)

            ?.let {
              OrderChallenge(
                id = it.id,
                totalSteps = it.totalSteps,
                completedSteps = it.completedSteps + 1,
                name = it.name
              )
            }
        )
      )
    }
  }
  // If the coroutine is cancelled during this pause, the navigation event is never sent.
  delay(3000)

  events.send(CheckoutNavigationEvent.GoToPostOrderScreen(orderId))
}
