package io.renvanor.customer.feature.profile.address.map.presentation

import io.renvanor.customer.common.address.presentation.AddressEvent2

/**
 * Builds a no-argument callback that sends AddressEvent2.OnLoad to onAction each time.
 */
internal fun mapOnLoadHandler(
    onAction: (AddressEvent2) -> Unit,
): () -> Unit = {
    onAction(AddressEvent2.OnLoad)
}
