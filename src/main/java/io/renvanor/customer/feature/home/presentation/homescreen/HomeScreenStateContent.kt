/*
 * Picks what the home screen shows from the UI state. ScreenState renders the content, passing the
 * callbacks through and routing events to viewModel.onEvent. Idle and Hidden show an error dialog.
 */
package io.renvanor.customer.feature.home.presentation.homescreen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import io.renvanor.customer.common.ui.ErrorDialog
import io.renvanor.customer.core.error.ErrorType

@Composable
@Suppress("LongParameterList")
internal fun HomeScreenStateContent(
    state: State<HomeScreenUiState>,
    onQueryChange: (String) -> Unit,
    onItemSelected: (id: String) -> Unit,
    onProductClick: (id: String, name: String) -> Unit,
    onAddToCart: (id: String, name: String) -> Unit,
    retry: () -> Unit,
    onSwipeToRefresh: () -> Unit,
    onLogin: () -> Unit,
    onSignUp: () -> Unit,
    viewModel: HomeScreenViewModel
) {
    // Reading state.value here makes this recompose on each state change; any other state renders
    // nothing.
    when (val value = state.value) {
        is HomeScreenUiState.ScreenState -> HomeScreenContent(
            state = value,
            onQueryChange = onQueryChange,
            onItemSelected = onItemSelected,
            onProductClick = onProductClick,
            onAddToCart = onAddToCart,
            retry = retry,
            onSwipeToRefresh = onSwipeToRefresh,
            onLogin = onLogin,
            onSignUp = onSignUp,
            onEvent = viewModel::onEvent
        )

        // Idle shows an unknown-error dialog and Hidden shows a network-error dialog. Both retry
        // by fetching the cart again, not by reloading the screen.
        HomeScreenUiState.Idle -> ErrorDialog(errorType = ErrorType.UnknownError) {
            viewModel.retryFetchCart()
        }

        HomeScreenUiState.Hidden -> ErrorDialog(errorType = ErrorType.NetworkError) {
            viewModel.retryFetchCart()
        }

        else -> {}
    }
}
