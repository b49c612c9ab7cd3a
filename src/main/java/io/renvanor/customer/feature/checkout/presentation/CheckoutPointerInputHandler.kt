package io.renvanor.customer.feature.checkout.presentation

import androidx.compose.foundation.gestures.f1
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.PointerInputScope

// A tap anywhere on the content drops the current focus
private suspend fun PointerInputScope.checkoutPointerInputHandler(focusManager: FocusManager) = f1.c(this, null) {
    // Passing false lets the focused element decline to give up focus.
    focusManager.clearFocus(false)
}
