/*
 * Draws the screen body inside the scaffold padding, based on the current OpeningHoursUiState.
 * Error shows an error screen with retry, Loading shows a divider, and Success shows the
 * opening-hours content. Each branch opens its own replaceable group, so a state switch replaces
 * the previous subtree.
 */
package io.renvanor.customer.feature.openinghours.presentation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

class OpeningHoursContentLambda(
    private val uiState: State<OpeningHoursUiState>,
    private val onRetry: () -> Unit,
    private val changed: Int,
    private val model: OpeningHoursViewModel,
) : Function3<PaddingValues, Composer, Int, Unit> {
    override fun invoke(padding: PaddingValues, composer: Composer, params: Int) {
        var params = params
        // When the caller set none of the 0xE bits, the lambda asks the composer directly: it adds
        // 0x4 if padding changed and 0x2 if it did not.
        if (params and 0xE == 0) {
            params = params or if (composer.changed(padding)) 0x4 else 0x2
        }
        // The body is skipped only when (params and 0x5B) equals 0x12 and the composer is
        // skipping. For example, params 0x12 with skipping true goes to skipToGroupEnd.
        if (params and 0x5B xor 0x12 != 0 || !composer.skipping) {
            when (val value = uiState.value) {
                is OpeningHoursUiState.Error -> {
                    composer.startReplaceableGroup(-1321926690)
                    // The retry action here comes from the view model through RetryLambda, not
                    // from the onRetry field.
                    ErrorScreen(RetryLambda(model))
                    composer.endReplaceableGroup()
                }
                OpeningHoursUiState.Loading -> {
                    composer.startReplaceableGroup(-1321926573)
                    Divider()
                    composer.endReplaceableGroup()
                }
                is OpeningHoursUiState.Success -> {
                    composer.startReplaceableGroup(-1321926938)
                    OpeningHoursContent(
                        Modifier.padding(padding),
                        value,
                        onRetry
                    )
                    composer.endReplaceableGroup()
                }
                else -> {
                    // Any other state gets an empty group.
                    composer.startReplaceableGroup(-1321926538)
                    composer.endReplaceableGroup()
                }
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
