/*
 * Captures a composable's modifier, click handler, content lambda and two Int flag words so
 * Compose can replay the call later with the Composer it supplies; the default flags and arguments
 * are passed through as stored.
 */
package io.renvanor.customer.common.address.presentation.components

import androidx.compose.foundation.layout.g1
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

// Restart lambda: re-invokes the composable with the same arguments and the forced-recompose bit set.
class AddressComponentLambda(
    val modifier: Modifier,
    val onClick: Function0<Unit>,
    val content: Function3<g1, Composer, Int, Unit>,
    val changed: Int,
    val default: Int
) : Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, i: Int) {
        androidx.appcompat.g.a(
            this.changed or 0x1,
            this.default,
            composer,
            this.modifier,
            this.onClick,
            this.content
        )
    }
}
