/*
 * Click action that runs onClick first and only afterwards calls c on focusManager.
 */
package io.renvanor.customer.common.address.presentation.components

import androidx.compose.ui.focus.x

class FocusClearAction2(val onClick: () -> Unit, val focusManager: x) : Function0<Unit>  {
    override fun invoke() {
        onClick();
        focusManager.c();
    }
}
