package io.renvanor.customer.feature.profile.address.map.presentation

import io.renvanor.customer.common.address.presentation.AddressEvent2

/**
 * Builds a no-argument callback that forwards AddressEvent2.SimpleEvent.Dismiss to onAction on
 * each call.
 */
internal fun mapDismissHandler(
    onAction: (AddressEvent2) -> Unit,
): () -> Unit = {
    onAction(AddressEvent2.SimpleEvent.Dismiss)
}
