/*
 * Has the shape of a DisposableEffect body. Each run returns a new ListStateSaver for the same
 * cacheKey and listState, so the list's position is written to ActionCache.cache on disposal.
 */
package io.renvanor.customer.common.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

internal class ListStateSaverFactory(
    private val cacheKey: String,
    private val listState: LazyListState
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        return ListStateSaver(cacheKey, listState)
    }
}
