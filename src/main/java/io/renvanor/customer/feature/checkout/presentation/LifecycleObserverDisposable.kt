/*
 * Acts as a DisposableEffect result that detaches the cart observer from the owner's lifecycle on
 * dispose, which ends its Start and Stop calls.
 */
package io.renvanor.customer.feature.checkout.presentation

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleOwner

internal class LifecycleObserverDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: CartLifecycleObserver,
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
