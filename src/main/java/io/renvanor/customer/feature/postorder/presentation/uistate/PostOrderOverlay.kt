/*
 * The post-order screen shows one overlay at a time. Every state is a singleton except Error,
 * which carries the customer-service dialog's Error state (imported as ErrorState) as its message.
 */
package io.renvanor.customer.feature.postorder.presentation.uistate

import io.renvanor.customer.feature.profile.customerservice.presentation.component.DialogState.Error as ErrorState

/** What the post-order screen shows above its content (the screen's PopUpContent). */
sealed class PostOrderOverlay {
    object Hidden : PostOrderOverlay()
    object CancelConfirmation : PostOrderOverlay()
    object CancelOrderError : PostOrderOverlay()
    object CancelOrderSuccess : PostOrderOverlay()
    object EstimatedDeliveryTime : PostOrderOverlay()
    object CustomerSupport : PostOrderOverlay()
    /**
     * Error is a data class, so two Error overlays with equal messages compare equal.
     */
    data class Error(val message: ErrorState) : PostOrderOverlay()
}
