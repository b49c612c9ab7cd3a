/*
 * Info screen state; the defaults stand for nothing loaded yet.
 */
package io.renvanor.customer.feature.newchallenge.presentation

data class NewChallengeInfoViewState(
    val detailsLines: List<ChallengeDetailsLine> = emptyList(),
    val termsUrl: String? = null
)
