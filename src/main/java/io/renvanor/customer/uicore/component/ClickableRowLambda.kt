/*
 * Keeps the arguments of one ClickableRow call and replays it with them on invoke, ignoring the
 * changedArg it receives.
 */
package io.renvanor.customer.uicore.component

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

internal class ClickableRowLambda(
	private val changed: Int,
	private val default: Int,
	private val modifier: Modifier,
	private val onClick: () -> Unit,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changedArg: Int) {
        // Each replay sets the lowest bit of the stored changed mask.
        ClickableRow(changed or 0b0001, default, composer, modifier, onClick)
    }

}
