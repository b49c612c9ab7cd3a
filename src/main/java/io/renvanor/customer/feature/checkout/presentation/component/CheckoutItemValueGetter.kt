/*
 * Function object returning a bank's issuer; IndexedItemMapper applies it per list index.
 */
package io.renvanor.customer.feature.checkout.presentation.component

import io.renvanor.customer.feature.checkout.presentation.BankViewState

object CheckoutItemValueGetter : (BankViewState) -> Any? {

    override fun invoke(it: BankViewState) = it.issuer
}
