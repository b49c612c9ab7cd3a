package io.renvanor.customer.feature.profile.address.map.presentation

import io.renvanor.customer.common.address.presentation.AddressEvent2

/**
 * Builds a no-argument callback that sends AddressEvent2.OnClear to onAction on each call.
 */
internal fun mapRetryHandler(
    onAction: (AddressEvent2) -> Unit,
): () -> Unit = {
    onAction(AddressEvent2.OnClear)
}
