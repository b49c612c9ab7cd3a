/*
 * Drives the checkout screen by holding its screen state, its dialog state and a channel of
 * one-off navigation effects, and by turning screen events and basket-repository events into
 * updates of them. A payment starts at the place-order button or at the Google Pay data handed
 * back. makePayment sends it to the order-creation repository or to the payment processor. Both
 * that direct result and a polled one end in handleMakePaymentResult, which navigates, opens a
 * redirect web view or shows an error. The lifecycle callbacks query the pending payment while the
 * button shows loading and cancel that query on stop. The constructor starts the collectors that
 * fill the state from the basket, the payment methods and the basket events.
 */
package io.renvanor.customer.feature.checkout.presentation

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dravirel.getgoodys.R
import com.obtador.thot.core.Logger
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import io.renvanor.common.coroutines.DispatcherProvider
import io.renvanor.common.data.KeyValueStore
import io.renvanor.customer.common.address.data.AddressDataSource
import io.renvanor.customer.common.cart.domain.CartRepository
import io.renvanor.customer.common.payments.domain.GooglePayData
import io.renvanor.customer.common.payments.domain.PaymentCard
import io.renvanor.customer.common.payments.domain.PaymentDetailsRepository
import io.renvanor.customer.common.payments.domain.PaymentMethod2
import io.renvanor.customer.common.payments.domain.PaymentMethodAdditionalData
import io.renvanor.customer.common.payments.domain.PaymentResult
import io.renvanor.network.model.Result as NetworkResult
import io.renvanor.customer.common.payments.domain.response
import io.renvanor.customer.common.payments.domain.usesPayMutation
import io.renvanor.customer.common.storestatus.presentation.StoreStatusPresenter
import io.renvanor.customer.core.snackbar.SnackbarEvent
import io.renvanor.customer.customerrepository.domain.CustomerRepository
import io.renvanor.customer.customerrepository.domain.model.CustomerPaymentDetails
import io.renvanor.customer.feature.checkout.domain.AddressRepository
import io.renvanor.customer.feature.checkout.domain.ChallengeRepository
import io.renvanor.customer.feature.checkout.domain.CheckoutBasket
import io.renvanor.customer.feature.checkout.domain.CheckoutDomainRepository
import io.renvanor.customer.feature.checkout.domain.OrderCreationRepository
import io.renvanor.customer.feature.checkout.domain.PaymentError
import io.renvanor.customer.feature.checkout.domain.mapper.CheckoutMapper
import io.renvanor.customer.feature.checkout.domain.model.CheckoutStatus
import io.renvanor.customer.feature.checkout.domain.FetchCheckoutStoreAndCheckStatusUseCase
import io.renvanor.customer.feature.checkout.domain.ApplyPromoCodeUseCase
import io.renvanor.customer.feature.checkout.domain.CheckoutPhase
import io.renvanor.customer.feature.checkout.domain.RemovePromoCodeUseCase
import io.renvanor.customer.feature.checkout.domain.model.CheckoutStoreError
import io.renvanor.customer.feature.checkout.domain.model.CheckoutStoreStatus
import io.renvanor.customer.feature.purchasing.checkout.domain.FetchTipsUseCase
import io.renvanor.customer.feature.checkout.presentation.component.CheckoutDialogState as CheckoutDialog
import io.renvanor.customer.feature.checkout.presentation.resources.CheckoutResourcesMapper
import io.renvanor.customer.feature.newchallenge.domain.NewChallengeRepository
import io.renvanor.customer.feature.purchasing.basket.BasketResult as BasketEvent
import io.renvanor.customer.feature.purchasing.basket.BasketRepository
import io.renvanor.customer.feature.purchasing.basket.StoreBasket
import io.renvanor.customer.feature.purchasing.checkout.data.TipRepository
import io.renvanor.customer.feature.purchasing.checkout.domain.CheckoutDataRepository
import io.renvanor.customer.feature.purchasing.checkout.domain.SaveDeliveryInstructionsUseCase as CheckoutRepository
import io.renvanor.customer.feature.purchasing.checkout.domain.CheckoutSource
import io.renvanor.customer.feature.purchasing.checkout.tracking.CheckoutTracker
import io.renvanor.customer.feature.purchasing.checkout.tracking.PaymentTracker
import io.renvanor.customer.feature.purchasing.order.domain.OrderDataRepository
import io.renvanor.customer.feature.purchasing.order.domain.PendingOrderRepository
import io.renvanor.customer.feature.purchasing.order.ordercreationrelay.PendingOrderPublisher
import io.renvanor.customer.feature.purchasing.payment.domain.PaymentMethodRepository
import io.renvanor.customer.feature.purchasing.payment.domain.PaymentMethods
import io.renvanor.customer.feature.purchasing.payment.domain.PaymentProcessor
import io.renvanor.customer.feature.purchasing.payment.domain.PendingPaymentRepository
import io.renvanor.customer.store.domain.StoreRepository
import java.math.BigDecimal
import java.net.URLEncoder
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.e0
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import io.renvanor.customer.feature.checkout.presentation.CheckoutState as CheckoutUiState
import io.renvanor.customer.feature.checkout.presentation.CheckoutButtonState as PlaceOrderButtonState
import io.renvanor.customer.feature.checkout.presentation.CheckoutBlockerState as CheckoutSheet
import io.renvanor.customer.feature.checkout.presentation.DeliveryInstruction as DeliveryOptionType
import io.renvanor.customer.feature.checkout.presentation.BanksViewState as IdealBanks
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import timber.log.a.a_7 as Timber

/**
 * The view model is also a DefaultLifecycleObserver, so onStart, onStop and onDestroy run only for
 * a lifecycle it has been added to. The internal dependencies are read by the helper objects built
 * with this view model, such as ObserveBasketContinuation and OnPaymentMethodSelectedCoroutine.
 */
internal class CheckoutViewModel(
    private val paymentDetailsRepository: PaymentDetailsRepository,
    internal val customerRepository: CustomerRepository,
    internal val storeRepository: StoreRepository,
    private val cartRepository: CartRepository,
    private val checkoutRepository: CheckoutRepository,
    internal val basketRepository: BasketRepository,
    private val checkoutDomainRepository: CheckoutDomainRepository,
    private val challengeRepository: ChallengeRepository,
    private val orderDataRepository: OrderDataRepository,
    private val checkoutSource: CheckoutSource,
    private val checkoutDataRepository: CheckoutDataRepository,
    private val tipRepository: TipRepository,
    private val coroutineDispatcherProvider: DispatcherProvider,
    internal val checkoutResourcesMapper: CheckoutResourcesMapper,
    private val orderCreationRepository: OrderCreationRepository,
    private val paymentProcessor: PaymentProcessor,
    private val pendingPaymentRepository: PendingPaymentRepository,
    private val pendingOrderRepository: PendingOrderRepository,
    private val addressRepository: AddressRepository,
    private val paymentMethodRepository: PaymentMethodRepository,
    internal val storeBasket: StoreBasket,
    internal val paymentMethods: PaymentMethods,
    internal val checkoutTracker: CheckoutTracker,
    private val paymentTracker: PaymentTracker,
    private val checkoutMapper: CheckoutMapper,
    private val storeStatusPresenter: StoreStatusPresenter,
    private val viewModelScopeDispatcher: e0,
    private val pendingOrderPublisher: PendingOrderPublisher,
    private val json: Json,
    private val keyValueStore: KeyValueStore,
    internal val locale: Locale,
    internal val logger: Logger,
    private val addressDataSource: AddressDataSource,
    internal val checkoutStoreUseCase: FetchCheckoutStoreAndCheckStatusUseCase,
    internal val applyPromoCodeUseCase: ApplyPromoCodeUseCase,
    private val removePromoCodeUseCase: RemovePromoCodeUseCase,
    private val challengeDomain: NewChallengeRepository
) : ViewModel(), DefaultLifecycleObserver {

    // With Channel.BUFFERED, send suspends only once the default buffer is full. receiveAsFlow
    // hands each event to a single collector exactly once, so a navigation is not replayed to a
    // new collector the way a StateFlow value would be.
    private val navigationEvents = Channel<CheckoutNavigationEvent2>(Channel.BUFFERED)
    val navigationFlow = navigationEvents.receiveAsFlow()
    // The names the checkout screen reads them under: its navigation effects, the dispatchers.
    val effects get() = navigationFlow
    internal val dispatcherProvider get() = coroutineDispatcherProvider

    // This is the one screen state. Every change copies the current value, so fields left out of a
    // copy keep what they had. Writes made through update or compareAndSet retry when the value
    // changed in between, while plain value assignments do not retry.
    internal val uiStateFlow = MutableStateFlow(CheckoutUiState())
    val uiState: StateFlow<CheckoutUiState> = uiStateFlow

    private val pendingEvents = Channel<Unit>()

    // Dialogs are kept apart from the screen state. CheckoutDialogHidden means no dialog, and
    // DismissSheet closes a dialog before it closes any sheet.
    private val errorStateFlow = MutableStateFlow<CheckoutDialog>(CheckoutDialog.CheckoutDialogHidden)
    val errorState: StateFlow<CheckoutDialog> = errorStateFlow

    // This is true only while the sticky bottom is a PlaceOrderButton whose isLoading is set; any
    // other sticky state counts as not processing. onStart uses it to decide whether to query the
    // payment, and isPlaceOrderEnabled is its negation.
    val isProcessing: Boolean
        get() = (uiState.value.stickyBottomState as? PlaceOrderButtonState.PlaceOrderButton)?.isLoading ?: false

    // Polling runs as a child of the view model's job on the IO dispatcher.
    private val pollingScope =
        CoroutineScope(SupervisorJob(viewModelScope.coroutineContext[Job]) + Dispatchers.IO)

    // Jobs remove themselves from completion handlers that may run on another thread while
    // stopPolling iterates. A copy-on-write list iterates over a snapshot, so a removal during the
    // loop does not disturb it.
    private val pollingJobs = CopyOnWriteArrayList<Job>()

    // The names the basket update (BasketUpdateContinuation) reads the view model's pieces under.
    internal val state: MutableStateFlow<CheckoutUiState> get() = uiStateFlow
    // One instance serves the whole life of the view model, built from the basket, the store
    // repository and the tip repository.
    internal val fetchTipsUseCase = FetchTipsUseCase(storeBasket, storeRepository, tipRepository)
    internal val checkoutResources get() = checkoutResourcesMapper.checkoutResourcesMapper
    internal val storeStatusMapper get() = storeStatusPresenter
    internal val addressNameLocalizer get() = addressDataSource
    internal val bottomSheetHandler = BottomSheetHandler()

    // The screen's sheet follows the blocker state: a shown sheet hides when its state is dismissed.
    internal inner class BottomSheetHandler {
        // Only a shown sheet changes. Idle and already-dismissed states are left as they are, so a
        // second call changes nothing.
        fun hideSheet() = uiStateFlow.update {
            if (it.checkoutBottomSheetState.isShown) it.copy(checkoutBottomSheetState = CheckoutSheet.DismissedState) else it
        }
    }

    // Every launch below runs concurrently in viewModelScope and ends when that scope is
    // cancelled. None of them waits for another, so their first state writes can arrive in any
    // order.
    init {
        viewModelScope.launch(Dispatchers.Default) {
            // Only OutOfStock and CategoryLimitExceeded become sheets here; every other basket
            // result is ignored by this collector.
            basketRepository.events.collect { event ->
                when (event) {
                    is BasketEvent.OutOfStock -> updateBasketItems(event)
                    is BasketEvent.CategoryLimitExceeded -> applyBasketUpdate(event)
                    else -> Unit
                }
            }
        }
        viewModelScope.launch(Dispatchers.IO) {
            // With no basket stored, nothing is shown at start.
            val basket = storeBasket.getBasket() ?: return@launch
            // A stored promo-code error is shown first. Without one, a null address gives the
            // missing-address dialog unless the status is Exempt.
            showPromoCodeError(
                basket,
                customerRepository.getAddress(),
                checkoutDomainRepository.getStatus()
            )
        }
        // This gives the sticky bottom an active place-order button labelled with the basket's
        // formatted total.
        viewModelScope.launch(Dispatchers.Default) { enablePlaceOrderButton() }
        viewModelScope.launch(Dispatchers.Default) { ObservePaymentMethodsCoroutine(this@CheckoutViewModel)() }
        // The basket's payment methods, which that collection shows.
        viewModelScope.launch(coroutineDispatcherProvider.io) { loadPaymentMethods() }
        // Each saved basket fills the address, delivery offers, tips and order summary.
        viewModelScope.launch(Dispatchers.Default) { ObserveBasketContinuation(this@CheckoutViewModel)() }
    }

    // An address outside every store's delivery area gets its dialog; the closed store's sheet is
    // the basket update's.
    internal fun handleStoreStatus(status: CheckoutStoreStatus) {
        // Only a Failure carrying CustomerNotEligible opens a dialog; any other status leaves the
        // current dialog as it is.
        if (status is CheckoutStoreStatus.Failure && status.error == CheckoutStoreError.CustomerNotEligible) {
            errorStateFlow.value = CheckoutDialog.HomeDeliveryUnavailable
        }
    }

    // The updated basket's promo-code error, or the missing-address dialog.
    internal suspend fun handleBasketUpdate(
        basket: CheckoutBasket,
        address: CustomerPaymentDetails?,
        status: CheckoutStoreStatus
    ) {
        // The checkout status passed on is read fresh from the domain repository. The given
        // address decides whether the missing-address dialog can appear.
        showPromoCodeError(basket, address, checkoutDomainRepository.getStatus())
    }

    // The screen the updated state is shown on, for the logs.
    internal fun navigate(screen: String) = logger.info("Showing $screen", "payment")

    // Called from launchGooglePay with the gateway merchant id as both orderId and orderLongId.
    private suspend fun requestGooglePay(orderId: String, checkout: CheckoutBasket, orderLongId: String) {
        logger.info("Calling Google Pay API", "payment")
        // The amount is the total's BigDecimal text, so 12.50 is sent as "12.50", together with
        // its currency code.
        val result = paymentDetailsRepository.loadGooglePayData(
            orderId,
            checkout.total.value.toString(),
            checkout.total.currencyCode,
            orderLongId
        )
        // On success the returned payment data goes straight to handleGooglePaySuccess.
        // exceptionOrNull is then null, so the when below does nothing.
        result.onSuccess { handleGooglePaySuccess(it) }
        // ResolvableApiException is a subclass of ApiException, so its branch must come first. If
        // the order were swapped, the wallet sheet would never be shown and every resolvable case
        // would become an error dialog.
        when (val exception = result.exceptionOrNull()) {
            null -> Unit

            is ResolvableApiException -> {
                // The exception's resolution is the PendingIntent that opens the wallet sheet. The
                // screen launches it from this event.
                navigationEvents.send(CheckoutNavigationEvent2.GoToGooglePayScreen(exception.resolution))
                logger.info("Presenting Google Pay controller", "payment")
                paymentTracker.trackGooglePayPresented(checkout.id, orderLongId, orderId)
            }

            is ApiException -> {
                Timber.c("Status code : ${exception.statusCode}. Message : ${exception.message})")
                logger.error(
                    "Google Pay API failed : {message:${exception.message}, statusCode : ${exception.statusCode}}",
                    "payment",
                    mapOf("merchantId" to orderId)
                )
                paymentTracker.trackPaymentError(
                    checkout.id,
                    "Google Pay",
                    "${exception.message}. Please check if merchantId is empty."
                )
                paymentTracker.trackGooglePayFailed(checkout.id, orderLongId, orderId)
                // With no arguments, setErrorState shows the generic place-order-failed title and
                // the something-went-wrong message.
                setErrorState()
            }

            else -> {
                Timber.c("Unexpected non API exception")
                logger.error(
                    "Google Pay API failed : Unexpected non API exception}",
                    "payment",
                    mapOf("merchantId" to orderId)
                )
                paymentTracker.trackPaymentError(checkout.id, "Google Pay", "Unexpected non API exception")
                paymentTracker.trackGooglePayFailed(checkout.id, orderLongId, orderId)
                setErrorState()
            }
        }
    }

    // The type picks the title: exactly "RETRY_PAYMENT_BLOCKED" gives the retry-within-seconds
    // title, and any other value, null included, gives the place-order-failed title. A null
    // message falls back to the generic something-wrong text. The Http failure branch passes its
    // errorCode as the type.
    fun setErrorState(
        errorMessage: String? = null,
        type: String? = null
    ) {
        val errorTitle = checkoutResourcesMapper.resources.getString(
            if (type == "RETRY_PAYMENT_BLOCKED") R.string.payments_retry_payment_same_basket_within_25_sec_title else R.string.payments_checkout_error_place_order_failed_title
        )
        errorStateFlow.value = CheckoutDialog.PlaceOrderError(
            errorMessage ?: checkoutResourcesMapper.resources.getString(R.string.common_error_something_wrong), errorTitle
        )
    }

    // The first instruction of that type decides. A type missing from the list counts as
    // unchecked.
    private fun hasNoteOption(state: CheckoutUiState, option: DeliveryOptionType): Boolean {
        return state.deliveryInstructions.find { it.type == option }?.checked ?: false
    }

    // An unset key reads as false, so the charter snackbar shows until the key is written.
    private suspend fun hasCharterNotificationBeenSeen(): Boolean {
        return keyValueStore.get(KEY_CHARTER_NOTIFICATION, Boolean::class) as Boolean? ?: false
    }

    // This cancels every listed job. It also runs at the end of pollPaymentStatus, inside the
    // polling job itself, so a finished query cancels the charter job launched beside it as well.
    private fun stopPolling() {
        pollingJobs.forEach { job ->
            job.cancel()
            logger.info("Stop polling", "payment")
            Timber.h("job is cancelling")
        }
    }

    // Only a payment under way, with the button loading, starts work here, for instance when the
    // screen returns to the foreground after a redirect. pollPaymentStatus makes a single query;
    // it does not loop.
    override fun onStart(owner: LifecycleOwner) {
        logger.info("ViewModel onStart", "payment")
        if (isProcessing) {
            logger.info("Start polling", "payment")
            // pollingScope has a SupervisorJob whose parent is the view model's job. A failing
            // query therefore does not cancel viewModelScope, but clearing the view model cancels
            // the query.
            val pollingJob = pollingScope.launch {
                pollPaymentStatus()
            }
            pollingJobs += pollingJob
            // If the job has already completed by now, invokeOnCompletion runs the handler at
            // once, so the job is still removed from the list.
            pollingJob.invokeOnCompletion { pollingJobs.remove(pollingJob) }
            // This job runs on viewModelScope and has no completion handler, so it stays listed
            // until stopPolling. Cancelling a finished job does nothing.
            pollingJobs += viewModelScope.launch(coroutineDispatcherProvider.default) {
                handleCharterNotification(checkoutDomainRepository.getStatus())
            }
            Timber.h("start polling")
        }
    }

    // Cancelling on stop keeps payment queries from running in the background. The next onStart
    // queries again if the button is still loading.
    override fun onStop(owner: LifecycleOwner) {
        stopPolling()
    }

    // Lifecycle onDestroy is not the view model being cleared. The launch below uses
    // viewModelScope, so it runs only while the view model itself is alive.
    override fun onDestroy(owner: LifecycleOwner) {
        Timber.a("on destroy")
        logger.info("ViewModel onDestroy", "payment")

        viewModelScope.launch(coroutineDispatcherProvider.io) {
            // A pending order stored without an order id means the payment result has not arrived
            // yet. Its basket id goes to the publisher so the order can still be followed after
            // the screen is gone.
            pendingOrderRepository.getStoredPendingOrder()?.let { pendingOrder ->
                if (pendingOrder.orderId == null) {
                    logger.warning("Order not received yet from polling!", "payment")
                    pendingOrderPublisher.send(pendingOrder.basketId)
                }
            }
        }
        // These attributes were attached to payment log lines during the session. paymentMethod is
        // put in updatePaymentMethods.
        logger.removeAttribute("paymentMethod")
        logger.removeAttribute("basketId")
        logger.removeAttribute("endpoint")
    }

    // The steps run in order: the pending order takes the payment id, then the thank-you
    // navigation is queued, then enablePlaceOrderButton rebuilds the sticky button.
    suspend fun onPaymentSuccess(
        paymentId: String,
        orderId: String,
        basketId: String,
        method: String,
        isGooglePayEnabled: Boolean
    ) {
        orderDataRepository.updatePendingOrder(paymentId)
        navigationEvents.send(CheckoutNavigationEvent2.GoToThankYouScreen(paymentId, isGooglePayEnabled))
        enablePlaceOrderButton()
    }

    // Each action runs in its own coroutine on the default dispatcher, so two actions sent quickly
    // can finish in either order. Actions not listed are ignored.
    fun dispatchAction(action: CheckoutAction) {
        viewModelScope.launch(coroutineDispatcherProvider.default) {
            when (action) {
                is CheckoutAction.SelectIdealBank -> selectIdealIssuer(action.banks)
                is CheckoutAction.SelectPaymentMethod -> updatePaymentMethods(action.method, action.methods)
                is CheckoutAction.PayWithGooglePay -> launchGooglePay(action.merchantId)
                is CheckoutAction.SaveDeliveryOptions -> saveDeliveryOptions()
                is CheckoutAction.BackToCart -> navigateToCart()
                else -> Unit
            }
        }
    }

    // The screen's input: the place-order button pays with the selected payment method, back
    // leaves for the cart, the payment methods sheet opens, selects or leads to adding a card.
    fun onEvent(event: CheckoutEvent) {
        // Some events change the state synchronously on the caller's thread; others launch a
        // coroutine and return at once.
        when (event) {
            // The payment method is the one currently selected in the payment-methods session,
            // read at tap time.
            CheckoutEvent.ApplyClicked -> viewModelScope.launch(coroutineDispatcherProvider.io) {
                val method = paymentMethods.getSelectedPaymentMethod()
                when {
                    // With nothing selected, the generic error dialog is shown.
                    method == null -> setErrorState()
                    // Google Pay asks the wallet first, under its gateway's merchant id (the first
                    // commit's PlaceOrderCoroutine); the wallet's token then pays.
                    method.type == PaymentMethod2.GOOGLE_PAY ->
                        (method.additionalInfo as? PaymentMethodAdditionalData)?.configuration?.gatewayMerchantId
                            ?.let { dispatchAction(CheckoutAction.PayWithGooglePay(it)) } ?: setErrorState()
                    else -> makePayment(method, null, null)
                }
            }
            // When unsaved delivery instructions exist, they are saved before the back navigation
            // is sent.
            CheckoutEvent.BackPressed -> navigateToCart()
            // System back and a sheet closing both send this: an open dialog or sheet closes
            // (dismissed while it animates away, then idle); with nothing open, back leaves for
            // the cart.
            CheckoutEvent.DismissSheet -> {
                val sheet = uiState.value.checkoutBottomSheetState
                // For example, with a dialog open and a sheet shown, a first DismissSheet hides
                // only the dialog. A second one dismisses the sheet and hides the promo dialog. A
                // third sets the sheet to idle, and a fourth leaves for the cart.
                when {
                    errorState.value != CheckoutDialog.CheckoutDialogHidden ->
                        errorStateFlow.value = CheckoutDialog.CheckoutDialogHidden
                    sheet.isShown -> uiStateFlow.update {
                        it.copy(checkoutBottomSheetState = CheckoutSheet.DismissedState, promoCodeDialogState = it.promoCodeDialogState.copy(isVisible = false))
                    }
                    sheet != CheckoutSheet.IdleState -> uiStateFlow.update { it.copy(checkoutBottomSheetState = CheckoutSheet.IdleState) }
                    else -> navigateToCart()
                }
            }
            // The place-order button with no method selected ("Select a payment method",
            // NoPaymentMethodAction) sends ClearDeliveryNote: it opens the payment methods too.
            // They load again each time, so a card just added is among them.
            is CheckoutEvent.LoadPaymentMethods, CheckoutEvent.ClearDeliveryNote -> {
                // The sheet opens at once with the methods already known; the reload replaces them
                // when it finishes.
                uiStateFlow.update { it.copy(checkoutBottomSheetState = CheckoutSheet.PaymentMethodsState) }
                viewModelScope.launch(coroutineDispatcherProvider.io) { loadPaymentMethods() }
            }
            is CheckoutEvent.PaymentMethodSelected -> viewModelScope.launch(coroutineDispatcherProvider.default) {
                // "add card" is the entry PaymentMethodsCollector adds after the saved cards.
                if (event.identifier == "add card") {
                    // Tracking needs a basket id, so with no basket only the navigation is sent.
                    storeBasket.getBasket()?.let { checkoutTracker.trackAddNewCardOpened(it.id) }
                    navigationEvents.send(CheckoutNavigationEvent2.ContinueEvent)
                } else {
                    // Any identifier other than the add-card entry is handed to
                    // OnPaymentMethodSelectedCoroutine.
                    OnPaymentMethodSelectedCoroutine(this@CheckoutViewModel, event.identifier).run()
                }
            }
            // The tapped bank of the iDEAL sheet becomes the selected one.
            is CheckoutEvent.SelectBank -> viewModelScope.launch(coroutineDispatcherProvider.default) {
                // This only acts while the iDEAL sheet is showing; in any other sheet state the
                // tap is dropped.
                val banks = (uiState.value.checkoutBottomSheetState as? CheckoutSheet.IdealBanks)?.banksViewState?.banks ?: return@launch
                // Selection matches by issuer. With banks A, B and C, tapping B leaves exactly B
                // selected, whatever was selected before.
                selectIdealIssuer(IdealBanks(banks.map { it.copy(isSelected = it.issuer == event.item.issuer) }))
            }
            // The chosen delivery type goes with the next saved basket (SaveBasketUseCase reads and
            // removes it), which the basket update shows; entering the screen clears a stale one.
            is CheckoutEvent.DeliveryOfferSelected -> viewModelScope.launch(coroutineDispatcherProvider.io) {
                // The type is stored under the key before validation runs, so the validation sees
                // the new choice.
                keyValueStore.put("SELECTED_DELIVERY_TYPE", event.type, String::class)
                basketRepository.validate(CheckoutPhase.CHECKOUT)
            }
            CheckoutEvent.DeliveryOfferCleared -> viewModelScope.launch(coroutineDispatcherProvider.io) {
                keyValueStore.remove("SELECTED_DELIVERY_TYPE", String::class)
            }
            // Choosing the selected tip again clears it; the basket saved again carries the tip.
            is CheckoutEvent.UpdateDriverTip -> viewModelScope.launch(coroutineDispatcherProvider.io) {
                // The amounts are compared, not the indices. With tips of 1, 2 and 3 and 2
                // selected, tapping 2 clears the tip and tapping 3 stores index 2. With none
                // selected, the comparison is against null.
                if (event.amount == uiState.value.tipViewState.tipOptions.find { it.isSelected }?.amount) {
                    tipRepository.clearTipIndex()
                } else {
                    tipRepository.saveTipIndex(event.index)
                }
                // Validation for the checkout phase runs after the tip change, whether the tip was
                // cleared or saved.
                basketRepository.validate(CheckoutPhase.CHECKOUT)
            }
            // The promo code section opens the promo code sheet, or removes the basket's code.
            CheckoutEvent.AddPromoCode -> uiStateFlow.update {
                it.copy(checkoutBottomSheetState = CheckoutSheet.PromoCodeState, promoCodeDialogState = it.promoCodeDialogState.copy(isVisible = true))
            }
            CheckoutEvent.RemovePromoCode -> viewModelScope.launch(coroutineDispatcherProvider.io) {
                // With no basket, the removal is not attempted.
                val basketId = storeBasket.getBasket()?.id ?: return@launch
                // The stock and limit results open their sheets, a failure shows the error
                // snackbar, and a success needs nothing here.
                when (val result = removePromoCodeUseCase(basketId)) {
                    is BasketEvent.OutOfStock -> updateBasketItems(result)
                    is BasketEvent.CategoryLimitExceeded -> applyBasketUpdate(result)
                    is BasketEvent.Failure -> navigationEvents.send(CheckoutNavigationEvent2.ShowSnackbar(SnackbarEvent.Error))
                    is BasketEvent.Success -> Unit
                }
            }
            is CheckoutEvent.PromoCodeChanged -> uiStateFlow.update {
                // Each keystroke clears the previous error. Blank input such as spaces keeps the
                // apply button inactive.
                it.copy(promoCodeDialogState = it.promoCodeDialogState.copy(promoCode = event.code, errorMessage = null, isButtonActive = event.code.isNotBlank()))
            }
            // Runs on IO because applyPromoCode waits on the network call and the basket store.
            CheckoutEvent.ApplyPromoCode -> viewModelScope.launch(coroutineDispatcherProvider.io) { applyPromoCode() }
            else -> Unit
        }
    }

    // The names the first commit's handlers send events under (CardKeyHandler, PromoCodeHandler,
    // SelectionChangeHandler; PaymentTypeSelectedHandler) and PollCoroutine's payment check.
    fun dispatch(event: CheckoutEvent) = onEvent(event)
    // This is the same entry point as onEvent.
    fun send(event: CheckoutEvent) = onEvent(event)
    // This runs the same single payment query that onStart launches.
    internal suspend fun checkPaymentStatus() = pollPaymentStatus()

    // The button is enabled exactly when no payment is loading.
    fun isPlaceOrderEnabled() = !isProcessing

    // The basket's payment methods (the store's, then the stored cards; the repository's
    // createOrder) into the session the view state follows. As the first commit's
    // LoadPaymentMethodsUseCase (another version's, left out) does: a method already chosen stays
    // chosen if still offered, and a failed load leaves the methods as they were.
    private suspend fun loadPaymentMethods() {
        // With no basket, the session keeps its methods.
        val basket = storeBasket.getBasket() ?: return
        // Only a Success whose value is a List counts, and any element that is not a PaymentCard
        // is dropped. Every other result returns without touching the session.
        val loaded = ((paymentDetailsRepository.createOrder(basket.id) as? NetworkResult.Success<*>)?.value as? List<*>)
            ?.filterIsInstance<PaymentCard>() ?: return
        val chosen = paymentMethods.getSelectedPaymentMethod()?.identifier
        // For example, if cards A and B are loaded and B was chosen, B is marked selected and A is
        // not. If the chosen card is missing from the load, the loaded list is emitted with its
        // own selection flags.
        paymentMethods.paymentMethods.emit(
            if (loaded.any { it.identifier == chosen }) loaded.map { it.copy(isSelected = it.identifier == chosen) } else loaded
        )
    }

    // The promo code sheet's code applied to the basket; the answered basket is saved, so the
    // basket update shows its discount. A failed call or a refused code stays in the sheet.
    private suspend fun applyPromoCode() {
        // With no basket, nothing is applied and the loading indicator is not shown.
        val basketId = storeBasket.getBasket()?.id ?: return
        // A missing code is sent as an empty string.
        val promoCode = uiState.value.promoCodeDialogState.promoCode.orEmpty()
        // The loading indicator is switched on before the call; every error path below switches it
        // off again.
        uiStateFlow.update { it.copy(promoCodeDialogState = it.promoCodeDialogState.copy(isLoadingVisible = true)) }
        // The stock and limit results open their sheets and count as no error. A Failure gives the
        // generic message. A Success gives the basket's refusal message, or null when the code was
        // accepted.
        val errorMessage = when (val result = applyPromoCodeUseCase(basketId, promoCode)) {
            is BasketEvent.OutOfStock -> updateBasketItems(result).let { null }
            is BasketEvent.CategoryLimitExceeded -> applyBasketUpdate(result).let { null }
            is BasketEvent.Failure -> checkoutResourcesMapper.resources.getString(R.string.common_error_something_wrong)
            is BasketEvent.Success -> result.basket.discountErrorMessage?.also {
                // The refusal shows in the sheet, not again as the basket's promo code error.
                storeBasket.saveBasket(result.basket.copy(discountErrorMessage = null))
            }
        }
        // A null message resets the promo dialog. The promo sheet is dismissed only if it is still
        // the current sheet, so an out-of-stock or limit sheet opened during the call stays.
        if (errorMessage == null) {
            uiStateFlow.update {
                it.copy(
                    promoCodeDialogState = PromoCodeDialogState(),
                    checkoutBottomSheetState = if (it.checkoutBottomSheetState == CheckoutSheet.PromoCodeState) CheckoutSheet.DismissedState else it.checkoutBottomSheetState
                )
            }
        } else {
            // A refused code is tracked together with the message the user sees.
            checkoutTracker.trackCouponEntered(basketId, errorMessage)
            // The sheet stays open with the message. The close control shows only when a code was
            // typed.
            uiStateFlow.update {
                it.copy(
                    promoCodeDialogState = it.promoCodeDialogState.copy(
                        errorMessage = errorMessage,
                        isCloseVisible = !it.promoCodeDialogState.promoCode.isNullOrEmpty(),
                        isLoadingVisible = false
                    )
                )
            }
        }
    }

    suspend fun onGooglePayCancelled() = GooglePayDismissedEffect(this)()

    // The challenge data is fetched with force = true on every call. When there is none, the
    // answer is false. Otherwise the badge shows when the total reaches the minimum: with a
    // minimum of 20.0, a total of 19.99 gives false and 20.00 gives true.
    suspend fun showChallengeBadge(total: BigDecimal) = challengeDomain.getChallengeData(force = true)?.let {
        it.minBasketValue <= total.toDouble()
    } ?: false

    suspend fun makePayment(
        paymentToken: PaymentCard,
        paymentTokenType: String?,
        rawPaymentData: String?
    ) {
        // The loading state is written before any network call. This makes isProcessing true, so
        // isPlaceOrderEnabled turns false and an onStart during the call queries the payment.
        val screenState = uiStateFlow.value

        uiStateFlow.value = screenState.copy(
            stickyBottomState = PlaceOrderButtonState.PlaceOrderButton(isLoading = true)
        )

        val basket = storeBasket.getBasket() ?: return
        // Cards not using the pay mutation create the order through the order-creation repository,
        // with the current customer id as the long id. The others pay through the payment
        // processor without it.
        val result = if (!paymentToken.usesPayMutation) {
            val orderCreation = orderCreationRepository
            val orderLongId = customerRepository.getCurrentProfile()?.customerId
            orderCreation.createOrder(basket, paymentToken, rawPaymentData, paymentTokenType, orderLongId)
        } else {
            paymentProcessor.pay(basket, paymentToken, rawPaymentData, paymentTokenType)
        }

        // The endpoint name is used both for tracking and as the payment-method label that
        // handleMakePaymentResult records on failures.
        val endpoint = if (paymentToken.usesPayMutation) "PayMutation" else "PaymentsMutation"
        // The placed order is tracked after the call returns, with the title selected at that
        // moment.
        checkoutTracker.trackPlaceOrder(
            orderCreationRepository.configuration.get().name,
            uiStateFlow.value.selectedPaymentMethodViewState.title,
            basket.total.formatted,
            endpoint,
            basket.id,
            paymentToken.usesPayMutation
        )
        paymentTracker.trackPaymentStarted(basket.id, paymentToken.type.name)
        // The basket id stands in as the order id for tracking, and "direct payment" labels the
        // source.
        handleMakePaymentResult(
            basket.id,
            result,
            "direct payment",
            endpoint,
            showChallengeBadge(basket.total.value),
            paymentToken.usesPayMutation
        )
    }

    // The result is tracked first. OrderCreated and PaymentFailed both return early, so only a
    // redirect reaches trackRedirect at the end.
    private suspend fun handleMakePaymentResult(
        orderId: String,
        result: PaymentResult,
        paymentToken: String,
        paymentMethod: String,
        is3DSecureEnabled: Boolean,
        isGooglePayEnabled: Boolean
    ) {
        paymentTracker.trackPaymentResult(orderId, uiState.value.selectedPaymentMethodViewState.title)
        when (result) {
            is PaymentResult.OrderCreated -> {
                onPaymentSuccess(
                    result.orderId,
                    orderId,
                    paymentToken,
                    paymentMethod,
                    is3DSecureEnabled
                )
                return
            }

            is PaymentResult.RedirectRequired -> {
                // Loading stays on during a redirect, so when the screen starts again after the
                // web view, onStart queries the payment's outcome.
                uiStateFlow.value = uiStateFlow.value.copy(
                    stickyBottomState = PlaceOrderButtonState.PlaceOrderButton(isLoading = true)
                )

                val url = result.response.data.action.url
                // Only an exact "POST" takes the post path. The URL is URL-encoded as UTF-8, so
                // for example '/' becomes %2F and ':' becomes %3A, which lets it travel as a
                // single navigation argument. Any other method, lowercase "post" included, opens
                // the raw URL with GET.
                when (result.response.data.action.method) {
                    "POST" -> {
                        val encodedUrl = URLEncoder.encode(url, "UTF-8")
                        val data = viewModelScopeDispatcher.e(result.response.data.action.data)
                        navigationEvents.send(CheckoutNavigationEvent2.PostRedirectWebview(encodedUrl, data))
                    }

                    else -> {
                        navigationEvents.send(CheckoutNavigationEvent2.GetRedirectWebview(url))
                    }
                }
            }

            is PaymentResult.PaymentFailed -> {
                // An exception that is not a PaymentError falls through to the generic unknown
                // handling in the else branch.
                val error = result.exception
                if (error is PaymentError) {
                    when (error) {
                        is PaymentError.Unknown -> {
                            // This case is tracked as unknown and gets the generic dialog, the
                            // same as a non-PaymentError exception.
                            Timber.d("Something went wrong!", emptyArray<Any>(), error)
                            checkoutTracker.trackPaymentFailed(
                                "unknown",
                                "unknown",
                                orderId,
                                uiState.value.selectedPaymentMethodViewState.title,
                                paymentMethod,
                                isGooglePayEnabled
                            )
                            setErrorState()
                        }

                        is PaymentError.ProductDetailsFailed -> {
                            // ProductDetailsFailed and PollingStopped are only logged. No dialog
                            // appears, though the button is still re-enabled below.
                            Timber.d(
                                "Something went wrong while calling GetProductDetails!",
                                emptyArray<Any>(),
                                error
                            )
                        }

                        is PaymentError.PollingStopped -> Timber.a("Polling stopped!")

                        is PaymentError.OrderPlacementFailed -> {
                            Timber.b("Placing order failed cause by ${error.message}", emptyArray<Any>(), error)
                            checkoutTracker.trackPaymentFailed(
                                code = error.message,
                                errorSource = "monolith",
                                paymentId = orderId,
                                principalType = uiState.value.selectedPaymentMethodViewState.title,
                                paymentToken = paymentMethod,
                                isGooglePayEnabled = isGooglePayEnabled
                            )
                            // The order-placement failure shows its own message, with the default
                            // title.
                            setErrorState(errorMessage = error.message)
                        }

                        is PaymentError.OutOfStock -> {
                            Timber.b("Payment failed cause by out of stock items", emptyArray<Any>(), error)
                            checkoutTracker.trackPaymentFailed(
                                code = "out of stock",
                                errorSource = "monolith",
                                paymentId = orderId,
                                principalType = uiState.value.selectedPaymentMethodViewState.title,
                                paymentToken = paymentMethod,
                                isGooglePayEnabled = isGooglePayEnabled
                            )
                            // No dialog is shown for out-of-stock; clearState opens the
                            // out-of-stock sheet with no product list and checkout not allowed.
                            viewModelScope.launch(coroutineDispatcherProvider.io) { clearState() }
                        }

                        is PaymentError.Refused -> {
                            Timber.b(
                                "Payment failed cause by ${error.reason}",
                                emptyArray<Any>(),
                                error
                            )
                            // The refusal is tracked with its code before the message is chosen.
                            checkoutTracker.trackPaymentFailed(
                                code = error.code,
                                errorSource = "adyen",
                                paymentId = orderId,
                                principalType = uiState.value.selectedPaymentMethodViewState.title,
                                paymentToken = paymentMethod,
                                isGooglePayEnabled = isGooglePayEnabled
                            )
                            // Refusal reasons map to their messages in declaration order.
                            val messageRes = when (error.reason.ordinal) {
                                // This mapping follows the declaration order of the reason
                                // constants, so adding or reordering constants shifts every
                                // message after the change. Positions 11 and 12 share the fraud
                                // message.
                                0 -> R.string.payments_checkout_error_payment_failed_body
                                1 -> R.string.payments_checkout_error_payment_failed_reason_refused
                                2 -> R.string.payments_checkout_error_payment_failed_reason_acquirer_error
                                3 -> R.string.payments_checkout_error_payment_failed_reason_expired_card
                                4 -> R.string.payments_checkout_error_payment_failed_reason_blocked_card
                                5 -> R.string.payments_checkout_error_payment_failed_reason_invalid_card_number
                                6 -> R.string.payments_checkout_error_payment_failed_reason_three_d_not_authenticated
                                7 -> R.string.payments_checkout_error_payment_failed_reason_not_enough_balance
                                8 -> R.string.payments_checkout_error_payment_failed_reason_cancelled
                                9 -> R.string.payments_checkout_error_payment_failed_reason_pin_tries_exceeded
                                10 -> R.string.payments_checkout_error_payment_failed_reason_ccv_declined
                                11, 12 -> R.string.payments_checkout_error_payment_failed_reason_fraud
                                13 -> R.string.payments_checkout_error_payment_failed_reason_transaction_not_permitted
                                14 -> R.string.payments_checkout_error_payment_failed_reason_authentication_required
                                15 -> R.string.payments_checkout_error_payment_failed_reason_issuer_suspect_fraud
                                16 -> R.string.payments_checkout_error_payment_failed_reason_ds_rreq_not_received
                                17 -> R.string.payments_checkout_error_payment_failed_reason_three_ds_authentication_error
                                else -> throw NoWhenBranchMatchedException()
                            }
                            // A refusal opens the payment-error dialog, not the place-order-error
                            // dialog that setErrorState sets.
                            errorStateFlow.value = CheckoutDialog.PaymentError(
                                checkoutResourcesMapper.resources.getString(messageRes)
                            )
                        }

                        is PaymentError.Network -> {
                            Timber.b("Payment failed cause by NetworkException", emptyArray<Any>(), error)
                            checkoutTracker.trackPaymentFailed(
                                code = "network issue",
                                errorSource = "api",
                                paymentId = orderId,
                                principalType = uiState.value.selectedPaymentMethodViewState.title,
                                paymentToken = paymentMethod,
                                isGooglePayEnabled = isGooglePayEnabled
                            )
                            // A network failure shows the generic dialog.
                            setErrorState()
                        }

                        is PaymentError.Http -> {
                            Timber.b(
                                "Payment failed cause by HttpFail(${error.message})",
                                emptyArray<Any>(),
                                error
                            )
                            checkoutTracker.trackPaymentFailed(
                                code = error.message ?: "http error",
                                errorSource = "api",
                                paymentId = orderId,
                                principalType = uiState.value.selectedPaymentMethodViewState.title,
                                paymentToken = paymentMethod,
                                isGooglePayEnabled = isGooglePayEnabled,
                                httpCode = error.httpCode
                            )
                            // The Http failure passes its errorCode as setErrorState's type, so an
                            // errorCode of "RETRY_PAYMENT_BLOCKED" gets the retry title together
                            // with the server's message.
                            setErrorState(error.message, error.errorCode)
                        }
                    }
                } else {
                    Timber.d("Something went wrong!", emptyArray<Any>(), error)
                    checkoutTracker.trackPaymentFailed(
                        "unknown",
                        "unknown",
                        orderId,
                        uiState.value.selectedPaymentMethodViewState.title,
                        paymentMethod,
                        isGooglePayEnabled
                    )
                    setErrorState()
                }
                // Every failure re-enables the button in a separate coroutine. The return then
                // skips the redirect tracking.
                viewModelScope.launch(coroutineDispatcherProvider.io) { enablePlaceOrderButton() }
                return
            }
        }
        paymentTracker.trackRedirect(
            orderId,
            uiState.value.selectedPaymentMethodViewState.title,
            uiState.value.selectedPaymentMethodViewState.subtitle.ifEmpty { null }
        )
    }

    // This is a compare-and-set loop. It reads the state, suspends while reading the basket, then
    // writes only if the state is still the same object it read; otherwise it retries with a fresh
    // state. So a state change made during the suspension is not lost. defaultAddress holds the
    // basket's formatted total, or an empty string with no basket.
    internal suspend fun enablePlaceOrderButton() {
        while (true) {
            val state = uiStateFlow.value
            val checkout = storeBasket.getBasket()
            val defaultAddress = checkout?.total?.formatted.orEmpty()
            val isButtonActive =
                uiStateFlow.compareAndSet(
                    expect = state,
                    update = state.copy(
                        stickyBottomState = PlaceOrderButtonState.PlaceOrderButton(defaultAddress, true, false)
                    )
                )
            if (isButtonActive) break
        }
    }

    private suspend fun pollPaymentStatus() {
        // With no basket, the query is skipped and stopPolling is not reached. The job still
        // finishes and removes itself from the list.
        val basket = storeBasket.getBasket() ?: return
        val basketId = basket.id
        val customerId = customerRepository.getCurrentProfile()?.customerId
        // A null list of methods gives a null type for the query.
        val selectedMethod = paymentMethods.getPaymentMethods()?.first { it.isSelected }?.type
        val result = pendingPaymentRepository.queryPayment(basketId, customerId, selectedMethod)
        val showBadge = showChallengeBadge(basket.total.value)
        val isPayMutation = paymentMethods.getSelectedPaymentMethod()?.usesPayMutation == true
        // The source is labelled "polling" and the endpoint "PaymentQuery", so tracking can tell
        // these results apart from direct payments.
        handleMakePaymentResult(basketId, result, "polling", "PaymentQuery", showBadge, isPayMutation)
        // Once the result is handled, every listed job is cancelled, this one included, so each
        // onStart yields at most one query.
        stopPolling()
    }

    private suspend fun handleCharterNotification(status: CheckoutStatus) {
        // Statuses other than Charter never notify.
        if (status !is CheckoutStatus.Charter) return
        if (!hasCharterNotificationBeenSeen() && status.shouldNotify) {
            // trySend does not suspend. If the buffer is full, the snackbar is dropped, but the
            // key below is still written.
            navigationEvents.trySend(
                CheckoutNavigationEvent2.ShowSnackbar(
                    SnackbarEvent.Info
                )
            )
            // The key is written after the snackbar is offered, so the charter snackbar appears at
            // most once for as long as the store keeps the key.
            keyValueStore.put(KEY_CHARTER_NOTIFICATION, true, Boolean::class)
        }
    }

    private suspend fun showPromoCodeError(
        basket: CheckoutBasket,
        paymentDetails: CustomerPaymentDetails?,
        status: CheckoutStatus
    ) {
        // An unconsumed error kept by the basket save takes precedence over the basket's own
        // discount message.
        val promoCodeError =
            keyValueStore.get("SAVE_BASKET_UNCONSUMED_PROMO_CODE_ERROR", String::class) as String? ?: basket.discountErrorMessage
        // While the promo sheet is visible, the error is not shown and stays stored, so the next
        // call can still show it. Only the missing-address check runs in that case.
        if (promoCodeError.isNullOrBlank() || uiState.value.promoCodeDialogState.isVisible) {
            if (paymentDetails == null && status !is CheckoutStatus.Exempt) {
                errorStateFlow.value = CheckoutDialog.NoSavedAddress
                checkoutTracker.trackMissingDetailsShown()
            }
            return
        }
        errorStateFlow.value = CheckoutDialog.PromoError(promoCodeError)
        // The stored error is removed only once it has been shown, which makes each stored error
        // appear one time.
        keyValueStore.remove("SAVE_BASKET_UNCONSUMED_PROMO_CODE_ERROR", String::class)
    }

    // Google Pay's payment data as the screen hands it back.
    fun onGooglePayPaymentData(paymentData: String) = handleGooglePaySuccess(paymentData)

    fun handleGooglePaySuccess(paymentData: String) {
        viewModelScope.launch(coroutineDispatcherProvider.default) {
            // The string is decoded into GooglePayData by the injected Json instance.
            val googlePayData = json.decodeFromString<GooglePayData>(paymentData)

            logger.info("Google Pay API succeeded", "payment")

            // A null basket makes requireNotNull throw inside this coroutine, so no payment
            // starts.
            val basket = requireNotNull(storeBasket.getBasket())
            val paymentMethod = uiState.value.selectedPaymentMethodViewState.title
            val token = googlePayData.paymentMethodData.tokenizationData.token
            paymentTracker.trackGooglePaySucceeded(basket.id, paymentMethod, token)
            // The method paid with is the one selected in the first value the methods flow gives.
            // The wallet token goes in as the raw payment data, with no token type.
            makePayment(
                paymentMethods.paymentMethods.first().first { it.isSelected },
                paymentTokenType = null,
                rawPaymentData = googlePayData.paymentMethodData.tokenizationData.token
            )
        }
    }

    private fun launchGooglePay(orderId: String) {
        viewModelScope.launch(coroutineDispatcherProvider.default) {
            // With no basket, Google Pay is not requested.
            val basket = storeBasket.getBasket() ?: return@launch
            requestGooglePay(orderId, basket, orderId)
        }
    }

    private fun saveDeliveryOptions() {
        // placeOrder here stores only the delivery instructions and the note.
        viewModelScope.launch(coroutineDispatcherProvider.io) { placeOrder() }
    }

    fun navigateToCart() {
        // The save and the navigation run in one launch, so leaving for the cart waits for the
        // delivery options to be stored.
        val hasUnsaved = uiState.value.hasUnsavedDeliveryInstructions
        viewModelScope.launch(coroutineDispatcherProvider.io) {
            if (hasUnsaved) {
                placeOrder()
            }
            navigationEvents.send(CheckoutNavigationEvent2.BackEvent)
            checkoutTracker.trackNavigateToCart()
        }
    }

    // This replaces whatever sheet is showing with the limit sheet and tracks it as, for example,
    // "category limit 5".
    private fun applyBasketUpdate(b: BasketEvent.CategoryLimitExceeded) {
        uiStateFlow.value = uiStateFlow.value.copy(
            checkoutBottomSheetState = CheckoutSheet.ProductsCategoryLimitExceeded(b.categoryLimitExceededItems, b.limit)
        )
        checkoutTracker.trackBasketChanged("category limit ${b.limit}")
    }

    // The removed products and whether checkout can continue both come from the event. Any current
    // sheet is replaced.
    private fun updateBasketItems(basketState: BasketEvent.OutOfStock) {
        uiStateFlow.value = uiStateFlow.value.copy(
            checkoutBottomSheetState = CheckoutSheet.ProductsOutOfStock(basketState.removedProducts, basketState.canCheckout)
        )
    }

    // The sheet first shows the new selection, and the log records the selected bank's name, or an
    // empty string when none is selected. After 300 ms, so the choice stays visible, the sheet is
    // dismissed.
    private suspend fun selectIdealIssuer(checkout: IdealBanks) {
        uiStateFlow.value =
            uiStateFlow.value.copy(
                checkoutBottomSheetState = CheckoutSheet.IdealBanks(checkout)
            )
        logger.info(
            "Ideal bank selected",
            "payment",
            mapOf("issuer" to (checkout.banks.firstOrNull { it.isSelected }?.name ?: ""))
        )
        delay(300L)
        uiStateFlow.value =
            uiStateFlow.value.copy(
                checkoutBottomSheetState = CheckoutSheet.DismissedState
            )
    }

    // The previous selection is taken from the given list's selected entry and tracked beside the
    // new one. The emitted list marks exactly the entries whose identifier matches, so a null
    // method leaves nothing selected.
    private suspend fun updatePaymentMethods(
        defaultMethod: PaymentCard?,
        paymentMethods: List<PaymentCard>
    ) {
        logger.putAttribute("paymentMethod", defaultMethod?.type?.name.orEmpty())
        checkoutTracker.trackPaymentMethodSelected(
            paymentMethods.firstOrNull { it.isSelected }?.type?.name,
            defaultMethod?.type?.name
        )
        paymentMethods.map { it.copy(isSelected = defaultMethod?.identifier == it.identifier) }.let {
            this.paymentMethods.paymentMethods.emit(it)
        }
        // The sheet closes after the new list has been emitted.
        uiStateFlow.value = uiStateFlow.value.copy(
            checkoutBottomSheetState = CheckoutSheet.DismissedState
        )
    }

    // With no basket, this returns early and the unsaved flag is left set.
    private suspend fun placeOrder() {
        val state = uiStateFlow.value
        val basketId = storeBasket.getBasket()?.id ?: return

        val leaveAtDoor = hasNoteOption(state, DeliveryOptionType.LEAVE_AT_DOOR)
        val dontRingBell = hasNoteOption(state, DeliveryOptionType.DONT_RING_BELL)
        val callWhenArrive = hasNoteOption(state, DeliveryOptionType.CALL_WHEN_ARRIVE)
        // The choice is tracked only when at least one of the three options is checked; the save
        // below runs either way.
        if (leaveAtDoor || dontRingBell || callWhenArrive) {
            checkoutTracker.trackDeliveryOptionsSelected()
        }

        // The note is read from the current state value, which may be newer than the state read
        // above for the three options.
        val result = checkoutRepository(
            basketId,
            callWhenArrive,
            dontRingBell,
            leaveAtDoor,
            uiStateFlow.value.deliveryNote
        )
        // An Empty result shows the error snackbar without suspending; a Success needs nothing.
        when (result) {
            is CheckoutRepository.SaveResult.Success -> Unit
            is CheckoutRepository.SaveResult.Empty -> navigationEvents.trySend(
                CheckoutNavigationEvent2.ShowSnackbar(SnackbarEvent.Error)
            )
        }
        // The unsaved flag is cleared after either outcome, so a failed save is not retried when
        // leaving for the cart.
        uiStateFlow.update { it.copy(hasUnsavedDeliveryInstructions = false) }
    }

    private fun clearState() {
        // Both out-of-stock events are tracked before the sheet opens.
        checkoutTracker.trackOutOfStock()
        checkoutTracker.trackOutOfStockShown()
        // The sheet opens with no product list and checkout not allowed.
        uiStateFlow.value = uiStateFlow.value.copy(
            checkoutBottomSheetState = CheckoutSheet.ProductsOutOfStock(emptyList(), false)
        )
    }

    companion object {

        /**
         * This is the one key both read and written for the charter notice. Changing it would make
         * the notice show again once.
         */
        const val KEY_CHARTER_NOTIFICATION = "CHARTER_NOTIFICATION_KEY"
    }
}
