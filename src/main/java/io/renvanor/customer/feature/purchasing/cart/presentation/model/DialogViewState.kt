/*
 * Models the legal-age dialog: one confirmation state carrying validation data and a message type,
 * plus two dataless outcomes, dismissed and rejected.
 */
package io.renvanor.customer.feature.purchasing.cart.presentation.model

import io.renvanor.customer.common.cart.domain.AgeRestriction
import io.renvanor.customer.common.cart.domain.model.CartValidationData

sealed class DialogViewState {
    object LegalAgeDismissed : DialogViewState()

    data class LegalAgeConfirmation(
        val cartValidationData: CartValidationData,
        val messageType: AgeRestriction,
    ) : DialogViewState()

    object LegalAgeRejected : DialogViewState()
}
