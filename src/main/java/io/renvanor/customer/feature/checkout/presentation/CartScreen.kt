/*
 * Renders the cart and a modal bottom sheet from the view model's state, turns its one-off events
 * into snackbars or navigation callbacks, and attaches a lifecycle observer. State flows from
 * model.state into CartContent, the scaffold and CartBottomSheet, and user actions go back through
 * model::handleAction. An effect keyed on the model's dialog opens the sheet. CartBottomSheet then
 * picks what to draw, and some of its buttons hide the sheet without telling the model.
 */
package io.renvanor.customer.feature.checkout.presentation

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.dravirel.getgoodys.R
import io.renvanor.common.testTags.TestTagContainer
import io.renvanor.customer.common.storestatus.view.StoreClosedBottomSheet
import io.renvanor.customer.core.snackbar.SnackbarEvent
import io.renvanor.customer.feature.purchasing.cart.presentation.CartViewModel
import io.renvanor.customer.feature.purchasing.cart.presentation.model.CartAction
import io.renvanor.customer.feature.purchasing.cart.presentation.model.CartDialog
import io.renvanor.customer.feature.purchasing.cart.presentation.model.CartEvent
import io.renvanor.customer.feature.purchasing.cart.presentation.model.CartUiState
import io.renvanor.customer.feature.purchasing.cart.view.CartContent
import io.renvanor.customer.feature.purchasing.cart.view.CartScreen as CartScaffold
import io.renvanor.customer.feature.purchasing.common.component.bottomsheet.CartItemsBottomSheet
import io.renvanor.customer.uicore.theme.AppShapes
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Wires the view model to the views and maps each CartEvent to one of the navigation lambdas;
 * shouldProceedToCheckout is handed on unevaluated to the lifecycle observer.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun CartScreen(
    model: CartViewModel = hiltViewModel(),
    navigateToShopping: () -> Unit,
    navigateToProductDetails: (String, String) -> Unit,
    navigateToCheckout: () -> Unit,
    navigateToSeeAllComplementaryRecommendations: () -> Unit,
    navigateToOpeningHours: () -> Unit,
    navigateToAddressList: () -> Unit,
    navigateToDeliveryFees: () -> Unit,
    navigateToPaymentMethods: () -> Unit,
    showImpulseBottomSheet: () -> Unit,
    shouldProceedToCheckout: () -> Boolean?,
) {
    // Used as the DisposableEffect key, so a different lifecycle owner gets a freshly registered
    // observer.
    val composableLifecycle = LocalLifecycleOwner.current
    val scope = rememberCoroutineScope()
    // Remembered so the same host survives recomposition; the scaffold displays it and the event
    // collector below posts to it.
    val snackbarHostState = remember { SnackbarHostState() }
    // Starts hidden and is opened only by the dialog effect below.
    val modalBottomSheetState: ModalBottomSheetState =
        rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)

    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED. Each
    // lambda that reads receivedState.value recomposes when the state changes.
    val receivedState: State<CartUiState> =
        model.state.collectAsStateWithLifecycle()
    TestTagContainer(
        tagName = stringResource(id = R.string.test_tag_cart_screen)
    ) {
        // A new CartDialogHandler wrapping the same model is built each time this block
        // recomposes.
        CartContent(
            state = receivedState.value.cartContent,
            dialogHandler = CartDialogHandler(
                cartViewModel = model
            )
        )
        // The sheet content reads the current dialog from state; the store-closed negative button
        // is routed to navigateToOpeningHours.
        ModalBottomSheetLayout(
            sheetContent = {
                CartBottomSheet(
                    bottomSheetState = receivedState.value.bottomSheet,
                    onAction = model::handleAction,
                    onDismiss = navigateToOpeningHours,
                    scaffoldState = modalBottomSheetState,
                )
            },
            sheetState = modalBottomSheetState,
            sheetShape = AppShapes.largeShape,
        ) {
            // CartScaffold is the imported alias of the view-layer CartScreen, so this call does
            // not recurse into this function.
            CartScaffold(
                state = receivedState.value,
                snackbarHostState = snackbarHostState,
                processAction = model::handleAction,
            )
        }
    }

    // A new dialog opens the sheet; the sheet content follows the model's dialog.
    LaunchedEffect(receivedState.value.dialog) {
        // Only shows the sheet and never hides it. Because the effect is keyed on the dialog
        // value, an equal dialog arriving again does not restart it, so a sheet the user hid stays
        // hidden.
        if (receivedState.value.dialog != CartDialog.None) modalBottomSheetState.show()
    }

    // One-off events from the view model: snackbars and navigation
    LaunchedEffect(key1 = Unit) {
        // Keyed on Unit, so collection lasts for the whole composition. collectLatest cancels the
        // previous handler when a new event arrives; a snackbar still waiting in showSnackbar is
        // dropped in favour of the newer event.
        model.event.collectLatest { event ->
            when (event) {
                is CartEvent.ShowSnackbar -> {
                    snackbarHostState.showSnackbar(
                        if (event.snackbarType is SnackbarEvent.MinQuantityAdded) event.snackbarType.minQuantity.toString() else {
                            event.snackbarType::class.java.name
                        }
                    )
                }

                is CartEvent.OpenCheckout -> navigateToCheckout()
                is CartEvent.NavigateToComplementaryRecommendationsEvent -> navigateToSeeAllComplementaryRecommendations()
                is CartEvent.NavigateToShoppingEvent -> navigateToShopping()
                is CartEvent.NavigateToProductDetails -> {
                    // The product id is passed first and the source second, matching the
                    // callback's parameter order.
                    navigateToProductDetails(event.productId, event.source)
                }

                is CartEvent.NavigateToAddressListEvent -> navigateToAddressList()
                is CartEvent.FeesInformationEvent -> navigateToDeliveryFees()
                is CartEvent.PaymentMethodsInformationEvent -> navigateToPaymentMethods()
                // ShowImpulse is a single object, so it is matched by equality rather
                // than by type.
                CartEvent.ShowImpulse -> {
                    showImpulseBottomSheet()
                }
                // Back and close have no target here.
                CartEvent.BackEvent, CartEvent.CloseEvent -> Unit
            }
        }
    }
    // When the owner changes, onDispose removes the old observer before a new one is added to the
    // new owner.
    DisposableEffect(key1 = composableLifecycle) {
        val observer = CartLifecycleObserver(model, shouldProceedToCheckout)

        composableLifecycle.lifecycle.addObserver(observer)
        // Removing the observer on dispose keeps it from outliving this composition.
        onDispose {
            composableLifecycle.lifecycle.removeObserver(observer)
        }
    }
}

/**
 * Chooses the sheet content from the model's dialog; no dialog shows only a spacer.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun CartBottomSheet(
    bottomSheetState: CartDialog,
    onAction: (CartAction) -> Unit,
    onDismiss: () -> Unit,
    scaffoldState: ModalBottomSheetState,
) {
    // hide() suspends, so the click handlers launch it in this scope.
    val scope = rememberCoroutineScope()
    when (bottomSheetState) {
        CartDialog.None -> {
            // The sheet needs some content height even when there is nothing to show
            Spacer(modifier = Modifier.height(LocalJungleDimensions.current.spacing))
        }

        is CartDialog.StoreClosed -> {
            // apply brings the store-closed state's fields into scope, so the arguments below read
            // title, description and the others directly.
            bottomSheetState.state.apply {
                StoreClosedBottomSheet(
                    title = title,
                    description = description,
                    descriptionHighlight = descriptionHighlight,
                    positiveButtonText = positiveButtonText,
                    onPositiveButtonClick = { scope.launch { scaffoldState.hide() } },
                    negativeButtonText = negativeButtonText,
                    onNegativeButtonClick = onDismiss
                )
            }
        }

        is CartDialog.ItemIssues -> {
            // The continue-shopping button appears only when canProceed is true and just hides the
            // sheet. The checkout button sends CartAction.CheckoutClick and leaves hiding to
            // whatever the model does next.
            CartItemsBottomSheet(
                products = bottomSheetState.items,
                title = stringResource(R.string.checkout_out_of_stock_bottom_sheet_title),
                message = stringResource(R.string.checkout_out_of_stock_bottom_sheet_subtitle),
                negativeButtonText = stringResource(R.string.checkout_continue_shopping_button),
                onNegativeButtonClicked = { scope.launch { scaffoldState.hide() } },
                showNegativeButton = bottomSheetState.canProceed,
                positiveButtonText = stringResource(R.string.checkout_checkout_button),
                onPositiveButtonClicked = { onAction(CartAction.CheckoutClick) }
            )
        }

        is CartDialog.BasketUpdated -> {
            // Closing hides the sheet locally and sends no action, so the model's dialog stays
            // BasketUpdated until the model changes it.
            CartItemsBottomSheet(
                products = bottomSheetState.items,
                title = stringResource(R.string.checkout_category_limit_bottom_sheet_title),
                message = stringResource(
                    R.string.checkout_category_limit_bottom_sheet_subTitle,
                    bottomSheetState.limit
                ),
                positiveButtonText = stringResource(R.string.checkout_category_limit_bottom_sheet_button),
                onPositiveButtonClicked = { scope.launch { scaffoldState.hide() } },
            )
        }
    }
}
