package io.renvanor.customer.feature.seeall.presentation

/**
 * Effects with no payload, each a single shared object.
 */
sealed class SeeAllSideEffect {
    object NavigateBack : SeeAllSideEffect()
    object ShowError : SeeAllSideEffect()
}
