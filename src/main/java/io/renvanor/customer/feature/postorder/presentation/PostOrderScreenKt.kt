package io.renvanor.customer.feature.postorder.presentation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.spring
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import com.dravirel.getgoodys.R
import io.renvanor.customer.core.error.ErrorType
import io.renvanor.customer.feature.openinghours.presentation.ErrorScreen
import io.renvanor.customer.feature.postorder.presentation.components.ItemsSection
import io.renvanor.customer.feature.postorder.presentation.components.PostOrderAlertDialog
import io.renvanor.customer.feature.postorder.presentation.components.PostOrderItems
import io.renvanor.customer.feature.postorder.presentation.components.PostOrderTopBar
import io.renvanor.customer.feature.postorder.presentation.uistate.PostOrderOverlay
import io.renvanor.customer.feature.postorder.presentation.uistate.PostOrderUiContent
import io.renvanor.customer.feature.postorder.presentation.uistate.PostOrderUiState
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions
import kotlin.math.min

/**
 * Shows at most one overlay, chosen by state.overlay, and always draws the page under it. Every
 * dismiss sends an action to viewModel, so an overlay closes only when the state changes.
 */
@Composable
internal fun PostOrderStateContent(
    viewModel: PostOrderViewModel,
    state: PostOrderUiContent,
    orderId: String,
    headerExpandedState: MutableState<Boolean>,
) {
    when (val overlay = state.overlay) {
        PostOrderOverlay.CancelConfirmation -> {
            // Dismissing sends DismissOverlay; only confirming cancels the order.
            AlertDialog(
                onDismissRequest = { viewModel.onAction(PostOrderAction.DismissOverlay) },
                confirmButton = {
                    TextButton(onClick = { viewModel.onAction(PostOrderAction.CancelOrderConfirmed(orderId)) }) {
                        Text(text = stringResource(R.string.post_order_cancellation_accept_button))
                    }
                },
                title = { Text(text = stringResource(R.string.post_order_cancellation_verification_dialog_title)) },
            )
        }

        is PostOrderOverlay.Error -> {
            PostOrderAlertDialog(
                title = stringResource(R.string.post_order_title),
                content = stringResource(overlay.message.message),
                onDialogDismiss = { viewModel.onAction(PostOrderAction.OverlayClosed) },
            )
        }

        else -> Unit
    }

    PostOrderContent(
        headerExpandedState = headerExpandedState,
        state = state,
        onCancelOrder = { viewModel.onAction(PostOrderAction.CancelOrderClicked) },
    )
}

@Composable
internal fun PostOrderContent(
    headerExpandedState: MutableState<Boolean>,
    state: PostOrderUiContent,
    onCancelOrder: () -> Unit,
) {
    // Kept even while the header is expanded, because the header's graphicsLayer reads it.
    // Dropping verticalScroll while expanded leaves the value at its last position.
    val scrollState = rememberScrollState()
    // The page only scrolls while the header is collapsed
    Column(
        modifier =
            (if (headerExpandedState.value) Modifier else Modifier.verticalScroll(scrollState))
                .padding(
                    bottom = LocalJungleDimensions.current.grid2,
                ),
    ) {
        // The same orderStatusViewData later decides the cancel button. When it is null, both the
        // status and the button are absent.
        state.orderStatusViewData?.let {
            Column(
                modifier =
                    Modifier
                        .graphicsLayer {
                            // Fades the header out and moves it slower than the scroll
                            alpha = min(1f, 1 - scrollState.value / 600f)
                            translationY = scrollState.value * 0.3f
                        }.animateContentSize(spring(stiffness = 400f))
                        .padding(LocalJungleDimensions.current.grid2)
                        .clickable { headerExpandedState.value = !headerExpandedState.value },
            ) {
                it.content.statusTextRes?.let { res -> Text(text = stringResource(res)) }
                Text(text = stringResource(R.string.post_order_title_order_number) + " " + it.content.orderNumber)
                Text(text = it.content.deliveryDescription)
            }
        }

        Column(
            modifier =
                Modifier
                    .fillMaxHeight(if (!headerExpandedState.value) 0.8f else 0f)
                    .graphicsLayer(RotationBlock),
        ) {
            PostOrderItems(items = state.deliveryInstructions)

            ItemsSection(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(
                            bottom = LocalJungleDimensions.current.grid2,
                        ),
                items = state.orderItemList,
            )

            // isLoading comes from isLoadingOverlay, so the button follows the view model's state.
            state.orderStatusViewData?.let { cancelButton ->
                if (cancelButton.content.shouldShowCancelButton) {
                    TextButton(
                        onClick = onCancelOrder,
                        enabled = state.isLoadingOverlay?.isLoading != true,
                        modifier = Modifier.fillMaxWidth(),
                    ) {
                        Text(text = stringResource(R.string.post_order_cancellation_verification_dialog_title))
                    }
                }
            }
        }
    }
}

/**
 * Both error types retry through onRetryAction.
 */
@Composable
internal fun ErrorContent(
    modifier: Modifier = Modifier,
    errorType: ErrorType,
    onRetryAction: () -> Unit,
) {
    Column(
        modifier =
            modifier
                .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
    ) {
        when (errorType) {
            ErrorType.NetworkError, ErrorType.UnknownError -> ErrorScreen(onRetry = onRetryAction)
        }
    }
}

/**
 * The header-expanded flag is owned here and shared by the top bar, the bottom bar and the
 * content.
 */
@Composable
internal fun PostOrderScreen(
    orderId: String,
    viewModel: PostOrderViewModel,
    navController: NavController,
) {
    // Every uiState emission recomposes the whole screen body.
    val state = viewModel.uiState.collectAsState()
    val lifecycleOwner = LocalLifecycleOwner.current

    // The Scaffold and the effect collector share this host, so snackbar effects appear in this
    // Scaffold.
    val snackBarHostState = remember { SnackbarHostState() }
    val scaffoldState = rememberScaffoldState(snackbarHostState = snackBarHostState)

    // Keyed on Unit, this runs once per entry into composition. The fetch is sent once.
    // repeatOnLifecycle then collects effects only while the lifecycle is at least STARTED: it
    // cancels collection on stop, restarts it on start, and suspends here until the lifecycle is
    // destroyed.
    LaunchedEffect(Unit) {
        viewModel.onAction(PostOrderAction.Retry(orderId))
        lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.events.collect { event ->
                if (event == PostOrderEvent.NavigateBackEvent) navController.popBackStack()
            }
        }
    }

    // Expanded hides the top bar, shows the bottom bar and collapses the page body.
    val headerExpanded = remember { mutableStateOf(false) }

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        scaffoldState = scaffoldState,
        topBar = {
            SlideVisibility(
                visible = !headerExpanded.value,
            ) {
                PostOrderTopBar(
                    title = stringResource(R.string.post_order_title),
                    onBackClick = { viewModel.onAction(PostOrderAction.Close) },
                    onActionClick = { viewModel.onAction(PostOrderAction.CustomerSupportClicked) },
                )
            }
        },
        bottomBar = {
            FadeVisibility(
                visible = headerExpanded.value,
            ) {
                TextButton(onClick = { headerExpanded.value = false }) {
                    Text(text = stringResource(R.string.post_order_map_footer_button_title))
                }
            }
        },
        snackbarHost = { SnackbarHost(it) },
    ) {
        // Only ErrorContent applies the Scaffold's inner padding. Content and Loading ignore it.
        when (val screenState = state.value) {
            is PostOrderUiState.Content -> {
                PostOrderStateContent(
                    viewModel = viewModel,
                    state = screenState.state,
                    orderId = orderId,
                    headerExpandedState = headerExpanded,
                )
            }

            is PostOrderUiState.Error -> {
                ErrorContent(
                    modifier = Modifier.padding(it),
                    errorType = screenState.errorType,
                    onRetryAction = { viewModel.onAction(PostOrderAction.Retry(orderId)) },
                )
            }

            PostOrderUiState.Loading -> Unit
        }
    }
}

/**
 * Enters from one full height below, expanding from the bottom and starting at 30% alpha. The
 * default slideOutVertically exits upward by half the height, not back downward.
 */
@Composable
fun FadeVisibility(
    visible: Boolean,
    content: @Composable () -> Unit,
) {
    AnimatedVisibility(
        visible = visible,
        enter =
            slideInVertically(
                initialOffsetY = { fullHeight -> fullHeight },
            ).plus(
                expandVertically(expandFrom = Alignment.Bottom),
            ).plus(
                fadeIn(initialAlpha = 0.3f),
            ),
        exit =
            slideOutVertically()
                .plus(
                    shrinkVertically(),
                ).plus(
                    fadeOut(),
                ),
        content = { content.invoke() },
    )
}

/**
 * The mirror of FadeVisibility: it enters from one full height above and expands from the top. It
 * exits upward by half the height, using the default.
 */
@Composable
fun SlideVisibility(
    visible: Boolean,
    content: @Composable () -> Unit,
) {
    AnimatedVisibility(
        visible = visible,
        enter =
            slideInVertically(
                initialOffsetY = { fullHeight -> -fullHeight },
            ).plus(
                expandVertically(expandFrom = Alignment.Top),
            ).plus(
                fadeIn(initialAlpha = 0.3f),
            ),
        exit =
            slideOutVertically()
                .plus(
                    shrinkVertically(),
                ).plus(
                    fadeOut(),
                ),
        content = { content.invoke() },
    )
}
