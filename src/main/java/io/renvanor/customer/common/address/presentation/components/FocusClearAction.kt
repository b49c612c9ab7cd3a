/*
 * Click action that runs the given callback, then requests focus back for the field tied to the
 * requester.
 */
package io.renvanor.customer.common.address.presentation.components

import androidx.compose.ui.focus.FocusRequester

class FocusClearAction(
    val onClick: () -> Unit,
    val focusRequester: FocusRequester
) : () -> Unit {
    override fun invoke() {
        onClick()
        focusRequester.requestFocus()
    }
}
