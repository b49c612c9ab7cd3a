package io.renvanor.customer.feature.checkout.presentation

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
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
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.dravirel.getgoodys.R
import com.google.android.gms.wallet.PaymentData
import io.renvanor.customer.common.storestatus.view.StoreClosedBottomSheet
import io.renvanor.customer.common.ui.AppScaffold
import io.renvanor.customer.common.ui.CartSummarySection
import io.renvanor.customer.common.ui.PaymentMethodRow
import io.renvanor.customer.feature.checkout.presentation.CheckoutBlockerState.IdealBanksState
import io.renvanor.customer.feature.checkout.presentation.CheckoutBlockerState.IdleState
import io.renvanor.customer.feature.checkout.presentation.CheckoutBlockerState.LoadingState
import io.renvanor.customer.feature.checkout.presentation.CheckoutBlockerState.PaymentMethodsState
import io.renvanor.customer.feature.checkout.presentation.CheckoutBlockerState.ProductsCategoryLimitExceededState
import io.renvanor.customer.feature.checkout.presentation.CheckoutBlockerState.ProductsOutOfStockState
import io.renvanor.customer.feature.checkout.presentation.CheckoutBlockerState.PromoCodeState
import io.renvanor.customer.feature.checkout.presentation.CheckoutBlockerState.StoreClosedState
import io.renvanor.customer.feature.checkout.presentation.CheckoutEvent.DeliveryOfferCleared
import io.renvanor.customer.feature.checkout.presentation.CheckoutEvent.DismissSheet
import io.renvanor.customer.feature.checkout.presentation.CheckoutEvent.LoadPaymentMethods
import io.renvanor.customer.feature.checkout.presentation.component.CheckoutHeaders
import io.renvanor.customer.feature.checkout.presentation.component.DeliveryAddressSection
import io.renvanor.customer.feature.checkout.presentation.component.IdealBanksBottomSheet
import io.renvanor.customer.feature.checkout.presentation.component.PaymentMethodsBottomSheet
import io.renvanor.customer.feature.checkout.presentation.component.StoreStatusDialog
import io.renvanor.customer.feature.checkout.presentation.component.checkout.DriverTipsSection
import io.renvanor.customer.feature.purchasing.checkout.DeliverySlotsSection
import io.renvanor.customer.feature.purchasing.checkout.PromoCodeSection
import io.renvanor.customer.feature.purchasing.checkout.view.component.DeliveryTypeList
import io.renvanor.customer.feature.purchasing.common.component.bottomsheet.CartItemsBottomSheet
import io.renvanor.customer.feature.purchasing.common.component.bottomsheet.PromoCodeApplyButton
import io.renvanor.customer.feature.purchasing.common.component.bottomsheet.PromoCodeBottomSheetContent
import io.renvanor.customer.uicore.theme.AppTheme
import io.renvanor.customer.uicore.theme.bottomSheetShape
import io.renvanor.libraries.thejungle.foundation.JungleTheme
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions
import kotlinx.coroutines.launch

/**
 * Checkout screen. The bottom sheet is driven entirely by the view model's blocker state, user
 * actions go back as CheckoutEvents, and one-shot CheckoutEffects are mapped to the navigation
 * callbacks.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class)
@Composable
fun CheckoutScreen(
    navController: NavController,
    checkoutViewModel: CheckoutViewModel,
    navigateToCart: () -> Unit,
    navigateToAddNewCard: () -> Unit,
    navigateToHome: () -> Unit,
    navigateToRedirectByPost: (url: String, encodedBody: String) -> Unit,
    navigateToRedirectByGet: (url: String) -> Unit,
    openWebpage: (url: String) -> Unit,
    navigateToOpeningHours: () -> Unit,
    navigateToAddressList: () -> Unit,
    navigateToThankYouScreen: (String, Boolean) -> Unit
) {
    val modalSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    val screenState by checkoutViewModel.uiState.collectAsStateWithLifecycle()
    val storeStatus by checkoutViewModel.storeStatusInfo.collectAsStateWithLifecycle()
    val coroutineScope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current

    LocalLifecycleOwner.current.lifecycle.addObserver(checkoutViewModel)

    val googlePayLauncher = rememberLauncherForActivityResult(
        contract = androidx.activity.result.contract.e(),
        onResult = { result ->
            when (result.resultCode) {
                // A successful result with no intent, or with no payment data in it, is dropped
                // without notifying the view model.
                Activity.RESULT_OK -> {
                    result.data?.let { intent ->
                        PaymentData.getFromIntent(intent)?.let { paymentData ->
                            checkoutViewModel.onGooglePayPaymentData(paymentData.toJson())
                        }
                    }
                }

                Activity.RESULT_CANCELED -> {
                    // Runs in the view model's scope on its default dispatcher, so the cancel
                    // handling does not depend on this composition staying alive.
                    checkoutViewModel.viewModelScope.launch(checkoutViewModel.dispatcherProvider.default) {
                        checkoutViewModel.onGooglePayCancelled()
                    }
                }

                else -> Unit
            }
        }
    )

    // Result handed back by the add new card screen
    val addCardResult = navController.currentBackStackEntry?.a()?.b()
    val addCardResultState = addCardResult?.observeAsState()
    // Null until the add card screen posts a result. After that, any value, true or false, makes
    // the effect below reload payment methods.
    val refreshCreditCardsList = addCardResultState?.value?.getBoolean("refreshCreditCardsList")

    // Always enabled, so system back never pops this screen directly. The view model decides what
    // DismissSheet means in the current state, while the top bar back sends BackClicked instead.
    BackHandler { checkoutViewModel.onEvent(DismissSheet) }

    // Keyed on the value, so posting the same value again does not trigger a second reload.
    LaunchedEffect(refreshCreditCardsList) {
        if (refreshCreditCardsList != null) {
            // "addNewCard" tells the view model why payment methods are being reloaded.
            checkoutViewModel.onEvent(LoadPaymentMethods("addNewCard"))
        }
    }

    LaunchedEffect(Unit) {
        // Sent once each time the screen enters composition, not on recomposition.
        checkoutViewModel.onEvent(DeliveryOfferCleared)
    }

    ModalBottomSheetLayout(
        sheetContent = {
            when (val blockerState = screenState.blockerState) {
                is PaymentMethodsState -> {
                    // Selecting a method only sends an event. The sheet stays open until the view
                    // model moves blocker state back to idle.
                    PaymentMethodsBottomSheet(
                        title = stringResource(R.string.payments_checkout_payment_methods_sheet_title),
                        paymentMethods = screenState.paymentMethods,
                        onPaymentMethodSelected = { paymentMethod ->
                            checkoutViewModel.onEvent(CheckoutEvent.SelectPaymentMethod(paymentMethod))
                        }
                    )
                }

                is LoadingState -> {
                    Spacer(
                        androidx.compose.foundation.layout.u1.m(
                            Modifier,
                            LocalJungleDimensions.current.large
                        )
                    )
                }

                is ProductsOutOfStockState -> {
                    // The secondary button only hides the sheet locally. The view model learns of
                    // it through the visibility collector below, which sends DismissSheet.
                    CartItemsBottomSheet(
                        modifier = androidx.activity.p.M0(Modifier),
                        products = blockerState.products,
                        onButtonClick = navigateToHome,
                        isSecondaryButtonVisible = blockerState.isCheckoutAllowed,
                        secondaryButtonText = "Continue to checkout",
                        onSecondaryButtonClick = {
                            coroutineScope.launch { modalSheetState.hide() }
                        }
                    )
                }

                is ProductsCategoryLimitExceededState -> {
                    // Here the only button dismisses the sheet, so the user returns to checkout to
                    // edit the cart.
                    CartItemsBottomSheet(
                        products = blockerState.products,
                        title = stringResource(R.string.checkout_category_limit_bottom_sheet_title),
                        subtitle = stringResource(
                            R.string.checkout_category_limit_bottom_sheet_subTitle,
                            blockerState.limit
                        ),
                        buttonText = stringResource(R.string.checkout_category_limit_bottom_sheet_button),
                        onButtonClick = {
                            coroutineScope.launch { modalSheetState.hide() }
                        }
                    )
                }

                is PromoCodeState -> {
                    // The code, error and loading flag come from screenState.promoCodeState, not
                    // from the blocker state itself.
                    PromoCodeBottomSheetContent(
                        modifier = androidx.activity.p.v0(Modifier),
                        promoCode = screenState.promoCodeState.code,
                        error = screenState.promoCodeState.error,
                        onPromoCodeChange = { code ->
                            checkoutViewModel.onEvent(CheckoutEvent.PromoCodeChanged(code))
                        },
                        onApply = { checkoutViewModel.onEvent(CheckoutEvent.ApplyPromoCode) },
                        isLoading = screenState.promoCodeState.isLoading,
                        applyButton = {
                            PromoCodeApplyButton(
                                isLoading = screenState.promoCodeState.isLoading,
                                focusRequester = focusRequester,
                                onClick = { checkoutViewModel.onEvent(CheckoutEvent.ApplyPromoCode) }
                            )
                        },
                        focusRequester = focusRequester
                    )
                    // Focus the input while the sheet is shown, hide the keyboard otherwise
                    LaunchedEffect(modalSheetState.currentValue) {
                        if (modalSheetState.isVisible) {
                            focusRequester.requestFocus()
                        } else {
                            keyboardController?.hide()
                        }
                    }
                }

                is StoreClosedState -> {
                    val storeClosed = blockerState.viewState
                    StoreClosedBottomSheet(
                        modifier = androidx.activity.p.M0(Modifier),
                        title = storeClosed.title,
                        message = storeClosed.message,
                        hint = storeClosed.hint,
                        primaryButtonText = storeClosed.primaryButtonText,
                        onPrimaryButtonClick = navigateToHome,
                        secondaryButtonText = storeClosed.secondaryButtonText,
                        onSecondaryButtonClick = navigateToOpeningHours
                    )
                }

                is IdealBanksState -> {
                    IdealBanksBottomSheet(
                        banks = blockerState.banks,
                        onBankSelected = { bank ->
                            checkoutViewModel.onEvent(CheckoutEvent.SelectIdealBank(bank))
                        }
                    )
                }

                // Idle leaves the sheet content empty; the effect below hides the sheet.
                IdleState -> Unit

                else -> Unit
            }

            // Reports a sheet closed by the user to the view model
            LaunchedEffect(Unit) {
                snapshotFlow { modalSheetState.isVisible }.collect { isVisible ->
                    if (!isVisible) checkoutViewModel.onEvent(DismissSheet)
                }
            }

            // Shows or hides the sheet whenever the blocker state changes
            LaunchedEffect(screenState.blockerState) {
                // Launched in the remembered screen scope rather than the effect's own, so a quick
                // change of blocker state restarts the effect without cancelling a show or hide
                // already started here.
                coroutineScope.launch {
                    // Reads the latest state rather than the key captured at launch.
                    if (screenState.blockerState is IdleState) {
                        // The keyboard is hidden before the sheet animates away, so it does not
                        // stay up after leaving the promo code input.
                        keyboardController?.hide()
                        modalSheetState.hide()
                    } else {
                        // Every non-idle state shows the sheet, LoadingState included.
                        modalSheetState.show()
                    }
                }
            }
        },
        sheetState = modalSheetState,
        sheetShape = bottomSheetShape
    ) {
        AppScaffold(
            snackbarHostState = snackbarHostState,
            modifier = androidx.activity.p.M0(Modifier),
            topBar = {
                CheckoutTopBar(onBackClick = { checkoutViewModel.onEvent(CheckoutEvent.BackClicked) })
            },
            content = { paddingValues ->
                CheckoutContent(
                    modifier = Modifier.padding(paddingValues),
                    scrollState = rememberScrollState(),
                    state = screenState,
                    checkoutViewModel = checkoutViewModel,
                    onEvent = checkoutViewModel::onEvent,
                    onOrderSummaryClick = { checkoutViewModel.onEvent(CheckoutEvent.OrderSummaryClicked) },
                    openWebpage = openWebpage
                )
            }
        )

        // Drawn after the scaffold, so the dialog sits above the checkout content.
        StoreStatusDialog(
            storeStatus = storeStatus,
            onDismiss = { checkoutViewModel.onEvent(CheckoutEvent.DismissStoreStatus) }
        )

        LaunchedEffect(Unit) {
            // showSnackbar suspends until the snackbar is dismissed, so effects that follow it,
            // including navigation, wait until then.
            checkoutViewModel.effects.collect { effect ->
                when (effect) {
                    is CheckoutEffect.NavigateToAddNewCard -> navigateToAddNewCard()
                    is CheckoutEffect.RedirectByPost -> navigateToRedirectByPost(effect.url, effect.encodedBody)
                    is CheckoutEffect.RedirectByGet -> navigateToRedirectByGet(effect.url)
                    is CheckoutEffect.ShowSnackbar -> snackbarHostState.showSnackbar(effect.message)
                    is CheckoutEffect.NavigateToCart -> navigateToCart()
                    is CheckoutEffect.NavigateToHome -> navigateToHome()
                    is CheckoutEffect.LaunchGooglePay -> googlePayLauncher.launch(effect.request)
                    is CheckoutEffect.NavigateToAddressList -> navigateToAddressList()
                    is CheckoutEffect.NavigateToThankYou -> navigateToThankYouScreen(effect.orderId, effect.isFirstOrder)
                }
            }
        }
    }
}

/**
 * Scrollable checkout form with its sections in fixed order. Changes go through onEvent or the
 * view model, and nothing is held locally except focus.
 */
@Composable
fun CheckoutContent(
    modifier: Modifier = Modifier,
    scrollState: ScrollState,
    state: CheckoutState,
    checkoutViewModel: CheckoutViewModel,
    onEvent: (CheckoutEvent) -> Unit,
    onOrderSummaryClick: () -> Unit,
    openWebpage: (url: String) -> Unit
) {
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current

    Column(
        modifier = modifier
            .background(AppTheme.colors.background)
            .verticalScroll(scrollState)
            .pointerInput(Unit) {
                // Tapping outside of an input field clears its focus
                detectTapGestures(onTap = { focusManager.clearFocus() })
            }
    ) {
        Spacer(Modifier.height(JungleTheme.dimensions.medium))

        DeliveryAddressSection(
            modifier = Modifier.padding(horizontal = JungleTheme.dimensions.medium),
            addressLabel = state.addressLabel,
            address = state.address,
            onClick = { onEvent(CheckoutEvent.ChangeAddress) }
        )

        Spacer(Modifier.height(JungleTheme.dimensions.small))

        DeliverySlotsSection(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = JungleTheme.dimensions.medium),
            deliverySlots = state.deliverySlots,
            onSlotSelected = { slot ->
                focusManager.clearFocus()
                checkoutViewModel.onEvent(CheckoutEvent.SelectDeliverySlot(slot))
            }
        )

        Spacer(Modifier.height(JungleTheme.dimensions.small))

        PromoCodeSection(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = JungleTheme.dimensions.medium),
            paymentMethod = state.paymentMethod,
            promoCode = state.promoCode,
            onAddPromoCode = { checkoutViewModel.onEvent(CheckoutEvent.AddPromoCode) },
            onRemovePromoCode = { checkoutViewModel.onEvent(CheckoutEvent.RemovePromoCode) }
        )

        // The delivery types list and its leading spacer appear only together.
        if (state.deliveryMethods.isVisible) {
            Spacer(Modifier.height(JungleTheme.dimensions.medium))

            DeliveryTypeList(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = JungleTheme.dimensions.medium),
                deliveryMethods = state.deliveryMethods,
                onChangeDeliveryMethod = { deliveryMethod ->
                    checkoutViewModel.onEvent(CheckoutEvent.ChangeDeliveryType(deliveryMethod))
                }
            )
        }

        Spacer(Modifier.height(JungleTheme.dimensions.medium))

        DriverTipsSection(
            modifier = Modifier.fillMaxWidth(),
            applicableDriverTips = state.driverTips.applicableDriverTips,
            onUpdateDriverTipsEvent = { tip ->
                focusManager.clearFocus()
                checkoutViewModel.onEvent(CheckoutEvent.UpdateDriverTip(tip))
            }
        )

        Spacer(Modifier.height(JungleTheme.dimensions.medium))

        CheckoutHeaders(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = JungleTheme.dimensions.medium),
            header = stringResource(R.string.checkout_order_summary_title),
            buttonText = state.orderSummary.buttonText,
            onClick = { onOrderSummaryClick() }
        )

        Spacer(Modifier.height(JungleTheme.dimensions.medium))

        CartSummarySection(
            cartSummary = state.cartSummary,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = JungleTheme.dimensions.medium)
        )

        Spacer(Modifier.height(JungleTheme.dimensions.medium))

        CheckoutHeaders(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = JungleTheme.dimensions.medium),
            header = stringResource(R.string.checkout_payment_method_title),
            buttonText = stringResource(R.string.checkout_payment_method_change_button),
            onClick = { onEvent(CheckoutEvent.ChangePaymentMethod) }
        )

        Spacer(Modifier.height(JungleTheme.dimensions.small))

        // Reads title, subtitle and iconUrl from the selected payment method.
        state.selectedPaymentMethod.apply {
            PaymentMethodRow(
                modifier = Modifier.padding(horizontal = JungleTheme.dimensions.medium),
                title = title,
                onClick = { onEvent(CheckoutEvent.ChangePaymentMethod) },
                subtitle = subtitle,
                iconUrl = iconUrl,
                // Without an icon a card emoji is shown instead
                fallbackIcon = if (iconUrl.isBlank()) "💳" else ""
            )
        }

        Spacer(Modifier.height(JungleTheme.dimensions.medium))

        // The terms and privacy URLs are read from string resources each time a link is clicked.
        androidx.compose.foundation.gestures.t0.d(
            Modifier.padding(horizontal = JungleTheme.dimensions.medium),
            { openWebpage(context.getString(R.string.checkout_terms_and_conditions_url)) },
            { openWebpage(context.getString(R.string.checkout_privacy_policy_url)) }
        )

        Spacer(Modifier.height(JungleTheme.dimensions.medium))
    }
}
