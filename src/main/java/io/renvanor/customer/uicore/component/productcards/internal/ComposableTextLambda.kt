/*
 * Stores the changed flags, an int value and a modifier, and replays them into a Composer-driven
 * call each time it is invoked.
 */
package io.renvanor.customer.uicore.component.productcards.internal

import androidx.compose.foundation.text.j2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

// Restarts the composable with the same arguments on recomposition.
class ComposableTextLambda(
    val changed: Int,
    val value: Int,
    val modifier: Modifier,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, default: Int): Unit {
        // The lowest bit is ORed into the stored flags, and the incoming default argument is
        // ignored.
        j2.b(changed or 0b0001, value, composer, modifier)
    }
}
