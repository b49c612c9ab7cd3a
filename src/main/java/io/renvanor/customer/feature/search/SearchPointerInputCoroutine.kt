package io.renvanor.customer.feature.search

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.platform.a
import androidx.compose.ui.platform.k2

/**
 * Each tap calls a() on focusManager; when focusManager is null, taps are detected but do nothing.
 */
internal suspend fun SearchPointerInputCoroutine(pointerInputScope: PointerInputScope, focusManager: k2?) {
    pointerInputScope.detectTapGestures(onTap = { focusManager?.a() })
}
