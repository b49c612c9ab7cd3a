package io.renvanor.customer.feature.postorder.presentation.uistate

import io.renvanor.customer.feature.profile.customerservice.presentation.component.DialogState.Error as ErrorState

/** What the post-order screen shows above its content. */
sealed class PostOrderOverlay {
    object Hidden : PostOrderOverlay()
    object CancelConfirmation : PostOrderOverlay()
    object CustomerSupport : PostOrderOverlay()
    data class Error(val message: ErrorState) : PostOrderOverlay()
}
