/*
 * Creates the LazyListState a list opens with. It uses the index and offset pair saved under
 * cacheKey in ActionCache.cache, and falls back to initialIndex and initialOffset when that key
 * has no entry.
 */
package io.renvanor.customer.common.ui

import androidx.compose.foundation.lazy.LazyListState

internal class ListStateProvider(
    private val initialIndex: Int,
    private val initialOffset: Int,
    private val cacheKey: String
) : () -> LazyListState {
    override fun invoke(): LazyListState {
        var position = initialIndex to initialOffset
        val cached = ActionCache.cache[cacheKey]
        if (cached != null) {
            position = cached
        }
        val state = LazyListState(position.first, position.second)
        return state
    }
}
