/*
 * Holds one bank and the click callback, so calling it with no arguments reports that bank.
 */
package io.renvanor.customer.feature.checkout.presentation.component

import io.renvanor.customer.feature.checkout.presentation.BankViewState

class ItemClickAction(
    private val onItemClick: (BankViewState) -> Unit,
    private val item: BankViewState,
) : () -> Unit {

    override fun invoke() {
        onItemClick(item)
    }
}
