/*
 * Draws the post-order tracking screen from the view model's UI state and sends user actions back
 * as intent events. PostOrderScreen collects uiState, requests the order once when it enters
 * composition, and collects one-off effects while the lifecycle is at least STARTED; it then shows
 * content, error or loading. One headerExpanded flag is shared by the top bar, the bottom bar, the
 * header and the body column: while it is true the top bar slides out, the footer button fades in
 * and the body column is given zero height. PostOrderStateContent draws any dialog chosen by
 * state.popUp and then PostOrderContent, which lays out the order sections in a fixed order.
 */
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
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import com.dravirel.getgoodys.R
import io.renvanor.customer.common.ui.CheckoutItemList
import io.renvanor.customer.core.error.ErrorType
import io.renvanor.customer.feature.newchallenge.presentation.components.ChallengeCard
import io.renvanor.customer.feature.postorder.presentation.components.ConfirmDialogComposables
import io.renvanor.customer.feature.postorder.presentation.components.ExpandableSection
import io.renvanor.customer.feature.postorder.presentation.components.MapFooterButtonContent
import io.renvanor.customer.feature.postorder.presentation.components.InfoDialog
import io.renvanor.customer.feature.postorder.presentation.components.OrderItemsSection
import io.renvanor.customer.feature.postorder.presentation.components.PostOrderHeader
import io.renvanor.customer.feature.postorder.presentation.components.PostOrderItems
import io.renvanor.customer.feature.postorder.presentation.components.PostOrderLoading
import io.renvanor.customer.feature.postorder.presentation.uistate.PostOrderOverlay as PopUpContent
import io.renvanor.customer.feature.postorder.presentation.uistate.PostOrderState
import io.renvanor.customer.feature.postorder.presentation.uistate.PostOrderUiState
import io.renvanor.customer.uicore.component.ActionButton
import io.renvanor.customer.uicore.component.ButtonType
import io.renvanor.customer.uicore.component.GenericError
import io.renvanor.customer.uicore.component.NoInternetError
import io.renvanor.customer.uicore.component.TextOverlayDialog
import io.renvanor.customer.uicore.theme.LocalColors
import io.renvanor.libraries.thejungle.foundation.LocalDimensions
import kotlin.math.min

/**
 * The dialog buttons only send intents. A dialog stays on screen for as long as state.popUp holds
 * its case, so it closes only when the view model changes popUp. PostOrderContent below is drawn
 * whatever popUp holds.
 */
@Composable
internal fun PostOrderStateContent(
    viewModel: PostOrderViewModel,
    state: PostOrderState,
    orderId: String,
    headerExpandedState: MutableState<Boolean>,
) {
    when (state.popUp) {
        PopUpContent.Hidden -> {
            // PopUpContent.Hidden draws nothing here, the same as the else branch.
            Unit
        }

        PopUpContent.CancelConfirmation -> {
            // Dismissing or the cancel button sends ClearPopUp; only confirming cancels the order.
            AlertDialog(
                onDismissRequest = {
                    viewModel.onIntent(PostOrderIntentEvent.ClearPopUp)
                },
                confirmButton = {
                    TextButton(
                        onClick = {
                            viewModel.onIntent(PostOrderIntentEvent.CancelOrder(orderId))
                        },
                        content = ConfirmDialogComposables.confirmButtonContent,
                    )
                },
                dismissButton = {
                    TextButton(
                        onClick = {
                            viewModel.onIntent(PostOrderIntentEvent.ClearPopUp)
                        },
                        content = ConfirmDialogComposables.cancelButtonContent,
                    )
                },
                title = ConfirmDialogComposables.dialogTitleContent,
            )
        }

        is PopUpContent.CancelOrderError -> {
            // The fields of the CancelOrderError case are not read; the title and the text come
            // from fixed string resources.
            InfoDialog(
                title = stringResource(R.string.post_order_cancellation_error_dialog_title),
                content = stringResource(R.string.post_order_cancellation_error_dialog_content),
                onDismiss = { viewModel.onIntent(PostOrderIntentEvent.ClearPopUp) },
            )
        }

        // Dismissing the success dialog sends BackToStore rather than ClearPopUp, so what happens
        // after a successful cancel depends on how the view model handles that intent.
        PopUpContent.CancelOrderSuccess -> {
            InfoDialog(
                title = stringResource(R.string.post_order_cancellation_success_dialog_title),
                content = stringResource(R.string.post_order_cancellation_success_dialog_content),
                onDismiss = { viewModel.onIntent(PostOrderIntentEvent.BackToStore) },
            )
        }

        // A tap outside and the button both send DismissEstimatedDeliveryTimeDialog, so the view
        // model gets the same intent whichever way the user closes the dialog.
        PopUpContent.EstimatedDeliveryTime -> {
            TextOverlayDialog(
                title = stringResource(R.string.post_order_pop_up_estimated_delivery_time_title),
                description = stringResource(R.string.post_order_pop_up_estimated_delivery_time_description),
                dismissText = stringResource(R.string.post_order_pop_up_estimated_delivery_time_button_title),
                true,
                true,
                onDismissRequest = { viewModel.onIntent(PostOrderIntentEvent.DismissEstimatedDeliveryTimeDialog) },
                onConfirmed = { viewModel.onIntent(PostOrderIntentEvent.DismissEstimatedDeliveryTimeDialog) },
            )
        }

        is PopUpContent.Error -> {
            // message.message is passed to stringResource, so this error case carries a string
            // resource id rather than ready text.
            InfoDialog(
                title = stringResource(R.string.post_order_title),
                content = stringResource((state.popUp as PopUpContent.Error).message.message),
                onDismiss = { viewModel.onIntent(PostOrderIntentEvent.ClearPopUp) },
            )
        }

        else -> Unit
    }

    // Each callback only wraps an intent, so PostOrderContent never touches the view model and
    // works from state and plain lambdas.
    PostOrderContent(
        headerExpandedState = headerExpandedState,
        state = state,
        onCallRider = { viewModel.onIntent(PostOrderIntentEvent.OnCallRider) },
        onTooltipClicked = { viewModel.onIntent(PostOrderIntentEvent.OnTooltipClicked) },
        onCancelOrder = { viewModel.onIntent(PostOrderIntentEvent.OnCancelOrder) },
    )
}

/**
 * headerExpandedState controls three things here: whether the page scrolls, whether the header is
 * full screen, and how tall the body column is. Sections whose data is null, empty or switched off
 * are skipped entirely, padding included.
 */
@Composable
internal fun PostOrderContent(
    headerExpandedState: MutableState<Boolean>,
    state: PostOrderState,
    onCallRider: () -> Unit,
    onTooltipClicked: () -> Unit,
    onCancelOrder: () -> Unit,
) {
    // When the header is expanded the modifier drops verticalScroll, but scrollState keeps its
    // last value, and the header's graphicsLayer still reads it.
    val scrollState = rememberScrollState()
    // The page only scrolls while the header is collapsed
    Column(
        modifier =
            (if (headerExpandedState.value) Modifier else Modifier.verticalScroll(scrollState))
                .padding(
                    bottom = com.facebook.internal.security.b.B().screenPadding,
                ),
    ) {
        // animateContentSize springs the header's size change when isFullScreen flips. Tapping the
        // header toggles the shared flag, which also swaps the top and bottom bars in
        // PostOrderScreen.
        PostOrderHeader(
            modifier =
                Modifier
                    .graphicsLayer {
                        // Fades the header out and moves it slower than the scroll
                        alpha = min(1f, 1 - scrollState.value / 600f)
                        // For example, at a scroll of 300 px the alpha above is 1 - 300/600 = 0.5
                        // and the header moves down 90 px, so the content slides over it at 70% of
                        // the scroll speed; the alpha reaches 0 at 600 px.
                        translationY = scrollState.value * 0.3f
                    }.animateContentSize(spring(stiffness = 400f)),
            headerState = state.headerViewState,
            onClick = {
                headerExpandedState.value = !headerExpandedState.value
            },
            isFullScreen = headerExpandedState.value,
            state.headerDetails,
        )

        // When the header is expanded this column gets a fraction of 0f, which leaves the screen
        // to the header; when collapsed the fraction is 0.8. RotationBlock then moves the column
        // up by 75 px.
        Column(
            modifier =
                Modifier
                    .padding(
                        horizontal = com.facebook.internal.security.b.B().itemSpacing,
                    ).fillMaxHeight(if (!headerExpandedState.value) 0.8f else 0f)
                    .graphicsLayer(RotationBlock),
        ) {
            // This block runs only when deliveryStatus is non-null; the status, the bottom padding
            // and onTooltipClicked are passed to the call below.
            state.deliveryStatus?.let {
                com.facebook.internal.security.b.f(
                    Modifier
                        .padding(
                            bottom = com.facebook.internal.security.b.B().itemSpacing,
                        ),
                    it,
                    onTooltipClicked,
                )
            }

            // This block is skipped both when riderInfo is null and when canCallRider is false, so
            // onCallRider can only be reached from here when calling is allowed.
            state.riderInfo?.let { reward ->
                if (reward.content.canCallRider) {
                    androidx.activity.p.q(
                        Modifier
                            .padding(bottom = com.facebook.internal.security.b.B().itemSpacing),
                        reward,
                        onCallRider,
                    )
                }
            }

            // With an empty step list nothing is drawn, not even the bottom padding.
            if (state.orderStatusSteps.isNotEmpty()) {
                com.google.android.gms.common.wrappers.a.j(
                    Modifier
                        .fillMaxWidth()
                        .padding(
                            bottom = com.facebook.internal.security.b.B().itemSpacing,
                        ),
                    state.orderStatusSteps,
                )
            }

            // The delivery address and the delivery instructions the customer chose.
            PostOrderItems(
                modifier = Modifier.padding(bottom = com.facebook.internal.security.b.B().itemSpacing),
                items = state.deliveryInstructions,
            )

            // The Spacer sits inside let, so the gap appears only together with the challenge
            // card; the other sections use bottom padding instead.
            state.challenge?.let { deliveryVibe ->
                ChallengeCard(
                    deliveryVibe = deliveryVibe,
                )

                Spacer(
                    modifier = Modifier.size(com.facebook.internal.security.b.B().itemSpacing),
                )
            }

            // orderItem is passed without a null check, unlike the sections above.
            OrderItemsSection(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(
                            bottom = com.facebook.internal.security.b.B().itemSpacing,
                        ),
                orderItem = state.orderItem,
            )

            // The summary starts expanded. Its open state lives only in this composition and not
            // in the view model, so it starts expanded again if this part leaves the composition
            // and comes back.
            val isOrderSummaryChecked = remember { mutableStateOf(true) }

            // The inner list reads LocalDimensions.current directly for its padding, while the
            // other spacing in this function comes from the b.B() call.
            ExpandableSection(
                titleRes = R.string.checkout_order_summary_title,
                expanded = isOrderSummaryChecked.value,
                onClicked = {
                    isOrderSummaryChecked.value = !isOrderSummaryChecked.value
                },
                content = {
                    CheckoutItemList(
                        items = state.basketSummary,
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .wrapContentHeight()
                                .padding(
                                    bottom = LocalDimensions.current.itemSpacing,
                                ),
                    )
                },
                modifier =
                    Modifier
                        .padding(
                            bottom = com.facebook.internal.security.b.B().itemSpacing,
                        ),
            )

            // isLoading comes from isLoadingOverlay, so the button's loading state follows the view
            // model's state.
            state.deliveryStatus?.let { cancelButton ->
                if (cancelButton.content.shouldShowCancelButton) {
                    // Clicking sends only OnCancelOrder. The confirmation dialog in
                    // PostOrderStateContent is shown when popUp is CancelConfirmation, and only
                    // its confirm button sends CancelOrder with the order id. "== true" counts a
                    // null isLoadingOverlay as not loading.
                    ActionButton(
                        onClick = onCancelOrder,
                        text = stringResource(R.string.post_order_status_button_text),
                        modifier =
                            Modifier
                                .padding(
                                    top = com.facebook.internal.security.b.B().itemSpacing,
                                ).fillMaxWidth(),
                        type = ButtonType.DESTRUCTIVE,
                        isLoading = state.isLoadingOverlay?.isLoading == true,
                    )
                }
            }
        }
    }
}

/**
 * Fills the screen with the background colour and centres one error view vertically; both error
 * views get the same retry callback. For any ErrorType other than NoInternet and Generic the
 * column stays empty.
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
                .fillMaxSize()
                .background(LocalColors.current.background),
        verticalArrangement = Arrangement.Center,
    ) {
        when (errorType) {
            ErrorType.NoInternet -> {
                NoInternetError(
                    modifier =
                        Modifier
                            .padding(horizontal = LocalDimensions.current.screenPadding),
                    callToActionOnClick = onRetryAction,
                )
            }

            ErrorType.Generic -> {
                GenericError(
                    modifier =
                        Modifier
                            .padding(horizontal = LocalDimensions.current.screenPadding),
                    callToActionOnClick = onRetryAction,
                )
            }

            else -> Unit
        }
    }
}

@Composable
internal fun PostOrderScreen(
    orderId: String,
    viewModel: PostOrderViewModel,
    navController: NavController,
) {
    // collectAsState recomposes the screen on each new uiState value; state.value is read inside
    // the Scaffold content to choose what to show.
    val state = viewModel.uiState.collectAsState()
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current

    // Remembered so that the scaffold and the effect collector use the same SnackbarHostState
    // across recompositions.
    val snackBarHostState = remember { SnackbarHostState() }
    val scaffoldState = rememberScaffoldState(snackbarHostState = snackBarHostState)

    // Keyed on Unit, so this runs once each time the screen enters composition, not on every
    // recomposition. The fetch intent is sent before effect collection starts, and
    // repeatOnLifecycle suspends until the effect is cancelled, stopping collection below STARTED
    // and starting it again when the screen is started.
    LaunchedEffect(Unit) {
        viewModel.onIntent(PostOrderIntentEvent.FetchPostOrderInfo(orderId))
        // with makes run() callable on the PostOrderScreenEffect. repeatOnLifecycle calls run()
        // again on each start, and each call creates a new PostOrderEventCollector.
        with(PostOrderScreenEffect(viewModel, context, navController, snackBarHostState)) {
            lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) { run() }
        }
    }

    // Starts collapsed and changes only through a tap on the header or the footer button.
    val headerExpanded = remember { mutableStateOf(false) }

    // The two bars never show together: the top bar is visible while the header is collapsed and
    // the footer button while it is expanded.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        scaffoldState = scaffoldState,
        topBar = {
            SlideVisibility(
                visible = !headerExpanded.value,
            ) {
                PostOrderTopBar(
                    navController = navController,
                    viewModel = viewModel,
                    orderId = orderId,
                )
            }
        },
        bottomBar = {
            FadeVisibility(
                visible = headerExpanded.value,
            ) {
                PostOrderBottomBar(
                    headerExpandedState = headerExpanded,
                )
            }
        },
        snackbarHost = { SnackbarHost(it) },
    ) {
        // Only the error view gets the scaffold's inner padding; the content and loading branches
        // do not use it. Any other state draws nothing.
        when (val screenState = state.value) {
            is PostOrderUiState.Content -> {
                PostOrderStateContent(
                    viewModel = viewModel,
                    state = screenState.content,
                    orderId = orderId,
                    headerExpandedState = headerExpanded,
                )
            }

            is PostOrderUiState.Error -> {
                // Retry sends the same fetch intent that the LaunchedEffect sends on first
                // composition.
                ErrorContent(
                    modifier = Modifier.padding(it),
                    errorType = screenState.errorType,
                    onRetryAction = { viewModel.onIntent(PostOrderIntentEvent.FetchPostOrderInfo(orderId)) },
                )
            }

            PostOrderUiState.Loading -> {
                PostOrderLoading()
            }

            else -> Unit
        }
    }
}

/**
 * Used for the bottom bar. On enter it slides up from one full height below, expands from the
 * bottom and fades in from 30% opacity, all at once. On exit it uses the library defaults, sliding
 * up by half its height while it shrinks and fades out.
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
 * Used for the top bar, as the mirror of FadeVisibility: on enter it slides down from one full
 * height above and expands from the top, with the same 30% fade-in. On exit it does the same as
 * FadeVisibility.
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

/**
 * The title bar: back pops this screen, the action opens customer service for this order.
 */
@Composable
internal fun PostOrderTopBar(
    navController: NavController,
    viewModel: PostOrderViewModel,
    orderId: String,
) {
    // This calls the component of the same name in the components package, written out in full
    // because this function has the same name.
    io.renvanor.customer.feature.postorder.presentation.components.PostOrderTopBar(
        title = stringResource(R.string.post_order_title),
        onBackClick = PopBackStackAction(navController),
        onActionClick = CustomerServiceClickAction(viewModel, orderId),
    )
}

/**
 * Shown while the header is expanded: its button collapses the header again.
 */
@Composable
internal fun PostOrderBottomBar(headerExpandedState: MutableState<Boolean>) {
    // The click sets the flag to false instead of toggling it, so repeated taps during the exit
    // animation leave the header collapsed.
    MapFooterButtonContent(onFooterClick = { headerExpandedState.value = false })
}
