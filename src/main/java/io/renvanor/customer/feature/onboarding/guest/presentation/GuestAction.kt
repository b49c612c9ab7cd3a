/*
 * Models the guest screen's user actions as a closed set: back, continue, and a delivery-area
 * change.
 */
package io.renvanor.customer.feature.onboarding.guest.presentation

import io.renvanor.customer.common.address.domain.model.DeliveryArea

sealed class GuestAction {
    object BackClick : GuestAction()
    object ContinueClick : GuestAction()
    /**
     * The area may be null.
     */
    data class OnDeliveryAreasChange(
        val deliveryArea: DeliveryArea?
    ) : GuestAction()
}

/** The guest screen's name for [GuestAction]. */
typealias GuestMapAction = GuestAction
