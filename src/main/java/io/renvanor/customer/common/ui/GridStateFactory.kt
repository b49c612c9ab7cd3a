/*
 * Creates a LazyGridState whose first visible item index and scroll offset come from
 * ActionCache.cache[key]. When that key has no entry, defaultColumns and defaultRows are used
 * instead.
 */
package io.renvanor.customer.common.ui

import androidx.compose.foundation.lazy.grid.LazyGridState

class GridStateFactory(
    private val defaultColumns: Int,
    private val defaultRows: Int,
    private val key: String,
) : () -> LazyGridState by {
  val (columns, rows) = ActionCache.cache[key] ?: Pair(defaultColumns, defaultRows)
  LazyGridState(columns, rows)
}
