/*
 * Lists the dialogs a screen can show: none, a legal-age prompt carrying cart data and the
 * required age, or cancellation success.
 */
package io.renvanor.customer.common.ui

import io.renvanor.customer.common.cart.domain.AgeRestriction
import io.renvanor.customer.common.cart.domain.model.CartValidationData

sealed interface DialogState {
    object Hidden : DialogState
    data class LegalAgeDialogState(
        val cartValidationData: CartValidationData,
        val messageType: AgeRestriction
    ) : DialogState

    object CancellationSuccess : DialogState
}
