/*
 * Removes a lifecycle observer from its owner when Compose disposes the effect that registered it.
 */
package io.renvanor.common.extensions

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

class LifecycleDisposable(
    private val lifecycleOwner: LifecycleOwner,
    observer: LifecycleEventDispatcher,
) : DisposableEffectResult {
  /**
   * Removal needs the same observer instance that was added to the lifecycle.
   */
  private val observer: LifecycleObserver = observer

  override fun dispose() {
    lifecycleOwner.lifecycle.removeObserver(observer)
  }
}
