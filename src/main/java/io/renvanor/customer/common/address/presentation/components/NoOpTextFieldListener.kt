/*
 * Text change listener that discards every edit, used here for the read-only fields.
 */
package io.renvanor.customer.common.address.presentation.components

import androidx.compose.ui.text.input.TextFieldValue

object NoOpTextFieldListener : (TextFieldValue) -> Unit {
    override fun invoke(value: TextFieldValue) {}
}
