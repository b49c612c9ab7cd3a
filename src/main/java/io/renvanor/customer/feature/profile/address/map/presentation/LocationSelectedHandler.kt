package io.renvanor.customer.feature.profile.address.map.presentation

import io.renvanor.customer.common.address.presentation.AddressEvent2
import io.renvanor.customer.customerrepository.domain.model.Coordinates

/**
 * Wraps each selected Coordinates value in OnMarkerMoved before forwarding it.
 */
internal fun locationSelectedHandler(
    onAction: (AddressEvent2) -> Unit,
): (Coordinates) -> Unit = {
    onAction(AddressEvent2.OnMarkerMoved(it))
}
