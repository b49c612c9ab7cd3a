/*
 * Stores changed and default masks, a modifier and a click callback, and forwards them all to one
 * call on invoke.
 */
package io.renvanor.customer.uicore.component

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

internal class ClickableLambda(
	private val changed: Int,
	private val default: Int,
	private val modifier: Modifier,
	private val onClick: () -> Unit,
) : Function2<Composer, Int, Unit> {
	override fun invoke(composer: Composer, changedArg: Int) {
		// The lowest changed bit is set on each forward; changedArg is not used.
		kotlin.jvm.internal.k.e(changed or 0b0001, default, composer, modifier, onClick)
	}

}
