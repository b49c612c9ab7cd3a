package io.renvanor.customer.extensions

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.runtime.MutableState

class KeyboardVisibilityListener(
  private val view: View,
  private val keyboardState: MutableState<Boolean>
) : ViewTreeObserver.OnGlobalLayoutListener {

  override fun onGlobalLayout() {
    // bottom is the lowest visible pixel of the window. For example, root height 2000 and bottom
    // 1600 give 400 > 300, so the keyboard counts as shown.
    Rect().run {
      view.getWindowVisibleDisplayFrame(this)
      view.rootView.height.let {
        // The keyboard counts as shown when it hides more than 15% of the root view.
        keyboardState.value = it - bottom > it * 0.15
      }
    }
  }

}
