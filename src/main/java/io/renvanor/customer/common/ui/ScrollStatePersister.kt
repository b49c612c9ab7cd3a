/*
 * When Compose forgets this remembered object, it stores the grid's first visible item index and
 * scroll offset under key in cache.
 */
package io.renvanor.customer.common.ui

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.RememberObserver

class ScrollStatePersister(val key: String, val gridState: LazyGridState) : RememberObserver, DisposableEffectResult {

    override fun onAbandoned() {
    }

    override fun onForgotten() {
        ActionCache.cache += key to (gridState.firstVisibleItemIndex to gridState.firstVisibleItemScrollOffset)
    }

    override fun onRemembered() {}

    /** As a DisposableEffect result, leaving the composition stores the position the same way. */
    override fun dispose() = onForgotten()
}
