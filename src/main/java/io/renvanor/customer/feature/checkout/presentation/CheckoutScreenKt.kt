/*
 * Renders the checkout page as a bottom-sheet layout over a scrollable form with a sticky
 * place-order button. The view model is the single source of truth: its uiState picks both the
 * form contents and which sheet is shown, its errorState feeds the dialog, and its effects flow is
 * turned into navigation, the Google Pay launch or a snackbar. User input goes back only as
 * CheckoutEvents. Whenever the sheet becomes invisible, DismissSheet is sent, so the sheet's
 * visibility and the view model's blocker state stay in step. CheckoutContent builds the
 * scrollable form, and CheckoutScreen places it above the sticky button.
 */
package io.renvanor.customer.feature.checkout.presentation

import android.app.Activity
import android.os.Bundle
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
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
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
import io.renvanor.customer.common.ui.CheckoutItemList
import io.renvanor.customer.feature.checkout.presentation.CheckoutBlockerState.IdealBanks
import io.renvanor.customer.feature.checkout.presentation.CheckoutBlockerState.IdleState
import io.renvanor.customer.feature.checkout.presentation.CheckoutBlockerState.LoadingState
import io.renvanor.customer.feature.checkout.presentation.CheckoutBlockerState.PaymentMethodsState
import io.renvanor.customer.feature.checkout.presentation.CheckoutBlockerState.ProductsCategoryLimitExceeded
import io.renvanor.customer.feature.checkout.presentation.CheckoutBlockerState.ProductsOutOfStock
import io.renvanor.customer.feature.checkout.presentation.CheckoutBlockerState.PromoCodeState
import io.renvanor.customer.feature.checkout.presentation.CheckoutBlockerState.StoreClosed
import io.renvanor.customer.feature.checkout.presentation.CheckoutEvent.DeliveryOfferCleared
import io.renvanor.customer.feature.checkout.presentation.CheckoutEvent.DismissSheet
import io.renvanor.customer.feature.checkout.presentation.CheckoutEvent.LoadPaymentMethods
import io.renvanor.customer.feature.checkout.presentation.component.AddressSection
import io.renvanor.customer.feature.checkout.presentation.component.BankList
import io.renvanor.customer.feature.checkout.presentation.component.CheckoutDialogAction
import io.renvanor.customer.feature.checkout.presentation.component.PaymentMethodsContent
import io.renvanor.customer.feature.checkout.presentation.component.SectionTitle
import io.renvanor.customer.feature.checkout.presentation.component.SubtitleWithButton
import io.renvanor.customer.feature.checkout.presentation.component.checkoutDialog
import io.renvanor.customer.feature.checkout.presentation.component.checkout.TipComponents
import io.renvanor.customer.feature.purchasing.checkout.PromoCodeSection
import io.renvanor.customer.feature.purchasing.checkout.view.component.DeliveryTypeList
import io.renvanor.customer.feature.purchasing.common.component.bottomsheet.CartItemsBottomSheet
import io.renvanor.customer.feature.purchasing.common.component.bottomsheet.PromoCodeApplyButton
import io.renvanor.customer.feature.purchasing.common.component.bottomsheet.PromoCodeBottomSheetContent
import io.renvanor.customer.uicore.component.RenvanorTopAppBar
import io.renvanor.customer.uicore.theme.AppTheme
import io.renvanor.customer.uicore.theme.bottomSheetShape
import io.renvanor.libraries.thejungle.foundation.JungleTheme
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions
import kotlinx.coroutines.launch
import io.renvanor.customer.feature.checkout.presentation.component.CheckoutContent as StickyBottomButton

/**
 * Checkout screen. The bottom sheet is driven entirely by the view model's blocker state, user
 * actions go back as CheckoutEvents, and its navigation events are mapped to the navigation
 * callbacks.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class)
@Composable
internal fun CheckoutScreen(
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
    // The sheet starts Hidden and is only shown by the blocker-state effect further down, never
    // directly by a tap.
    val modalSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    // Both states are collected with the lifecycle, so updates stop while the screen is below
    // STARTED and resume with the latest value.
    val screenState by checkoutViewModel.uiState.collectAsStateWithLifecycle()
    val dialogState by checkoutViewModel.errorState.collectAsStateWithLifecycle()
    val coroutineScope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current
    val context = LocalContext.current

    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // Registering the view model as a lifecycle observer requires it to be a LifecycleObserver; it
    // is removed on dispose, or re-added if the lifecycle or view model instance changes.
    DisposableEffect(lifecycle, checkoutViewModel) {
        lifecycle.addObserver(checkoutViewModel)
        onDispose { lifecycle.removeObserver(checkoutViewModel) }
    }

    // Only RESULT_OK and RESULT_CANCELED are handled; any other result code from the Google Pay
    // sheet is ignored.
    val googlePayLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartIntentSenderForResult(),
        onResult = { result ->
            when (result.resultCode) {
                Activity.RESULT_OK -> {
                    // If the result has no intent, or no PaymentData can be read from it, nothing
                    // is sent and the view model gets no callback at all.
                    result.data?.let { intent ->
                        PaymentData.getFromIntent(intent)?.let { paymentData ->
                            checkoutViewModel.onGooglePayPaymentData(paymentData.toJson())
                        }
                    }
                }

                Activity.RESULT_CANCELED -> {
                    // Runs on the view model's own scope with its default dispatcher, so the
                    // cancel handling is tied to the view model rather than to this composition.
                    checkoutViewModel.viewModelScope.launch(checkoutViewModel.dispatcherProvider.default) {
                        checkoutViewModel.onGooglePayCancelled()
                    }
                }

                else -> Unit
            }
        }
    )

    // Result handed back by the add new card screen
    val addCardResult = navController.currentBackStackEntry?.savedStateHandle?.getStateFlow<Bundle?>("payment_card_saved_state", null)
    // Null when there is no back stack entry or no saved state handle; then no reload is ever
    // triggered from here.
    val addCardResultState = addCardResult?.collectAsState()
    // Null until a Bundle arrives; once one does, Bundle.getBoolean gives false for a missing key,
    // so any delivered Bundle yields a non-null value.
    val refreshCreditCardsList = addCardResultState?.value?.getBoolean("refreshCreditCardsList")

    // Always enabled, so system back never pops this screen directly. The view model decides what
    // DismissSheet means in the current state, while the top bar back sends BackPressed instead.
    BackHandler { checkoutViewModel.onEvent(DismissSheet) }

    // Keyed on the value, so it runs again only when it changes: going from null to true reloads
    // once, while a second true in a row does not reload.
    LaunchedEffect(refreshCreditCardsList) {
        // Either true or false from a returned Bundle triggers the reload; only the absence of a
        // result is skipped.
        if (refreshCreditCardsList != null) {
            checkoutViewModel.onEvent(LoadPaymentMethods("addNewCard"))
        }
    }

    // Keyed on Unit, so the offer is cleared once each time this screen enters composition, not on
    // recomposition.
    LaunchedEffect(Unit) {
        checkoutViewModel.onEvent(DeliveryOfferCleared)
    }

    ModalBottomSheetLayout(
        sheetContent = {
            when (val blockerState = screenState.blockerState) {
                is PaymentMethodsState -> {
                    // Picking a method only sends the event; closing the sheet depends on the view
                    // model moving the blocker state on.
                    PaymentMethodsContent(
                        title = stringResource(R.string.payments_checkout_payment_methods_sheet_title),
                        paymentMethodsViewState = screenState.paymentMethodsViewState,
                        action = { paymentMethod ->
                            checkoutViewModel.onEvent(CheckoutEvent.PaymentMethodSelected(paymentMethod))
                        }
                    )
                }

                is LoadingState -> {
                    // The loading state keeps the sheet open with only this Spacer as its content.
                    Spacer(
                        androidx.compose.foundation.layout.u1.m(
                            Modifier,
                            LocalJungleDimensions.current.large
                        )
                    )
                }

                is ProductsOutOfStock -> {
                    // The checkout button appears only when isContinueCheckoutVisible is true;
                    // pressing it hides the sheet locally, and the visibility collector below then
                    // reports DismissSheet.
                    CartItemsBottomSheet(
                        modifier = androidx.activity.p.M0(Modifier),
                        products = blockerState.products,
                        title = stringResource(R.string.checkout_out_of_stock_bottom_sheet_title),
                        message = stringResource(R.string.checkout_out_of_stock_bottom_sheet_subtitle),
                        positiveButtonText = stringResource(R.string.checkout_continue_shopping_button),
                        onPositiveButtonClicked = navigateToHome,
                        showNegativeButton = blockerState.isContinueCheckoutVisible,
                        negativeButtonText = stringResource(R.string.checkout_checkout_button),
                        onNegativeButtonClicked = {
                            coroutineScope.launch { modalSheetState.hide() }
                        }
                    )
                }

                is ProductsCategoryLimitExceeded -> {
                    // Only one button here: the blocker's limit is formatted into the message, and
                    // the button just hides the sheet, which in turn sends DismissSheet.
                    CartItemsBottomSheet(
                        products = blockerState.products,
                        title = stringResource(R.string.checkout_category_limit_bottom_sheet_title),
                        message = stringResource(
                            R.string.checkout_category_limit_bottom_sheet_subTitle,
                            blockerState.limit
                        ),
                        positiveButtonText = stringResource(R.string.checkout_category_limit_bottom_sheet_button),
                        onPositiveButtonClicked = {
                            coroutineScope.launch { modalSheetState.hide() }
                        }
                    )
                }

                is PromoCodeState -> {
                    // The apply button is enabled only when isButtonActive is true and no request
                    // is loading; for example, active but loading disables it. Both the field's
                    // action and the apply button send ApplyPromoCode, and they share one
                    // FocusRequester.
                    PromoCodeBottomSheetContent(
                        modifier = androidx.activity.p.v0(Modifier),
                        promoCode = screenState.promoCodeState.code,
                        error = screenState.promoCodeState.error,
                        onValueChange = { code ->
                            checkoutViewModel.onEvent(CheckoutEvent.PromoCodeChanged(code))
                        },
                        buttonClick = { checkoutViewModel.onEvent(CheckoutEvent.ApplyPromoCode) },
                        isButtonEnabled = screenState.promoCodeState.isButtonActive && !screenState.promoCodeState.isLoading,
                        content = {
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
                        // Keyed on currentValue and composed only inside this branch, so focus and
                        // keyboard handling run only while the promo code sheet is the active
                        // content.
                        if (modalSheetState.isVisible) {
                            focusRequester.requestFocus()
                        } else {
                            keyboardController?.hide()
                        }
                    }
                }

                is StoreClosed -> {
                    // All texts come from the view state; the two buttons lead home or to the
                    // opening hours.
                    val storeClosed = blockerState.storeClosedViewState
                    StoreClosedBottomSheet(
                        modifier = androidx.activity.p.M0(Modifier),
                        title = storeClosed.title,
                        description = storeClosed.description,
                        descriptionHighlight = storeClosed.descriptionHighlight,
                        positiveButtonText = storeClosed.positiveButtonText,
                        onPositiveButtonClick = navigateToHome,
                        negativeButtonText = storeClosed.negativeButtonText,
                        onNegativeButtonClick = navigateToOpeningHours
                    )
                }

                is IdealBanks -> {
                    // The tapped bank is handed back as the selected one; the view model closes
                    // the sheet.
                    BankList(
                        banksViewState = blockerState.banksViewState,
                        onItemClick = { bank ->
                            checkoutViewModel.onEvent(CheckoutEvent.SelectBank(bank))
                        }
                    )
                }

                // Nothing is drawn for IdleState; the blocker effect below hides the sheet in that
                // case.
                IdleState -> Unit

                else -> Unit
            }

            // Reports a sheet closed by the user to the view model
            LaunchedEffect(Unit) {
                // snapshotFlow emits the current value first, so with the sheet starting Hidden
                // one DismissSheet is sent as soon as this starts; every later hide also sends it,
                // whether from a swipe, a button calling hide, or the IdleState hide below.
                snapshotFlow { modalSheetState.isVisible }.collect { isVisible ->
                    if (!isVisible) checkoutViewModel.onEvent(DismissSheet)
                }
            }

            // Shows or hides the sheet whenever the blocker state changes
            LaunchedEffect(screenState.blockerState) {
                // Launched on the screen's coroutine scope rather than the effect's, so a running
                // show or hide animation is not cancelled when the blocker state changes again.
                coroutineScope.launch {
                    // IdleState hides the keyboard before the sheet; any other blocker state,
                    // including LoadingState, shows it.
                    if (screenState.blockerState is IdleState) {
                        keyboardController?.hide()
                        modalSheetState.hide()
                    } else {
                        modalSheetState.show()
                    }
                }
            }
        },
        sheetState = modalSheetState,
        sheetShape = bottomSheetShape
    ) {
        // The top bar back sends BackPressed, unlike system back, which goes through DismissSheet.
        AppScaffold(
            snackbarHostState = snackbarHostState,
            modifier = androidx.activity.p.M0(Modifier),
            topBar = {
                RenvanorTopAppBar(
                    title = stringResource(R.string.checkout_header),
                    onNavigationAction = { checkoutViewModel.onEvent(CheckoutEvent.BackPressed) }
                )
            },
            content = { paddingValues ->
                Column(Modifier.padding(paddingValues)) {
                    // weight(1f) gives the scrollable form all height left over, which keeps the
                    // sticky button pinned at the bottom; the scroll state is remembered across
                    // recompositions.
                    CheckoutContent(
                        modifier = Modifier.weight(1f),
                        scrollState = rememberScrollState(),
                        state = screenState,
                        checkoutViewModel = checkoutViewModel,
                        onEvent = checkoutViewModel::onEvent,
                        onChangeAddress = navigateToAddressList,
                        openWebpage = openWebpage
                    )
                    // The place-order button with the basket total; with no address, its add-address
                    // button opens the address list
                    StickyBottomButton(screenState.stickyBottomState) { event ->
                        if (event == CheckoutEvent.AddAddressClicked) navigateToAddressList() else checkoutViewModel.onEvent(event)
                    }
                }
            }
        )

        // Every dialog action ends with DismissSheet; AddNewAddress first opens the address list.
        checkoutDialog(dialogState) { action ->
            if (action == CheckoutDialogAction.AddNewAddress) navigateToAddressList()
            checkoutViewModel.onEvent(CheckoutEvent.DismissSheet)
        }

        // Collected once for the life of this composition, and each effect is handled in turn.
        LaunchedEffect(Unit) {
            checkoutViewModel.effects.collect { effect ->
                when (effect) {
                    // Back, close and continue map to the cart, home and add-new-card routes
                    // respectively.
                    CheckoutNavigationEvent2.BackEvent -> navigateToCart()
                    CheckoutNavigationEvent2.CloseEvent -> navigateToHome()
                    CheckoutNavigationEvent2.ContinueEvent -> navigateToAddNewCard()
                    is CheckoutNavigationEvent2.GoToGooglePayScreen ->
                        googlePayLauncher.launch(IntentSenderRequest.Builder(effect.intent).build())
                    is CheckoutNavigationEvent2.GoToThankYouScreen ->
                        navigateToThankYouScreen(effect.orderId, effect.showChallengeBadge)
                    is CheckoutNavigationEvent2.PostRedirectWebview ->
                        navigateToRedirectByPost(effect.redirectUrl, effect.postData)
                    is CheckoutNavigationEvent2.GetRedirectWebview -> navigateToRedirectByGet(effect.url)
                    is CheckoutNavigationEvent2.ShowSnackbar -> snackbarHostState.showSnackbar(
                        context.getString(
                            if (effect.snackbarType == io.renvanor.customer.core.snackbar.SnackbarEvent.Error) R.string.common_error_something_wrong
                            else R.string.checkout_delivery_type_charter_free_info
                        )
                    )
                }
            }
        }
    }
}

/**
 * Builds the scrollable checkout form from CheckoutState: address, promo code, optional delivery
 * offers, tip, payment method, order summary and the legal links. It is stateless apart from the
 * caller's scroll state, and every interaction is turned into a CheckoutEvent or one of the two
 * navigation callbacks. Events are sent both through onEvent and directly on checkoutViewModel,
 * and both reach the same view model when called from CheckoutScreen.
 */
@Composable
internal fun CheckoutContent(
    modifier: Modifier = Modifier,
    scrollState: ScrollState,
    state: CheckoutState,
    checkoutViewModel: CheckoutViewModel,
    onEvent: (CheckoutEvent) -> Unit,
    onChangeAddress: () -> Unit,
    openWebpage: (url: String) -> Unit
) {
    // Used only to read the terms and privacy URL strings when a link is tapped.
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current

    // Order matters: verticalScroll is applied before the tap detector, so taps anywhere in the
    // scrolled content clear focus.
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

        // An empty button text from the state falls back to the default change-address label.
        AddressSection(
            modifier = Modifier.padding(horizontal = JungleTheme.dimensions.medium),
            buttonText = state.deliveryAddressButton.ifEmpty { stringResource(R.string.checkout_change_address_button) },
            address = state.address,
            onChangeAddressClicked = onChangeAddress
        )

        Spacer(Modifier.height(JungleTheme.dimensions.small))

        // Adding or removing a promo code only sends the event; the sheet appears once the view
        // model sets the promo code blocker state.
        PromoCodeSection(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = JungleTheme.dimensions.medium),
            hasPromoCode = state.hasPromoCode,
            promoCode = state.promoCode,
            onAddPromoCode = { checkoutViewModel.onEvent(CheckoutEvent.AddPromoCode) },
            onRemovePromoCode = { checkoutViewModel.onEvent(CheckoutEvent.RemovePromoCode) }
        )

        // Offers and their spacer are left out completely unless the state marks them visible.
        if (state.deliveryOffersState.isDeliveryOffersVisible) {
            Spacer(Modifier.height(JungleTheme.dimensions.medium))

            DeliveryTypeList(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = JungleTheme.dimensions.medium),
                state = state.deliveryOffersState,
                onItemClicked = { deliveryMethod ->
                    checkoutViewModel.onEvent(CheckoutEvent.DeliveryOfferSelected(deliveryMethod))
                }
            )
        }

        Spacer(Modifier.height(JungleTheme.dimensions.medium))

        // Focus is cleared before the tip is sent, so a focused field loses focus on every tip
        // choice; the event carries both the option index and the tip.
        TipComponents.TipSelector(
            modifier = Modifier.fillMaxWidth(),
            tipOptions = state.tipViewState.tipOptions,
            onSelected = { index, tip ->
                focusManager.clearFocus()
                checkoutViewModel.onEvent(CheckoutEvent.UpdateDriverTip(index, tip))
            }
        )

        Spacer(Modifier.height(JungleTheme.dimensions.medium))

        // Reads title and subtitle from the selected payment method.
        state.selectedPaymentMethod.apply {
            // The fallbacks check the original title: empty title and subtitle give the default
            // title with the nothing-selected text, while a title such as a card name with an
            // empty subtitle gives that name and an empty subtitle. The change button sends
            // LoadPaymentMethods with its default argument, unlike the add-card reload.
            SubtitleWithButton(
                modifier = Modifier.padding(horizontal = JungleTheme.dimensions.medium),
                title = title.ifEmpty { stringResource(R.string.checkout_payment_method_title) },
                subtitle = subtitle.ifEmpty { if (title.isEmpty()) stringResource(R.string.checkout_change_payment_method_nothing_selected) else "" },
                buttonText = stringResource(R.string.checkout_payment_method_change_button),
                onButtonClick = { onEvent(CheckoutEvent.LoadPaymentMethods()) }
            )
        }

        Spacer(Modifier.height(JungleTheme.dimensions.medium))

        SectionTitle(
            title = stringResource(R.string.checkout_order_summary_title),
            modifier = Modifier.padding(horizontal = JungleTheme.dimensions.medium)
        )

        // Lists the summary items in the order the state holds them.
        CheckoutItemList(
            items = state.summaryItems,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = JungleTheme.dimensions.medium)
        )

        Spacer(Modifier.height(JungleTheme.dimensions.medium))

        // The two callbacks open the terms and conditions and the privacy policy URLs, read from
        // string resources at tap time.
        androidx.compose.foundation.gestures.t0.d(
            Modifier.padding(horizontal = JungleTheme.dimensions.medium),
            { openWebpage(context.getString(R.string.checkout_terms_and_conditions_url)) },
            { openWebpage(context.getString(R.string.checkout_privacy_policy_url)) }
        )

        Spacer(Modifier.height(JungleTheme.dimensions.medium))
    }
}
