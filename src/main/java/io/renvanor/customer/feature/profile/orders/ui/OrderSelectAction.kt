/*
 * Wraps a selection callback and one order card as a no-argument action that reports that card's
 * id.
 */
package io.renvanor.customer.feature.profile.orders.ui

import io.renvanor.customer.uicore.component.OrderSummaryCardUiModel

class OrderSelectAction(private val onItemSelected: (id: String) -> Unit, private val item: OrderSummaryCardUiModel) : () -> Unit {
    override fun invoke() {
        onItemSelected(item.id)
    }
}
