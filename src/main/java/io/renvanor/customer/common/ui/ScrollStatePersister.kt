/*
 * When Compose forgets this remembered object, it stores the grid's first visible item index and
 * scroll offset under key in cache.
 */
package io.renvanor.customer.common.ui

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.RememberObserver

class ScrollStatePersister(val key: String, val gridState: LazyGridState) : RememberObserver {

    override fun onAbandoned() {
    }

    override fun onForgotten() {
        cache += key to (gridState.firstVisibleItemIndex to gridState.firstVisibleItemScrollOffset)
    }

    override fun onRemembered() {}
}
