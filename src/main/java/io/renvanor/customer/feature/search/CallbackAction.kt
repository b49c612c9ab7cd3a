/*
 * Invoking it hides the soft keyboard, if a controller is given, and then runs the wrapped
 * callback.
 */
package io.renvanor.customer.feature.search

import androidx.compose.ui.platform.SoftwareKeyboardController

public class CallbackAction(
    private val keyboardController: SoftwareKeyboardController?,
    private val callback: () -> Unit
) : () -> Unit {
    override fun invoke() {
        keyboardController?.hide()
        callback()
    }
}
