/*
 * On dispose, writes the list's first visible item index and its scroll offset into
 * ActionCache.cache under cacheKey. This is the pair ListStateProvider reads back.
 */
package io.renvanor.customer.common.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.DisposableEffectResult

internal class ListStateSaver(
    private val cacheKey: String,
    private val listState: LazyListState
) : DisposableEffectResult {
    override fun dispose() {
        ActionCache.cache[cacheKey] = listState.firstVisibleItemIndex to listState.firstVisibleItemScrollOffset
    }
}
