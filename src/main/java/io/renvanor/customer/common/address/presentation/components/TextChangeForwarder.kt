package io.renvanor.customer.common.address.presentation.components

import androidx.compose.ui.text.input.w

class TextChangeForwarder(val onValueChange: (w) -> Unit) : Function1<w, Unit> {
    override fun invoke(value: w) {
        // Passes every value on to onValueChange unchanged.
        onValueChange(value);
    }
}
