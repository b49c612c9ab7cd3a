/*
 * Either Idle, holding nothing, or Content carrying a list of delivery areas, which may itself be
 * empty.
 */
package io.renvanor.customer.common.address.presentation.model

import io.renvanor.customer.common.address.domain.model.DeliveryArea

sealed class DeliveryAreaState {
    object Idle : DeliveryAreaState()
    data class Content(val deliveryAreas : List<DeliveryArea>) : DeliveryAreaState()
}
