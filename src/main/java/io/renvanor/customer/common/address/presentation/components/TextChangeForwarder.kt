/*
 * Adapter that hands each TextFieldValue straight to onValueChange, unchanged and in the order
 * received.
 */
package io.renvanor.customer.common.address.presentation.components

import androidx.compose.ui.text.input.TextFieldValue

class TextChangeForwarder(val onValueChange: (TextFieldValue) -> Unit) : Function1<TextFieldValue, Unit> {
    override fun invoke(value: TextFieldValue) {
        onValueChange(value);
    }
}
