/*
 * Wraps a FocusManager as a plain click callback that clears focus.
 */
package io.renvanor.customer.feature.profile.editprofile

import androidx.compose.ui.focus.FocusManager

class ClearFocusAction(
    private val focusManager: FocusManager
) : () -> Unit {
    override fun invoke() {
        focusManager.clearFocus()
    }
}
