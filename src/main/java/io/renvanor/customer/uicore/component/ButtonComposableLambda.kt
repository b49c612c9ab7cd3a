package io.renvanor.customer.uicore.component

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * Calls [ActionButton] again with the captured arguments when its scope is recomposed.
 */
internal class ButtonComposableLambda(
	private val changed: Int,
	private val default: Int,
	private val modifier: Modifier,
	private val text: String,
	private val onClick: () -> Unit,
	private val enabled: Boolean,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changedArg: Int) {
        // The lowest bit is always set on the captured flags. changedArg is ignored, so every
        // replay uses the first call's flags.
        ActionButton(changed or 0b0001, default, composer, modifier, text, onClick, enabled)
    }

}
