/*
 * Keeps changed and default masks and a modifier, and on invoke replays ButtonColors with them.
 */
package io.renvanor.customer.uicore.component

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

internal class ModifierOnlyLambda(
	private val changed: Int,
	private val default: Int,
	private val modifier: Modifier,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changedArg: Int) {
        // The lowest stored changed bit is set on each replay, and changedArg goes unused.
        ButtonColors(changed or 0b0001, default, composer, modifier)
    }

}
