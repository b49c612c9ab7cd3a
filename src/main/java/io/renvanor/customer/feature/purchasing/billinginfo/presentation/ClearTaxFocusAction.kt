/*
 * Used as the tax number field's Done action. It ignores its scope argument and clears focus
 * through the stored FocusManager.
 */
package io.renvanor.customer.feature.purchasing.billinginfo.presentation

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager

internal class ClearTaxFocusAction(private val focusState: FocusManager) : (KeyboardActionScope) -> Unit {
    override operator fun invoke(state: KeyboardActionScope) {
        focusState.clearFocus()
    }
}
