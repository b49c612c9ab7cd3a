/*
 * Composable content that passes a modifier and a toggle click handler to j.t. The handler flips
 * the shared expanded state, and the same handler instance is kept across recompositions until the
 * state object changes.
 */
package io.renvanor.customer.feature.postorder.presentation

import androidx.compose.foundation.layout.u1
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

internal class ToggleButtonContent(
    private val expanded: MutableState<Boolean>,
) : Function2<Composer, Int, Unit> {

    override fun invoke(
        composer: Composer,
        flag: Int,
    ) {
        // Skips when the inputs are unchanged and the composer allows skipping
        if (flag and 0xb != 0b10 || !composer.skipping) {
            val modifier = androidx.activity.p.M0(u1.h(Modifier, 1F))
            // Remembers the toggle action, keyed on the expanded state
            composer.startReplaceableGroup(1157296644)
            val changed = composer.changed(expanded)
            var onClick = composer.rememberedValue()
            // A new handler is built only on first composition, when nothing is remembered yet, or
            // when changed reports that expanded differs from last time. Otherwise the stored
            // handler is reused.
            if (changed || onClick == Composer.Empty) {
                onClick = ToggleStateAction(expanded)
                composer.updateRememberedValue(onClick)
            }
            // Must pair with the start call above so that the composer's group structure stays
            // balanced.
            composer.endReplaceableGroup()
            @Suppress("UNCHECKED_CAST")
            androidx.collection.j.t(0, 0, composer, modifier, onClick as () -> Unit)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
