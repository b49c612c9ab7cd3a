/*
 * Wraps one delivery area and its callback, so invoking this object as a no-argument function
 * reports that area.
 */
package io.renvanor.customer.common.address.presentation

import io.renvanor.customer.common.address.domain.model.DeliveryArea

internal class AddressSelectAction(
    val onSelect: (DeliveryArea) -> Unit,
    val address: DeliveryArea,
) : () -> Unit {
    override fun invoke() {
        onSelect(this@AddressSelectAction.address)
    }
}
