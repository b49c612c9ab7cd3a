/*
 * Invokes ConfirmRecompose with a stored changed value, forcing its lowest bit on.
 */
package io.renvanor.customer.uicore.component

import androidx.compose.runtime.Composer

class RecomposeLambda(
    val changed: Int,
) : Function2<Composer, Int, Unit> {
    override operator fun invoke(
        composer: Composer,
        unusedChanged: Int,
    ) {
        ConfirmRecompose(composer, changed or 1)
    }
}
