/*
 * Keyboard-action callback that removes focus from whichever field currently holds it.
 */
package io.renvanor.customer.common.address.presentation.components

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager

class ClearFocusOnDone(private val focusManager: FocusManager) : (KeyboardActionScope) -> Unit {
    override fun invoke(it: KeyboardActionScope) {
        // Non-forced, so a component that has captured focus keeps it.
        focusManager.clearFocus(false)
    }
}
