package io.renvanor.customer.feature.search

import androidx.compose.ui.platform.a
import androidx.compose.ui.platform.k2

public class CallbackAction(
    private val keyboardController: k2?,
    private val callback: () -> Unit
) : () -> Unit {
    /**
     * The callback runs even when the controller is null.
     */
    override fun invoke() {
        keyboardController?.a()
        callback()
    }
}
