package io.renvanor.customer.feature.checkout.presentation

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.dravirel.getgoodys.R
import com.google.android.gms.wallet.PaymentData
import io.renvanor.customer.common.ui.AppScaffold
import io.renvanor.customer.common.ui.CheckoutItemList
import io.renvanor.customer.feature.checkout.presentation.component.AddressSection
import io.renvanor.customer.feature.checkout.presentation.component.BankList
import io.renvanor.customer.feature.checkout.presentation.component.CheckoutDialogAction
import io.renvanor.customer.feature.checkout.presentation.component.SubtitleWithButton
import io.renvanor.customer.feature.checkout.presentation.component.SectionTitle
import io.renvanor.customer.feature.checkout.presentation.component.checkoutDialog
import io.renvanor.customer.uicore.component.RenvanorTopAppBar
import io.renvanor.customer.uicore.theme.AppShapes
import io.renvanor.customer.uicore.theme.AppTheme
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions
import io.renvanor.customer.feature.checkout.presentation.component.CheckoutContent as StickyBottomButton

/**
 * Checkout screen. The bottom sheet follows the view model's blocker state, user actions go back
 * as CheckoutEvents, and its navigation events are mapped to the navigation callbacks.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun CheckoutScreen(
    navController: NavController,
    checkoutViewModel: CheckoutViewModel,
    navigateToCart: () -> Unit,
    navigateToHome: () -> Unit,
    navigateToRedirectByPost: (url: String, encodedBody: String) -> Unit,
    navigateToRedirectByGet: (url: String) -> Unit,
    navigateToAddressList: () -> Unit,
    navigateToThankYouScreen: (String, Boolean) -> Unit
) {
    val modalSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    val screenState by checkoutViewModel.uiState.collectAsStateWithLifecycle()
    val dialogState by checkoutViewModel.errorState.collectAsStateWithLifecycle()
    val snackbarHostState = remember { SnackbarHostState() }
    val context = LocalContext.current

    LocalLifecycleOwner.current.lifecycle.addObserver(checkoutViewModel)

    val googlePayLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartIntentSenderForResult(),
        onResult = { result ->
            // A successful result with no intent, or with no payment data in it, is dropped
            // without notifying the view model.
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.let { intent ->
                    PaymentData.getFromIntent(intent)?.let { paymentData ->
                        checkoutViewModel.handleGooglePaySuccess(paymentData.toJson())
                    }
                }
            }
        }
    )

    // Always enabled, so system back never pops this screen directly: the view model tracks the
    // way back to the cart and saves unsaved delivery instructions first.
    BackHandler { checkoutViewModel.onEvent(CheckoutEvent.BackPressed) }

    ModalBottomSheetLayout(
        sheetContent = {
            when (val blockerState = screenState.checkoutBottomSheetState) {
                is CheckoutBlockerState.IdealBanks -> {
                    // The tapped bank is handed back as the selected one; the view model closes
                    // the sheet.
                    BankList(
                        banksViewState = blockerState.banksViewState,
                        onItemClick = { bank ->
                            checkoutViewModel.dispatchAction(
                                CheckoutAction.SelectIdealBank(
                                    BanksViewState(blockerState.banksViewState.banks.map { it.copy(isSelected = it.issuer == bank.issuer) })
                                )
                            )
                        }
                    )
                }

                else -> Spacer(Modifier.height(LocalJungleDimensions.current.grid3))
            }
        },
        sheetState = modalSheetState,
        sheetShape = AppShapes.largeShape
    ) {
        AppScaffold(
            snackbarHostState = snackbarHostState,
            topBar = {
                RenvanorTopAppBar(
                    title = stringResource(R.string.checkout_header),
                    onNavigationAction = { checkoutViewModel.onEvent(CheckoutEvent.BackPressed) }
                )
            },
            content = { paddingValues ->
                Column(Modifier.padding(paddingValues)) {
                    CheckoutContent(
                        modifier = Modifier.weight(1f),
                        scrollState = rememberScrollState(),
                        state = screenState,
                        onChangeAddress = navigateToAddressList,
                        onChangePaymentMethod = {
                            navController.navigate(io.renvanor.customer.navigation.Route.MainRoute.PaymentMethodsSheetRoute.pattern.route)
                        }
                    )
                    // The place-order button with the basket total
                    StickyBottomButton(screenState.stickyBottomState, checkoutViewModel::onEvent)
                }
            }
        )

        checkoutDialog(dialogState) { action ->
            if (action == CheckoutDialogAction.AddNewAddress) navigateToAddressList()
            checkoutViewModel.onEvent(CheckoutEvent.DismissSheet)
        }

        // Shows or hides the sheet whenever the blocker state changes
        LaunchedEffect(screenState.checkoutBottomSheetState) {
            if (screenState.checkoutBottomSheetState is CheckoutBlockerState.IdealBanks) {
                modalSheetState.show()
            } else {
                modalSheetState.hide()
            }
        }

        LaunchedEffect(Unit) {
            // showSnackbar suspends until the snackbar is dismissed, so events that follow it,
            // including navigation, wait until then.
            checkoutViewModel.navigationFlow.collect { event ->
                when (event) {
                    CheckoutNavigationEvent2.BackEvent -> navigateToCart()
                    CheckoutNavigationEvent2.CloseEvent -> navigateToHome()
                    CheckoutNavigationEvent2.ContinueEvent -> Unit
                    is CheckoutNavigationEvent2.GoToGooglePayScreen ->
                        googlePayLauncher.launch(IntentSenderRequest.Builder(event.intent).build())
                    is CheckoutNavigationEvent2.GoToThankYouScreen ->
                        navigateToThankYouScreen(event.orderId, event.showChallengeBadge)
                    is CheckoutNavigationEvent2.PostRedirectWebview ->
                        navigateToRedirectByPost(event.redirectUrl, event.postData)
                    is CheckoutNavigationEvent2.GetRedirectWebview -> navigateToRedirectByGet(event.url)
                    is CheckoutNavigationEvent2.ShowSnackbar -> snackbarHostState.showSnackbar(
                        context.getString(
                            if (event.snackbarType == io.renvanor.customer.core.snackbar.SnackbarEvent.Error) R.string.common_error_something_wrong
                            else R.string.checkout_delivery_type_charter_free_info
                        )
                    )
                }
            }
        }
    }
}

/**
 * Scrollable checkout form with its sections in fixed order: address, payment method, order
 * summary. Nothing is held locally except focus.
 */
@Composable
internal fun CheckoutContent(
    modifier: Modifier = Modifier,
    scrollState: ScrollState,
    state: CheckoutState,
    onChangeAddress: () -> Unit,
    onChangePaymentMethod: () -> Unit
) {
    val focusManager = LocalFocusManager.current
    val dimensions = LocalJungleDimensions.current

    Column(
        modifier = modifier
            .background(AppTheme.colors.background)
            .verticalScroll(scrollState)
            .pointerInput(Unit) {
                // Tapping outside of an input field clears its focus
                detectTapGestures(onTap = { focusManager.clearFocus() })
            }
    ) {
        Spacer(Modifier.height(dimensions.grid2))

        AddressSection(
            modifier = Modifier.padding(horizontal = dimensions.grid2),
            buttonText = state.deliveryAddressButton.ifEmpty { stringResource(R.string.checkout_change_address_button) },
            address = state.deliveryAddress,
            onChangeAddressClicked = onChangeAddress
        )

        Spacer(Modifier.height(dimensions.grid2))

        // Reads title and subtitle from the selected payment method.
        state.selectedPaymentMethodViewState.apply {
            SubtitleWithButton(
                modifier = Modifier.padding(horizontal = dimensions.grid2),
                title = title.ifEmpty { stringResource(R.string.checkout_payment_method_title) },
                subtitle = subtitle.ifEmpty { if (title.isEmpty()) stringResource(R.string.checkout_change_payment_method_nothing_selected) else "" },
                buttonText = stringResource(R.string.checkout_payment_method_change_button),
                onButtonClick = onChangePaymentMethod
            )
        }

        Spacer(Modifier.height(dimensions.grid2))

        SectionTitle(
            title = stringResource(R.string.checkout_order_summary_title),
            modifier = Modifier.padding(horizontal = dimensions.grid2)
        )

        CheckoutItemList(
            items = state.summaryItems,
            modifier = Modifier.fillMaxWidth().padding(horizontal = dimensions.grid2)
        )

        Spacer(Modifier.height(dimensions.grid2))
    }
}
