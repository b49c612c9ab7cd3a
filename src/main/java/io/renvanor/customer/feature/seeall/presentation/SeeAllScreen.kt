/*
 * Renders a "see all" product screen driven by SeeAllViewModel. The screen reads the view model's
 * state and dialog flows, sends a Launch event when it first appears, and turns each user action
 * into a SeeAllEvent call. Two long-running effects feed snackbar events into a shared
 * SnackbarHostState and route side effects to the navigation callbacks. The screen state picks the
 * body: Loading draws only the titled top bar, Content hands every callback to SeeAllList (through
 * SeeAllScreenContent), whose content is the products grid, and
 * Error shows ErrorView. The titleFor extension maps each
 * SeeAllScreenType to the text shown in the top bar.
 */
package io.renvanor.customer.feature.seeall.presentation

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Home
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.dravirel.getgoodys.R
import io.renvanor.common.testTags.TestTagBox
import io.renvanor.customer.common.cart.domain.model.CartValidationData
import io.renvanor.customer.common.cart.domain.model.RemoveFromCartData
import io.renvanor.customer.common.ui.AppScaffold
import io.renvanor.customer.common.ui.DialogState
import io.renvanor.customer.common.ui.ErrorDialog as ErrorView
import io.renvanor.customer.common.ui.LegalAgeAction
import io.renvanor.customer.common.ui.ProcessDialogState
import io.renvanor.customer.core.snackbar.SnackbarEvent
import kotlinx.coroutines.flow.collectLatest

@Composable
internal fun SeeAllScreen(
    viewModel: SeeAllViewModel,
    type: SeeAllType,
    navigateBack: () -> Boolean,
    navigateToHome: () -> Unit,
    navigateToProductDetails: (String, String) -> Unit,
    navigateToDeliveryFees: () -> Unit,
    navigateToPaymentMethods: () -> Unit,
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so state
    // updates pause while the screen is in the background.
    val state by viewModel.state.collectAsStateWithLifecycle()
    val dialogState by viewModel.dialogState.collectAsStateWithLifecycle()
    // One host, remembered across recompositions, is shared by both scaffolds and by the click
    // handlers that dismiss its current snackbar.
    val snackbarHostState = remember { SnackbarHostState() }
    val context = LocalContext.current

    // Keyed on Unit, so this runs once when the screen enters composition. Launch is sent before
    // collecting because the collect below never returns while the effect is alive.
    LaunchedEffect(Unit) {
        viewModel.onEvent(SeeAllEvent.Launch(type))
        // collect handles one event at a time, and showSnackbar suspends until the snackbar is
        // dismissed or times out, so later events wait their turn.
        viewModel.snackbarEvents.collect { snackbar ->
            snackbarHostState.showSnackbar(
                message = if (snackbar is SnackbarEvent.MinQuantityAdded) {
                    context.getString(R.string.common_min_quantity_snackbar, snackbar.minQuantity.toString())
                } else {
                    context.getString(
                        when (snackbar) {
                            SnackbarEvent.ActionClicked -> R.string.common_max_quantity_alert
                            SnackbarEvent.Dismissed -> R.string.common_error_connection
                            else -> R.string.common_error_something_wrong
                        }
                    )
                }
            )
        }
    }

    // Kept in its own effect because the snackbar collect above never completes, so any code
    // placed after it would never start.
    LaunchedEffect(Unit) {
        // collectLatest cancels the handling of an earlier side effect when a new one arrives.
        // Side effect types other than these two are ignored here.
        viewModel.sideEffects.collectLatest { sideEffect ->
            when (sideEffect) {
                SeeAllSideEffect.NavigateToDeliveryFees -> navigateToDeliveryFees()
                SeeAllSideEffect.NavigateToPaymentMethods -> navigateToPaymentMethods()
                else -> Unit
            }
        }
    }

    ProcessDialogState(dialogState) { action ->
        when (action) {
            is LegalAgeAction.ConfirmLegalAge -> {
                // The dialog is hidden first, then the confirmation handler runs, then the
                // add-to-cart event is sent again with the data carried by the confirm action.
                viewModel.mutableDialogState.value = DialogState.Hidden
                viewModel.dialogConfirmationHandler.onConfirm()
                viewModel.onEvent(SeeAllEvent.AddToCart(action.cartValidationData))
            }

            LegalAgeAction.DismissLegalAge -> {
                // Dismiss only hides the dialog; no event reaches the view model.
                viewModel.mutableDialogState.value = DialogState.Hidden
            }
        }
    }

    TestTagBox(
        tag = stringResource(R.string.test_tag_see_all_screen),
        testTags = viewModel.testTags,
    ) {
        val onRefresh = { viewModel.onEvent(SeeAllEvent.Refresh) }
        val onRetry = { viewModel.onEvent(SeeAllEvent.Retry) }
        // The delegated state is copied into a local val so each branch can smart-cast it to its
        // SeeAllState subtype.
        when (val screenState = state) {
            is SeeAllState.Loading -> {
                // While loading, only the top bar is drawn, titled from the screen type.
                SeeAllContent(
                    snackbarHostState = snackbarHostState,
                    navigateBack = navigateBack,
                    navigateToHome = navigateToHome,
                    title = type,
                )
            }

            is SeeAllState.Content -> {
                // A product click navigates with the id and a second argument computed from type,
                // then reports the click with the same type. Add-to-cart and favorite toggles
                // dismiss the visible snackbar first, so any snackbar their event triggers is not
                // queued behind the old one; removal does not dismiss it.
                SeeAllScreenContent(
                    state = screenState,
                    title = type,
                    snackbarHostState = snackbarHostState,
                    navigateBack = navigateBack,
                    navigateToHome = navigateToHome,
                    navigateToProductDetails = { productId ->
                        navigateToProductDetails(productId, androidx.compose.ui.text.input.o.t(type))
                        viewModel.onEvent(SeeAllEvent.ProductClicked(productId, type))
                    },
                    onAddToCartClicked = { cartValidationData ->
                        snackbarHostState.currentSnackbarData?.dismiss()
                        viewModel.onEvent(SeeAllEvent.AddToCart(cartValidationData))
                    },
                    onRemoveFromCartClicked = { data ->
                        viewModel.onEvent(SeeAllEvent.RemoveFromCart(data))
                    },
                    toggleFavorites = { productId, isFavorite ->
                        snackbarHostState.currentSnackbarData?.dismiss()
                        viewModel.onEvent(
                            SeeAllEvent.ToggleFavorite(
                                productId,
                                isFavorite,
                                type
                            )
                        )
                    },
                    onRefresh = onRefresh,
                    onRetry = onRetry,
                )(currentComposer, 0)
            }

            is SeeAllState.Error -> {
                // Retry from the error view re-sends Launch(type), the same event used on first
                // entry, not the Retry event used by the content list.
                ErrorView(
                    screenState.errorType,
                    { viewModel.onEvent(SeeAllEvent.Launch(type)) },
                )
            }

            else -> {}
        }
    }
}

@Composable
private fun SeeAllContent(
    snackbarHostState: SnackbarHostState,
    navigateBack: () -> Boolean,
    navigateToHome: () -> Unit,
    title: SeeAllScreenType,
) {
    // titleFor reads string resources, so it is called during composition and its result is
    // captured by the title lambda.
    val titleText = title.titleFor()
    AppScaffold(
        snackbarHostState = snackbarHostState,
        topBar = {
            TopAppBar(
                title = { Text(titleText) },
                navigationIcon = {
                    IconButton(onClick = { navigateBack() }) {
                        // navigateBack returns a Boolean. The wrapping lambda drops that result
                        // because onClick takes () -> Unit.
                        Icon(Icons.Default.ArrowBack, contentDescription = null)
                    }
                },
                actions = {
                    IconButton(onClick = navigateToHome) {
                        Icon(Icons.Default.Home, contentDescription = null)
                    }
                },
            )
        },
        content = {},
    )
}

@Composable
internal fun SeeAllList(
    state: SeeAllState.Content,
    title: SeeAllScreenType,
    snackbarHostState: SnackbarHostState,
    navigateBack: () -> Boolean,
    navigateToHome: () -> Unit,
    navigateToProductDetails: (String) -> Unit,
    onAddToCartClicked: (CartValidationData) -> Unit,
    onRemoveFromCartClicked: (RemoveFromCartData) -> Unit,
    toggleFavorites: (String, Boolean) -> Unit,
    onRefresh: () -> Unit,
    onRetry: () -> Unit,
) {
    // Same top bar layout as SeeAllContent, with the title taken from the screen type.
    val titleText = title.titleFor()
    AppScaffold(
        snackbarHostState = snackbarHostState,
        topBar = {
            TopAppBar(
                title = { Text(titleText) },
                navigationIcon = {
                    IconButton(onClick = { navigateBack() }) {
                        Icon(Icons.Default.ArrowBack, contentDescription = null)
                    }
                },
                actions = {
                    IconButton(onClick = navigateToHome) {
                        Icon(Icons.Default.Home, contentDescription = null)
                    }
                },
            )
        },
        content = {
            SeeAllListContent(
                state,
                onAddToCartClicked,
                onRemoveFromCartClicked,
                toggleFavorites,
                navigateToProductDetails,
                onRetry,
                onRefresh,
            )(currentComposer, 0)
        },
    )
}

/**
 * Marked composable because stringResource needs the current composition to resolve resources.
 */
@Composable
internal fun SeeAllScreenType.titleFor(): String {
    // Used as an expression, so the when must cover every screen type.
    return when (this) {
        is SeeAllScreenType.ComplementaryProducts -> stringResource(id = R.string.recommendations_product_title)
        is SeeAllScreenType.SimilarProducts -> stringResource(id = R.string.product_similar_recommendations_title)
        SeeAllScreenType.Checkout -> stringResource(id = R.string.cart_recommendations_title)
        SeeAllScreenType.FrequentlyOrdered -> stringResource(id = R.string.search_order_again)
        is SeeAllScreenType.ProductSection -> title
        SeeAllScreenType.PersonalizedHome -> stringResource(id = R.string.recommendations_personalized_title)
        SeeAllScreenType.Bestsellers -> stringResource(id = R.string.recommendations_bestsellers_title)
    }
}
