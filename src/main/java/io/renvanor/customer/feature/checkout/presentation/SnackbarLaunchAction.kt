/*
 * On each invocation, launches a new coroutine in the given scope whose body is
 * OrderLocationPollingJob built from the host state and null.
 */
package io.renvanor.customer.feature.checkout.presentation

import androidx.compose.material.z4
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SnackbarLaunchAction(
    private val hostState: z4,
    private val scope: CoroutineScope,
) : () -> Unit {
    override fun invoke() {
        scope.launch(block = OrderLocationPollingJob(hostState, null))
    }
}
