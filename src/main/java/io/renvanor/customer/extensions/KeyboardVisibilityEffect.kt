/*
 * Serves as a DisposableEffect body: it registers a KeyboardVisibilityListener on the view's tree
 * observer, where the listener rewrites keyboardState on each global layout, and returns a result
 * that removes that listener on disposal.
 */
package io.renvanor.customer.extensions

import android.view.View
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState

class KeyboardVisibilityEffect (
  private val view: View,
  private val keyboardState: MutableState<Boolean>
) : (DisposableEffectScope) -> DisposableEffectResult {

  override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
    val listener = KeyboardVisibilityListener(
      view = view,
      keyboardState = keyboardState
    )
    view.viewTreeObserver.addOnGlobalLayoutListener(listener)
    // The same listener instance is passed on so that dispose removes exactly the one added above.
    return KeyboardVisibilityDisposable(
       view = view,
       listener = listener
    )

  }

}
