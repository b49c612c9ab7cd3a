/*
 * A save outcome is either Success, carrying a DeliveryInstructionsModel, or Empty, which carries
 * no error detail.
 */
package io.renvanor.customer.feature.purchasing.checkout.data

import io.renvanor.customer.feature.checkout.domain.DeliveryInstructionsModel

sealed class DeliveryInstructionsResult {
    data class Success(
        val deliveryInstructions: DeliveryInstructionsModel
    ) : DeliveryInstructionsResult()
    object Empty : DeliveryInstructionsResult()
}
