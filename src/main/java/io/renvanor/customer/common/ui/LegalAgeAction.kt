/*
 * Results of the legal-age dialog: confirming carries the cart data back, dismissing carries
 * nothing.
 */
package io.renvanor.customer.common.ui

import io.renvanor.customer.common.cart.domain.model.CartValidationData

sealed interface LegalAgeAction {
    data class ConfirmLegalAge(val cartValidationData: CartValidationData) : LegalAgeAction
    object DismissLegalAge : LegalAgeAction
}
