/*
 * Zero-argument callback that launches a separate coroutine in the given scope on each call, so it
 * returns before that work finishes and repeated calls are not merged.
 */
package io.renvanor.customer.feature.onboarding.welcome.presentation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchSnackbarAction(
    private val snackbarHostState: androidx.compose.material.n0,
    private val scope: CoroutineScope,
) : () -> Unit {
    override fun invoke() {
        // The work is a child of scope, so cancelling that scope cancels any launch still running.
        scope.launch {
            snackbarHostState.b.l()
        }
    }
}
