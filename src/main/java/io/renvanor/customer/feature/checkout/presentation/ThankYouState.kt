/*
 * Holds thank-you screen state; the challenge badge is null unless one is supplied.
 */
package io.renvanor.customer.feature.checkout.presentation

import io.renvanor.customer.feature.newchallenge.presentation.components.ChallengeOrderBadge

data class ThankYouState(
    val challengeBadgeUiState: ChallengeOrderBadge? = null,
)
