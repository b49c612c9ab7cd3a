/*
 * Wraps a click callback so focus is cleared, without forcing, before the callback runs.
 */
package io.renvanor.customer.uicore.component

import androidx.compose.ui.focus.FocusManager

class ClearFocusThenClickLambda(private val focusManager: FocusManager, private val onClick: () -> Unit) :
	Function0<Unit> {
    override fun invoke() {
        focusManager.clearFocus(false)
        onClick()
    }

}
