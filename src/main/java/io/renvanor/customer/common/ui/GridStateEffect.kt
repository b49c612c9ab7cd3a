/*
 * Adapts a key and a grid state into a DisposableEffect body. The body passes both to
 * ScrollStatePersister and returns that call's result as the effect's disposal.
 */
package io.renvanor.customer.common.ui

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

class GridStateEffect(
  private val key: String,
  private val gridState: LazyGridState,
) : (DisposableEffectScope) -> DisposableEffectResult by { ScrollStatePersister(key, gridState) }
