package io.renvanor.customer.feature.booster.view

/**
 * Defaults describe a hidden, unanimated booster with empty text and zero progress.
 */
data class BoosterState(
    val isVisible: Boolean = false,
    val text: Pair<String, List<String>> = "" to emptyList(),
    val progress: Float = 0f,
    val isAnimated: Boolean = false,
)

/** The cart view model's name for the booster banner's state. */
typealias BoosterUiModel = BoosterState
