package io.renvanor.customer.common.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions

/**
 * A screen's scaffold: [topBar] above [content], and the snackbars of [snackbarHostState] shown
 * in JungleSnackbarHost at the bottom. [content] gets the padding the top bar takes.
 */
@Composable
fun AppScaffold(
    snackbarHostState: SnackbarHostState,
    modifier: Modifier = Modifier,
    topBar: @Composable () -> Unit = {},
    content: @Composable (PaddingValues) -> Unit
) {
    Scaffold(
        modifier = modifier,
        scaffoldState = rememberScaffoldState(snackbarHostState = snackbarHostState),
        topBar = topBar,
        snackbarHost = { JungleSnackbarHost(it, LocalJungleDimensions.current.grid2) },
        content = content
    )
}
