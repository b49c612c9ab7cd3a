/*
 * Captures a modifier, a Success state and a retry callback, so that OpeningHoursContent can be
 * called later as a plain (Composer, Int) function.
 */
package io.renvanor.customer.feature.openinghours.presentation

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class OpeningHoursScreenLambda(
    private val modifier: Modifier,
    private val state: OpeningHoursUiState.Success,
    private val onRetry: () -> Unit,
    private val flag: Int,
    private val flag2: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * The incoming changed value, flag and flag2 are ignored.
     */
    override fun invoke(composer: Composer, changed: Int) {
        OpeningHoursContent(
            modifier,
            state,
            onRetry
        )
    }
}
