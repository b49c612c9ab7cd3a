package io.renvanor.customer.common.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember

/**
 * A grid state that starts at the position last stored under [key] in [ActionCache] and stores
 * its position there again when it leaves the composition.
 */
@Composable
fun rememberLazyGridStateForKey(key: String): LazyGridState {
    val gridState = remember(key, GridStateFactory(0, 0, key))
    DisposableEffect(key, effect = GridStateEffect(key, gridState))
    return gridState
}

/**
 * A list state that starts at the position last stored under [key] in [ActionCache] and stores
 * its position there again when it leaves the composition.
 */
@Composable
fun rememberLazyListStateForKey(key: String): LazyListState {
    val listState = remember(key, ListStateProvider(0, 0, key))
    DisposableEffect(key, effect = ListStateSaverFactory(key, listState))
    return listState
}
