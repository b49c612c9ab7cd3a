/*
 * UI-facing booster states: Success carries what to display, and Idle stands for a state that is
 * not yet initialized.
 */
package io.renvanor.customer.feature.booster.domain

sealed class BoosterState {
    data class Success(
            val text: Pair<String, List<String>> = Pair("", listOf()),
            val progress: Float = 0.0f,
            val shouldReset: Boolean = false,
            val shouldAnimate: Boolean = false,
            val isVisibleOnHome: Boolean = false,
            val productIds: List<String> = listOf()
    ) : BoosterState()

    object Idle : BoosterState()

    /**
     * BoosterStateFlow does not produce this; it emits only Success or Idle.
     */
    object Error : BoosterState()
}
