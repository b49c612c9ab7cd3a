/*
 * Full booster progress state; BoosterStateFlow exposes only part of it and treats an
 * uninitialized state as idle.
 */
package io.renvanor.customer.feature.booster.domain

/**
 * The two indexes and hasShownLastStep are not copied into BoosterState.Success.
 */
data class BoosterInternalState(
        val text: Pair<String, List<String>> = Pair("", listOf()),
        val progress: Float = 0.0f,
        val currentBoosterIndex: Int = 0,
        val currentStepIndex: Int = 0,
        val hasShownLastStep: Boolean = false,
        val shouldReset: Boolean = false,
        val shouldAnimate: Boolean = false,
        val isVisibleOnHome: Boolean = false,
        val isInitialized: Boolean = false,
        val productIds: List<String> = listOf()
)
