package io.renvanor.customer.common.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * A scaffold whose snackbars show on [snackbarState], each through [StyledSnackbar] (a message that
 * names a SnackbarEvent's class shows that event's text), with [content] below [topBar].
 */
@Composable
fun showSnackbarHost(
    snackbarState: SnackbarHostState,
    modifier: Modifier = Modifier,
    topBar: @Composable () -> Unit = {},
    content: @Composable () -> Unit,
) = Scaffold(modifier = modifier, topBar = topBar, snackbarHost = {
    SnackbarHost(snackbarState) { StyledSnackbar(it.message, { it.dismiss() }, 0f) }
}) { padding ->
    Box(Modifier.padding(padding)) { content() }
}
