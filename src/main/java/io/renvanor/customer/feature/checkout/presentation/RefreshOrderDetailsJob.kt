/*
 * Callback that launches a coroutine in the given scope to call the host's k, and returns without
 * waiting for it.
 */
package io.renvanor.customer.feature.checkout.presentation

import androidx.compose.material.z4
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class RefreshOrderDetailsJob(private val host: z4, private val scope: CoroutineScope) : () -> Unit {
    override operator fun invoke() {
        scope.launch {
            host.k()
        }
    }
}
