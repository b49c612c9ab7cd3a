/*
 * Compose effect result that, when disposed, removes the given global layout listener from the
 * view's ViewTreeObserver, which stops its layout callbacks.
 */
package io.renvanor.customer.extensions

import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.runtime.DisposableEffectResult

class KeyboardVisibilityDisposable(
  private val view: View,
  private val listener: ViewTreeObserver.OnGlobalLayoutListener
) : DisposableEffectResult {

  override fun dispose() {
    view.viewTreeObserver.removeOnGlobalLayoutListener(listener)
  }

}
