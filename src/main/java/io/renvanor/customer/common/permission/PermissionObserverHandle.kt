package io.renvanor.customer.common.permission

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Removes [observer] from the lifecycle of [lifecycleOwner] when the effect is disposed.
 */
internal class PermissionObserverHandle(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {
    /**
     * Without this, the lifecycle keeps the observer, which keeps writing to the permission state.
     */
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
