/*
 * Turns a list index into the issuer of the bank there; out-of-range indices throw.
 */
package io.renvanor.customer.feature.checkout.presentation.component

import io.renvanor.customer.feature.checkout.presentation.BankViewState

class IndexedItemMapper(
    private val items: List<BankViewState>,
    private val mapper: CheckoutItemValueGetter,
) : (Int) -> Any? {

    override fun invoke(index: Int) = mapper(items[index])
}
