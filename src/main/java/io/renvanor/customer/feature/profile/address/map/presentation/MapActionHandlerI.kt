package io.renvanor.customer.feature.profile.address.map.presentation

import io.renvanor.customer.common.address.presentation.AddressEvent2

/**
 * Every call sends AddressEvent2.SimpleEvent.Confirm, and the callback takes no argument.
 */
internal fun mapConfirmHandler(
    onAction: (AddressEvent2) -> Unit,
): () -> Unit = {
    onAction(AddressEvent2.SimpleEvent.Confirm)
}
