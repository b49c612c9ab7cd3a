/*
 * Turns a list index into the selector's result for that bank; NullReturningLambda always yields
 * null.
 */
package io.renvanor.customer.feature.checkout.presentation.component

import io.renvanor.customer.feature.checkout.presentation.BankViewState

class IndexedItemSelector(
    private val items: List<BankViewState>,
    private val selector: NullReturningLambda,
) : (Int) -> Any? {

    override fun invoke(index: Int) = selector(items[index])
}
