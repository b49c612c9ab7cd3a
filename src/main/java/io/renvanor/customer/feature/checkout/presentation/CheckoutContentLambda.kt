/*
 * Holds the arguments of one CheckoutContent call so Compose can invoke it again as a restart
 * lambda, forwarding every captured value along with the composer.
 */
package io.renvanor.customer.feature.checkout.presentation

import androidx.compose.foundation.e3
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.jvm.functions.Function2

class CheckoutContentLambda(
    private val modifier: Modifier,
    private val scrollState: e3,
    private val state: CheckoutState,
    private val viewModel: CheckoutViewModel,
    private val onEvent: ((CheckoutEvent) -> Unit),
    private val onClose: (() -> (Unit)),
    private val onTextChange: ((String) -> (Unit)),
    private val changed: Int,
    private val defaultBits: Int
) :
    Function2<Composer, Int, Unit> {
    /**
     * The composer passed in is used, but the change flags come from the captured value, so a
     * captured 0x30 is passed as 0x31, and defaultBits go through unchanged.
     */
    override fun invoke(
        composer: Composer,
        invocationChanged: Int
    ) {
        // Restarts CheckoutContent with the captured arguments and the force bit set
        CheckoutScreenKt.CheckoutContent(
            modifier = modifier,
            scrollState = scrollState,
            state = state,
            viewModel = viewModel,
            onEvent = onEvent,
            onClose = onClose,
            onTextChange = onTextChange,
            composer,
            changed or 0x00000001,
            defaultBits
        )
    }
}
