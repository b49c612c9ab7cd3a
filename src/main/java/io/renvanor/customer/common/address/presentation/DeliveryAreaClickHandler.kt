/*
 * Handles a tap on a delivery area by reporting the chosen area and then closing the list.
 */
package io.renvanor.customer.common.address.presentation

import io.renvanor.customer.common.address.domain.model.DeliveryArea

class DeliveryAreaClickHandler(
    val onDismiss: () -> Unit,
    val onAddressSelected: (DeliveryArea) -> Unit
) : (DeliveryArea) -> Unit {

    override fun invoke(deliveryAreaClicked: DeliveryArea) {
        // The selection is reported before dismissal, so onAddressSelected runs while the list is
        // still shown.
        onAddressSelected(deliveryAreaClicked)
        onDismiss()
    }
}
