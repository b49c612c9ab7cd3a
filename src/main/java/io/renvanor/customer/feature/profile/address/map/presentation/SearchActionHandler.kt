package io.renvanor.customer.feature.profile.address.map.presentation

import io.renvanor.customer.common.address.presentation.LocationCheckResult

/**
 * Builds a no-argument callback that reports LocationCheckUnavailable, a LocationCheckFailure, to
 * onAction on every call.
 */
internal fun searchActionHandler(
    onAction: (LocationCheckResult) -> Unit,
): () -> Unit = {
    onAction(LocationCheckResult.LocationCheckFailure.LocationCheckUnavailable)
}
