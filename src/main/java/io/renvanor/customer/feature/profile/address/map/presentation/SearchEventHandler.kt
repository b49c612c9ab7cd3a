package io.renvanor.customer.feature.profile.address.map.presentation

import io.renvanor.customer.common.address.presentation.LocationCheckResult

/**
 * Builds a callback that forwards each LocationCheckResult to onAction unchanged.
 */
internal fun searchEventHandler(
    onAction: (LocationCheckResult) -> Unit,
): (LocationCheckResult) -> Unit = {
    onAction(it)
}
