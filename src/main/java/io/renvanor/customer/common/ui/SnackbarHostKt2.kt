/*
 * Wraps screen content in a Scaffold that uses the caller's SnackbarHostState, so snackbars shown
 * through that state appear in JungleSnackbarHost. The action slot is used as the top bar. The two
 * variants differ only in the bottom padding they give the snackbar.
 */
package io.renvanor.customer.common.ui

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions

@Composable
fun SnackbarHost(
    snackbarHostState: SnackbarHostState,
    modifier: Modifier = Modifier,
    enable48Dp: Boolean = true,
    action: @Composable () -> Unit = {},
    content: @Composable () -> Unit,
) {
    Scaffold(
        modifier = modifier,
        scaffoldState = rememberScaffoldState(snackbarHostState = snackbarHostState),
        topBar = action,
        snackbarHost = { data ->
            // Without the flag the snackbar is lifted above the navigation bar
            val bottomPadding = if (enable48Dp) {
                // When the flag is set, the padding is only grid2 and ignores the navigation bar
                // inset.
                LocalJungleDimensions.current.grid2
            } else {
                val grid2 = LocalJungleDimensions.current.grid2
                val density = LocalDensity.current
                // getBottom returns pixels, so it is converted to dp before grid2 is added. For
                // example, a 48px inset at density 2 gives 24dp plus grid2.
                with(density) { WindowInsets.navigationBars.getBottom(density).toDp() } + grid2
            }
            JungleSnackbarHost(data, bottomPadding)
        },
        content = { content() },
    )
}

@Composable
fun SnackbarHostWithOffset(
    snackbarHostState: SnackbarHostState,
    modifier: Modifier = Modifier,
    offset: Float = 0f,
    action: @Composable () -> Unit = {},
    content: @Composable () -> Unit,
) {
    // The padding here always includes the navigation bar inset and grid2, plus offset read as dp.
    // For example, an offset of 16f adds 16dp, and a negative offset lowers the snackbar.
    Scaffold(
        modifier = modifier,
        scaffoldState = rememberScaffoldState(snackbarHostState = snackbarHostState),
        topBar = action,
        snackbarHost = { data ->
            val grid2 = LocalJungleDimensions.current.grid2
            val density = LocalDensity.current
            JungleSnackbarHost(
                data,
                with(density) { WindowInsets.navigationBars.getBottom(density).toDp() } + grid2 + offset.dp,
            )
        },
        content = { content() },
    )
}

/** The screen container under the name the profile screen calls it by: [SnackbarHost] with its defaults. */
@Composable
fun SnackbarHostContainer(snackbarHostState: SnackbarHostState, content: @Composable () -> Unit) =
    SnackbarHost(snackbarHostState, content = content)
