/*
 * Keyboard action that ignores its scope argument and clears focus through the FocusManager it was
 * given.
 */
package io.renvanor.customer.feature.purchasing.billinginfo.presentation

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager

internal class ClearAddressFocusAction(private val focusState: FocusManager) : (KeyboardActionScope) -> Unit {
    override operator fun invoke(state: KeyboardActionScope) {
        focusState.clearFocus()
    }
}
