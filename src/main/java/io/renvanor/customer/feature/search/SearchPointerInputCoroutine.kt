package io.renvanor.customer.feature.search

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.platform.SoftwareKeyboardController

/**
 * Each tap calls hide() on focusManager; when focusManager is null, taps are detected but do nothing.
 */
internal suspend fun SearchPointerInputCoroutine(pointerInputScope: PointerInputScope, focusManager: SoftwareKeyboardController?) {
    pointerInputScope.detectTapGestures(onTap = { focusManager?.hide() })
}
