/*
 * Drives the cart screen: it turns store status, the observed cart and manual refresh signals into
 * one CartUiState, and turns user actions into cart changes, basket validation, tracking and
 * one-off events. loadCart starts three coroutines in requestScope, whose job is the vmScope
 * supervisor, and the combined stream calls handleCartEvent, which rebuilds products, notes,
 * checkout button and dialog from each cart. handleAction dispatches every CartAction, mostly by
 * launching work in viewModelScope; a checkout click goes through checkImpulse and then checkout,
 * which validates the basket and opens checkout only when the validated basket allows it. All
 * state sits in one MutableStateFlow changed through update, and navigation and snackbar requests
 * travel through a buffered channel read as a flow. cancelRunningJobs stops only the loadCart
 * coroutines, so loadCart must run again before cart updates resume.
 */
package io.renvanor.customer.feature.purchasing.cart.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dravirel.getgoodys.R
import io.renvanor.common.cache.AppCache
import io.renvanor.common.coroutines.CoroutineDispatchers
import io.renvanor.common.data.KeyValueStore
import io.renvanor.customer.common.cart.domain.AgeVerification
import io.renvanor.customer.common.cart.domain.LegalAgeConfirmationUseCase
import io.renvanor.customer.common.cart.domain.model.CartAction as ValidatorAction
import io.renvanor.customer.common.cart.domain.model.ProductModel
import io.renvanor.customer.common.domain.AnalyticsRepository
import io.renvanor.customer.common.featureflag.FeatureFlag
import io.renvanor.customer.common.mappers.ProductMapper
import io.renvanor.customer.common.product.presentation.model.ProductUiModel
import io.renvanor.customer.common.storestatus.domain.StoreStatusResult as StoreStatus
import io.renvanor.customer.common.storestatus.domain.StoreStatusError
import io.renvanor.customer.common.storestatus.domain.StoreStatusUseCase
import io.renvanor.customer.common.storestatus.presentation.StoreClosedMapper
import io.renvanor.customer.core.snackbar.SnackbarEvent
import io.renvanor.customer.feature.booster.domain.BoosterState
import io.renvanor.customer.feature.booster.view.BoosterUiModel
import io.renvanor.customer.feature.checkout.domain.BasketMode
import io.renvanor.customer.feature.checkout.domain.CheckoutPrice
import io.renvanor.customer.feature.checkout.presentation.tracking.CheckoutTracker2
import io.renvanor.customer.feature.impulse.domain.usecase.FetchImpulseProductsUseCase
import io.renvanor.customer.feature.impulse.domain.usecase.ImpulseUseCase
import io.renvanor.customer.feature.product.tracking.ProductDetailsTrackingMetaDataProvider
import io.renvanor.customer.feature.purchasing.basket.BasketRepository
import io.renvanor.customer.feature.purchasing.basket.BasketResult
import io.renvanor.customer.feature.purchasing.cart.domain.CartPricingUseCase
import io.renvanor.customer.feature.purchasing.cart.domain.CartRepository
import io.renvanor.customer.feature.purchasing.cart.domain.CartSyncUseCase
import io.renvanor.customer.feature.purchasing.cart.domain.model.BasketModel
import io.renvanor.customer.feature.purchasing.cart.domain.model.CartError
import io.renvanor.customer.feature.purchasing.cart.domain.model.CartResult
import io.renvanor.customer.feature.purchasing.cart.presentation.model.CartAction
import io.renvanor.customer.feature.purchasing.cart.presentation.model.CartDialog
import io.renvanor.customer.feature.purchasing.cart.presentation.model.CartEvent
import io.renvanor.customer.feature.purchasing.cart.presentation.model.CartScreenAction
import io.renvanor.customer.feature.purchasing.cart.presentation.model.CartUiState.ScreenState as CartScreenState
import io.renvanor.customer.feature.purchasing.cart.presentation.model.CartUiState
import io.renvanor.customer.feature.purchasing.cart.presentation.model.CheckoutButtonState
import io.renvanor.customer.feature.purchasing.cart.presentation.model.CheckoutButtonUiModel
import io.renvanor.customer.feature.purchasing.cart.presentation.model.LegalAgeDialogState
import io.renvanor.customer.feature.purchasing.cart.presentation.model.CartDisclaimerState
import io.renvanor.customer.feature.purchasing.cart.presentation.model.TextUiModel
import io.renvanor.customer.store.domain.StoreModel
import io.renvanor.customer.store.domain.StoreNotFoundException
import io.renvanor.graphql.type.DisclaimerType
import io.renvanor.customer.store.domain.StoreRepository
import io.renvanor.featureflags.FeatureFlags
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Locale

internal class CartViewModel(
    initialState: CartUiState,
    private val cartRepository: CartRepository,
    private val storeRepository: StoreRepository,
    private val dispatcherProvider: CoroutineDispatchers,
    private val cartPricingUseCase: CartPricingUseCase,
    private val storeStatusUseCase: StoreStatusUseCase,
    private val legalAgeConfirmation: LegalAgeConfirmationUseCase,
    private val basketRepository: BasketRepository,
    private val cartSyncUseCase: CartSyncUseCase,
    private val sessionRepository: AnalyticsRepository,
    private val productDetailsTrackingMetaDataProvider: ProductDetailsTrackingMetaDataProvider,
    private val resourceProvider: ResourceProvider,
    private val checkoutTracker: CheckoutTracker2,
    private val storeClosedMapper: StoreClosedMapper,
    private val appCache: AppCache,
    private val keyValueStore: KeyValueStore,
    private val locale: Locale,
    private val productMapper: ProductMapper,
    private val impulseUseCase: ImpulseUseCase,
    featureFlag: FeatureFlags,
) : ViewModel() {

    /**
     * Read once when the view model is built, so a later change of the flag is not seen by this
     * instance.
     */
    val testTagsLoggingEnabled = featureFlag.isEnabled(FeatureFlag.TEST_TAGS_LOGGING)

    /**
     * Single source of screen state; every change goes through update, which retries its lambda on
     * concurrent writes, so transforms should only compute a new copy.
     */
    private val _state = MutableStateFlow(initialState)
    /**
     * Read-only view of the same flow, so the UI can observe but not write.
     */
    val state: StateFlow<CartUiState> = _state

    /**
     * BUFFERED lets send return without waiting for the UI until the buffer fills; receiveAsFlow
     * hands each event to one collector only, so an event is consumed once.
     */
    private val _event = Channel<CartEvent>(Channel.BUFFERED)
    val event = _event.receiveAsFlow()
    // The channel under the names the first commit's navigation and information coroutines send to.
    internal val events: Channel<CartEvent> get() = _event
    internal val eventChannel: Channel<CartEvent> get() = _event

    /**
     * A SupervisorJob, so one failing loadCart coroutine does not cancel its siblings; it is
     * itself never cancelled, only its children, which lets loadCart start new children after a
     * stop.
     */
    private val vmScope by lazy { SupervisorJob() }
    /**
     * Adding vmScope replaces the job of viewModelScope's context, so coroutines launched here are
     * children of vmScope, which is what cancelRunningJobs and the guard in loadCart inspect.
     */
    private val requestScope by lazy { CoroutineScope(viewModelScope.coroutineContext + vmScope) }

    /**
     * With replay 0 and no extra buffer an emission reaches only current collectors, so a refresh
     * sent while loadCart is not collecting is dropped, not queued.
     */
    private val refreshTrigger = MutableSharedFlow<Unit>(replay = 0)

    /**
     * Gives the position of a product within the list named by segment, used as the list position
     * for tracking and for cart adds.
     */
    private fun indexOfCartProduct(productId: String, segment: String): Int {
        // Only the "cart" and "recommendedCheckout" segments map to lists; any other source string
        // searches an empty list.
        val index = when (segment) {
            "cart" -> {
                state.value.cart.products.map {
                    it.product
                }
            }
            "recommendedCheckout" -> {
                state.value.cart.recommendedProducts.map {
                    it.product
                }
            }
            else -> {
                emptyList()
            }
        }.indexOfFirst {
            // Matches by product id; with duplicate ids the first position wins.
            it.id == productId
        }.coerceAtLeast(0) // if for whatever reason id can't be found just return 0

        // A missing id gives -1 from indexOfFirst, raised to 0, so an unknown product reports the
        // same position as the first one.
        return index
    }

    /**
     * First step of a checkout click: it shows the button loading, closes dialogs and marks
     * checkout running before asking whether impulse products should be offered.
     */
    private suspend fun checkImpulse() {
        _state.update {
            it.copy(
                checkoutButton = it.checkoutButton.copy(state = CheckoutButtonState.Checkout(isLoading = true)),
                dialog = CartDialog.None,
                legalAgeDialog = LegalAgeDialogState.Hidden,
                isCheckoutRunning = true,
            )
        }

        // Ids come from the products currently shown, so they reflect the last cart handled by
        // handleCartEvent.
        val productIds = _state.value.products.map { it.id }

        val result = impulseUseCase.check(productIds)

        when (result) {
            // No impulse products (none, too few, or the fetch failed) go straight on to checkout.
            FetchImpulseProductsUseCase.Outcome.Empty, FetchImpulseProductsUseCase.Outcome.TooFew,
            FetchImpulseProductsUseCase.Outcome.Failure -> checkout()

            // On success checkout is not called here; it runs later from ImpulsePrimaryClick or
            // ImpulseDismissed once the customer leaves the impulse screen.
            FetchImpulseProductsUseCase.Outcome.Success -> _event.send(CartEvent.ShowImpulse)
        }
    }

    /**
     * Starts observing the store and cart, syncing the cart and observing pricing; called on Start
     * and Restart.
     */
    fun loadCart() {
        // Any active child means a load is already running, so repeated Start actions do not open
        // duplicate collectors. A cancelled child reports inactive at once, which is why Restart
        // can cancel and load straight after.
        if (vmScope.children.any { it.isActive }) {
            return
        }

        // Marks the first cart emission after this call: handleCartEvent tracks a cart view only
        // while isLoading is still true, and its own update clears it.
        _state.update { it.copy(isLoading = true) }

        requestScope.launch(Dispatchers.IO) {
            // combine waits until each source has emitted once, then re-runs handleCartEvent with
            // the latest store status and cart whenever any of them emits.
            combine(
                storeStatusUseCase.observe(),
                cartRepository.observeCart(),
                merge(
                    refreshTrigger,
                    flowOf(Unit),
                ),
            ) { storeStatus, cartResult, _ ->
                handleCartEvent(
                    storeStatus,
                    cartResult,
                )
            }
                .collect()
        }
        // Runs apart from the observation so that a slow sync does not hold back showing the
        // cached cart.
        requestScope.launch(Dispatchers.IO) {
            cartSyncUseCase.sync()
        }
        // Collected only for its side effects. Like the jobs above it runs in requestScope, so
        // cancelRunningJobs cancels it and the next loadCart opens it again.
        requestScope.launch(Dispatchers.Default) {
            cartPricingUseCase.observe().collect()
        }
    }

    /**
     * Turns one pair of store status and cart result into screen state; the store status is
     * checked first, so a store failure hides the cart even when the cart loaded.
     */
    private suspend fun handleCartEvent(
        storeStatus: StoreStatus,
        cartResult: CartResult,
    ) {
        // Failure replaces the whole state with a fresh CartUiState, dropping products, dialog and
        // notes rather than copying them.
        if (storeStatus is StoreStatus.Failure) {
            val reason = storeStatus.error
            _state.update {
                CartUiState(
                    screenState = when (reason) {
                        StoreStatusError.UnknownError -> CartScreenState.Unavailable
                        StoreStatusError.NetworkError, StoreStatusError.ServerError -> CartScreenState.Error
                        StoreStatusError.CustomerMissing, StoreStatusError.CustomerNotEligible -> CartScreenState.Closed
                    }
                )
            }
            return
        }

        // A cart failure also resets the whole state; only a successful result goes on to build
        // content.
        val cart = when (cartResult) {
            is CartResult.Failure -> {
                val error = cartResult.error
                _state.update {
                    CartUiState(
                        screenState = when (error) {
                            CartError.ProductUnavailable, CartError.OutOfStock -> CartScreenState.Unavailable
                            CartError.NetworkError -> CartScreenState.Error
                        }
                    )
                }
                return
            }
            is CartResult.Success -> cartResult.cart
        }

        // True only on the first successful emission after loadCart, so the cart view is tracked
        // once per load, not on every cart change.
        if (_state.value.isLoading) {
            trackCartViewed(cart)
        }

        // Tracked on every emission that carries issues, so the same issues are tracked again if
        // the cart is re-emitted.
        if (cart.issues.isNotEmpty()) {
            checkoutTracker.trackOutOfStock(cart.outOfStockItems)
        }

        // Each getCurrentStore call asks the repository again and throws StoreNotFoundException
        // when there is no current store.
        if (storeStatus is StoreStatus.Closed) {
            checkoutTracker.trackStoreClosed(getCurrentStore().id, getCurrentStore().name)
        }

        // An empty cart gets an empty footnote; showFootnote below is false in that case as well.
        val footnote = if (!cart.isEmpty) {
            // 8 marks the US market, where prices exclude sales tax
            if (getCurrentStore().country == 8) {
                resourceProvider.resources.getString(R.string.checkout_ex_sales_tax_footnote_us)
            } else {
                resourceProvider.resources.getString(R.string.common_payment_footnote_description)
            }
        } else {
            ""
        }

        // Asks for one more pass through the combined flow, which runs handleCartEvent again with
        // the latest store status and cart.
        if (cart.needsRefresh) {
            refreshTrigger.emit(Unit)
        }

        // All view data is built inside one update, so the screen never sees a half-built mix of
        // old and new cart values.
        _state.update { state ->
            val storeClosedViewed = appCache.get<Boolean>("CACHE_CART_STORE_CLOSED_VIEWED") == true
            val isStoreClosed = storeStatus is StoreStatus.Closed

            // the store closed dialog is only shown once
            val dialog = if (isStoreClosed && !storeClosedViewed) {
                appCache.put(true, "CACHE_CART_STORE_CLOSED_VIEWED")
                val closedStatus = storeStatus as StoreStatus.Closed
                CartDialog.StoreClosed(storeClosedMapper.createViewState(closedStatus.isTemporarilyClosed, closedStatus.openAt))
            } else if (cart.issues.isNotEmpty()) {
                CartDialog.ItemIssues(cart.issues, !cart.isEmpty)
            } else {
                state.dialog
            }

            // A closed store disables checkout even with items; an open store with items enables
            // it only when the cart allows checkout; an empty cart hides the button.
            val buttonState = if (isStoreClosed) {
                CheckoutButtonState.Disabled
            } else if (!cart.isEmpty) {
                CheckoutButtonState.Checkout(false, cart.isCheckoutEnabled)
            } else {
                CheckoutButtonState.Hidden
            }

            // Unavailable products show with quantity 1 and both editing and adding turned off;
            // the last mapper argument is false for the same country code the footnote checks.
            val unavailableProducts = cart.unavailableProducts.map { cartProduct ->
                productMapper.toPresentationModel(
                    cartProduct.product,
                    cartProduct.isFavorite,
                    1,
                    getCurrentStore().country != 8,
                ).copy(isEditQuantityEnabled = false, isAddToCartEnabled = false)
            }

            val products = cart.products.map { cartProduct ->
                productMapper.toPresentationModel(cartProduct.product, cartProduct.isFavorite, cartProduct.quantity, true)
            }

            val showCartContent = !cart.isEmpty
            // Example: itemCount 3 picks the plural form for 3 and formats 3 into it; an empty
            // cart gives an empty header.
            val itemsHeader = resourceProvider.resources
                .getQuantityString(R.plurals.cart_items_header_count, cart.itemCount)
                .format(cart.itemCount)
                .takeIf { showCartContent }
                .orEmpty()

            // Idle and Error both hide the booster; on Success its visibility follows whether the
            // cart has content.
            val booster = when (val boosterState = cart.booster) {
                BoosterState.Idle, BoosterState.Error -> BoosterUiModel(isVisible = false)
                is BoosterState.Success -> BoosterUiModel(
                    showCartContent,
                    boosterState.text,
                    boosterState.progress,
                    boosterState.shouldAnimate,
                )
            }

            // The minimum-order disclaimer fills the primary note, the small-order fee the dismissible
            // note and the alcohol one the secondary note. A missing type gives a hidden note.
            val primaryNote = findBasketItem(cart, DisclaimerType.MOV)
            val dismissibleNote = findBasketItem(cart, DisclaimerType.SMALL_ORDER_FEE)
            // A dismissed small-order-fee note stays hidden on later refreshes because the flag is
            // read from the current notes, not reset from the cart.
            val showDismissibleNote = !dismissibleNote.text.isBlank() && !state.notes.isSmallOrderFeeDismissed
            val notes = state.notes.copy(
                alcohol = findBasketItem(cart, DisclaimerType.US_ALCOHOL),
                smallOrderFee = CartDisclaimerState(isVisible = showDismissibleNote, text = dismissibleNote.text),
                mov = primaryNote,
            )

            // The subtotal gets a trailing asterisk; note that this uses cart.isCartEmpty while
            // the other checks use cart.isEmpty.
            val price = "${formatCurrency(cart.subTotalPrice)}*".takeIf { !cart.isCartEmpty }.orEmpty()

            val recommendedProducts = cart.recommendedProducts.map { cartProduct ->
                productMapper.toPresentationModel(cartProduct.product, cartProduct.isFavorite, cartProduct.quantity, true)
            }

            // screenState is set to Content here, so a successful cart after an error or closed
            // screen brings the content back.
            state.copy(
                isLoading = false,
                isCartEmpty = cart.isEmpty,
                hasUnavailableProducts = cart.unavailableProducts.isNotEmpty(),
                itemsHeader = itemsHeader,
                showItemsHeader = !cart.isEmpty,
                unavailableProducts = unavailableProducts,
                products = products,
                showFootnote = !cart.isEmpty,
                footnote = footnote,
                checkoutButton = CheckoutButtonUiModel(!cart.isEmpty, price, buttonState),
                showRecommendations = !cart.isEmpty && cart.recommendedProducts.isNotEmpty(),
                recommendedProducts = recommendedProducts,
                dialog = dialog,
                screenState = CartScreenState.Content,
                booster = booster,
                cart = cart,
                notes = notes,
            )
        }
    }

    /**
     * Products are matched to basket items by id, and an item's max quantity becomes the new
     * maxQuantity. Products with no matching item are returned unchanged. Example: quantity 3 and
     * a new max of 3 give canIncrease false, since 3 < 3 fails.
     */
    private fun applyCheckoutPrices(
        products: List<ProductUiModel>,
        prices: List<CheckoutPrice>,
    ): ArrayList<ProductUiModel> {
        // The result is built into an ArrayList; when several prices share an id, the first one is
        // used.
        return products.map { productUiModel ->
            prices.firstOrNull { price ->
                price.productId == productUiModel.id
            }
                ?.maxQuantity
                ?.let { newQuantity ->
                    val product = productUiModel.cartValidationData.product.copy(maxQuantity = newQuantity)
                    productUiModel.copy(
                        cartValidationData = ProductModel(product),
                        isAddToCartEnabled = productUiModel.numberInCart < newQuantity,
                    )
                }
                ?: productUiModel
        }
            .toCollection(arrayListOf())
    }

    /**
     * Looks up the first disclaimer of the given type and turns its title into a visible note.
     */
    private fun findBasketItem(
        basket: BasketModel,
        type: DisclaimerType,
    ): TextUiModel {
        return basket.disclaimers
            .firstOrNull { it.type == type }
            ?.let { CartDisclaimerState(isVisible = true, text = it.title) }
            ?: TextUiModel()
    }

    /**
     * Validates the basket for checkout and updates products, button and dialog from the answer;
     * only a successful basket with checkout enabled opens checkout.
     */
    private suspend fun checkout() {
        _state.update {
            it.copy(
                checkoutButton = it.checkoutButton.copy(state = CheckoutButtonState.Checkout(isLoading = true)),
                dialog = CartDialog.None,
                legalAgeDialog = LegalAgeDialogState.Hidden,
            )
        }

        // Suspends until the basket validation answers; the button shows loading until then.
        val result = basketRepository.validate(BasketMode.CHECKOUT)

        when (result) {
            is BasketResult.Failure -> {
                when (result.error) {
                    BasketResult.BasketFailure.UnspecifiedError, is BasketResult.BasketFailure.RiderNotAvailable -> {
                        // Only a snackbar is sent here; the final update after the when turns the
                        // button back into an enabled checkout button.
                        _event.send(CartEvent.ShowSnackbar(SnackbarEvent.Error))
                    }
                    // The cart has to change before checkout: refresh it and keep the button off.
                    is BasketResult.BasketFailure.WeightLimitExceeded -> {
                        refreshTrigger.emit(Unit)
                        _state.update {
                            it.copy(
                                checkoutButton = it.checkoutButton.copy(
                                    state = CheckoutButtonState.Checkout(isEnabled = false)
                                )
                            )
                        }
                    }
                }
            }
            is BasketResult.CategoryLimitExceeded -> {
                // Shows the limit and the items over it; the button follows the basket's
                // checkoutEnabled in the final update below.
                updateState { state ->
                    state.copy(dialog = CartDialog.BasketUpdated(result.limit, result.categoryLimitExceededItems))
                }
            }
            is BasketResult.OutOfStock -> {
                // Applies the validated max quantities, shows the removed products and keeps a
                // disabled button disabled, so a closed store still blocks checkout.
                updateState { state ->
                    val checkoutButton = state.checkoutButton
                    state.copy(
                        products = applyCheckoutPrices(state.products, result.basket.basketItems),
                        checkoutButton = checkoutButton.copy(
                            state = if (checkoutButton.state != CheckoutButtonState.Disabled) {
                                CheckoutButtonState.Checkout(false, result.basket.checkoutEnabled)
                            } else {
                                state.checkoutButton.state
                            }
                        ),
                        dialog = CartDialog.ItemIssues(result.removedProducts, result.canCheckout),
                    )
                }
                checkoutTracker.trackOutOfStock(result.removedProducts)
                val promoCodeError = result.basket.discountErrorMessage
                if (promoCodeError != null) {
                    // The discount error is saved under a fixed key so it can be read elsewhere
                    // after this screen.
                    keyValueStore.put("SAVE_BASKET_UNCONSUMED_PROMO_CODE_ERROR", promoCodeError, String::class)
                }
            }
            is BasketResult.Success -> {
                // Same product and button update as for OutOfStock, but no dialog, since nothing
                // was removed.
                updateState { state ->
                    val checkoutButton = state.checkoutButton
                    state.copy(
                        products = applyCheckoutPrices(state.products, result.basket.basketItems),
                        checkoutButton = checkoutButton.copy(
                            state = if (checkoutButton.state != CheckoutButtonState.Disabled) {
                                CheckoutButtonState.Checkout(false, result.basket.checkoutEnabled)
                            } else {
                                state.checkoutButton.state
                            }
                        ),
                    )
                }
                val promoCodeError = result.basket.discountErrorMessage
                if (promoCodeError != null) {
                    keyValueStore.put("SAVE_BASKET_UNCONSUMED_PROMO_CODE_ERROR", promoCodeError, String::class)
                }
                // Only this path clears isCheckoutRunning and opens checkout; the price tracked
                // below is the button price string, asterisk included.
                if (result.basket.checkoutEnabled) {
                    updateState { state -> state.copy(isCheckoutRunning = false) }
                    _event.send(CartEvent.OpenCheckout)
                    // The stored value is cast to String?, so a missing device id is tracked as
                    // null.
                    val deviceId = keyValueStore.get("DEVICE_ID", String::class) as String?
                    checkoutTracker.trackCheckoutStarted(
                        deviceId,
                        _state.value.checkoutButton.price,
                        getCurrentStore().id,
                        getCurrentStore().name,
                        ArrayList(_state.value.cart.items.map { it.product }),
                    )
                }
            }
        }

        // Runs after every branch above and sets the button state unless it is disabled. A Failure
        // counts as checkout enabled except for the weight limit; the legal-age dialog stays as it was.
        _state.update { state ->
            val canCheckout = when (result) {
                is BasketResult.Success -> result.basket.checkoutEnabled
                is BasketResult.OutOfStock -> result.basket.checkoutEnabled
                is BasketResult.CategoryLimitExceeded -> result.basket.checkoutEnabled
                is BasketResult.Failure -> result.error !is BasketResult.BasketFailure.WeightLimitExceeded
            }
            // Example: a RiderNotAvailable failure gives canCheckout true, so after the snackbar
            // the button shows an enabled checkout button again; WeightLimitExceeded gives false.
            state.copy(
                checkoutButton = state.checkoutButton.copy(
                    state = if (state.checkoutButton.state != CheckoutButtonState.Disabled) {
                        CheckoutButtonState.Checkout(false, canCheckout)
                    } else {
                        state.checkoutButton.state
                    }
                ),
                legalAgeDialog = state.legalAgeDialog,
            )
        }
    }

    /**
     * Closes only the legal-age dialog; other dialogs and the button stay as they are.
     */
    fun resetCheckoutState() {
        _state.update { it.copy(legalAgeDialog = LegalAgeDialogState.Hidden) }
    }

    /**
     * Uses the locale for symbol placement and separators but the store's currency; example: 12.5
     * always shows two decimals, as 12.50 with that currency's symbol. Throws when there is no
     * current store.
     */
    fun formatCurrency(decimal: BigDecimal): String {
        return NumberFormat
            .getCurrencyInstance(locale)
            .apply {
                currency = getCurrentStore().currency
                maximumFractionDigits = 2
                minimumFractionDigits = 2
            }.format(decimal)
    }

    fun getCurrentStore(): StoreModel {
        return storeRepository.getCurrentStore() ?: throw StoreNotFoundException()
    }

    /**
     * Cancels only the coroutines launched in requestScope, that is the three from loadCart; work
     * launched in viewModelScope by handleAction is not touched.
     */
    fun cancelRunningJobs() = vmScope.children.forEach { it.cancel() }

    override fun onCleared() {
        super.onCleared()
        // requestScope's job is vmScope, not viewModelScope's own job, so clearing the view model
        // would not cancel the loadCart coroutines without this call.
        cancelRunningJobs()
    }

    /**
     * Dispatches each screen action; most cases launch their work and return at once, so state
     * changes arrive later through state and event.
     */
    fun handleAction(action: CartAction) {
        when (action) {
            is CartAction.Start -> loadCart()
            is CartAction.Stop -> cancelRunningJobs()
            is CartAction.Restart -> {
                // Cancelling first makes every child inactive, so the guard in loadCart lets the
                // new load start.
                cancelRunningJobs()
                loadCart()
            }
            is CartAction.LegalAgeConfirmed -> {
                val item = action.item
                // The dialog is closed before the age is confirmed and the product is added.
                resetCheckoutState()
                legalAgeConfirmation.confirm()
                viewModelScope.launch(Dispatchers.IO) {
                    // The source is always "recommendedCheckout" here, whatever list the waiting
                    // product came from.
                    cartSyncUseCase.add(item, "recommendedCheckout", indexOfCartProduct(item.product.id, "recommendedCheckout"))
                }
            }
            CartAction.LegalAgeDismissed -> resetCheckoutState()
            is CartAction.AddToCart -> {
                val item = action.item
                val source = action.source
                viewModelScope.launch(Dispatchers.IO) {
                    // A legal-age product waits in the dialog until the customer confirms their age.
                    val added = cartSyncUseCase.add(item, source, indexOfCartProduct(item.product.id, source))
                    if (added == ValidatorAction.ClearCart) {
                        // The restriction shown depends on the store's country; getCurrentStore
                        // throws if there is no current store.
                        val restriction = AgeVerification.restrictionForCountry(getCurrentStore().country)
                        _state.update { it.copy(legalAgeDialog = LegalAgeDialogState.Shown(item, restriction)) }
                    }
                }
            }
            CartAction.RetryClick -> {
                viewModelScope.launch(Dispatchers.Default) {
                    // Reaches handleCartEvent only while loadCart's combine is collecting; after
                    // Stop the emission is dropped.
                    refreshTrigger.emit(Unit)
                }
            }
            CartAction.DismissNote -> {
                // Sets the flag read by handleCartEvent, so the note stays hidden after later cart
                // updates; the text is kept.
                _state.update { state ->
                    state.copy(
                        notes = state.notes.copy(
                            isSmallOrderFeeDismissed = true,
                            smallOrderFee = CartDisclaimerState(isVisible = false, text = state.notes.smallOrderFee.text),
                        )
                    )
                }
            }
            is CartAction.ProductClick -> {
                val productId = action.productId
                val source = action.source
                viewModelScope.launch(Dispatchers.Default) {
                    // Both steps run in the same coroutine, so the tracking data is updated before
                    // the navigation event is sent.
                    productDetailsTrackingMetaDataProvider.update(source, indexOfCartProduct(productId, source))
                    _event.send(CartEvent.NavigateToProductDetails(productId, source))
                }
            }
            is CartAction.ViewShown -> {
                viewModelScope.launch(Dispatchers.Default) {
                    // Tracks the cart held in state, which is the last one handled by
                    // handleCartEvent.
                    trackCartViewed(_state.value.cart)
                }
            }
            is CartAction.ImpulseDismissed -> {
                viewModelScope.launch(Dispatchers.IO) {
                    // Dismissing the impulse offer goes on to checkout just as the primary button
                    // does.
                    checkout()
                }
            }
            is CartAction.FavouriteClick -> {
                val productId = action.productId
                val isFavourite = action.isFavourite
                val source = action.source
                Timber.d("onFavouriteClick: $productId")
                viewModelScope.launch(Dispatchers.IO) {
                    cartRepository.setFavourite(productId, isFavourite, source)
                }
            }
            is CartAction.RemoveAll -> {
                Timber.i("onRemoveAllClick")
                viewModelScope.launch(Dispatchers.IO) {
                    // The resulting cart change comes back through observeCart into
                    // handleCartEvent; no state is changed here.
                    cartSyncUseCase.removeAll()
                }
            }
            is CartAction.Remove -> {
                val entry = action.entry
                val source = action.source
                Timber.d("onRemoveClick: ${entry.productId}")
                viewModelScope.launch(Dispatchers.IO) {
                    cartSyncUseCase.remove(entry, source)
                }
            }
            is CartAction.CheckoutClick -> {
                viewModelScope.launch(Dispatchers.IO) {
                    // Runs the impulse check first, which calls checkout itself when no impulse
                    // products are offered.
                    checkImpulse()
                }
            }
            is CartAction.ReplacementsConfirmed -> {
                viewModelScope.launch(Dispatchers.IO) {
                    cartRepository.applyReplacements()
                }
            }
            is CartAction.ImpulsePrimaryClick -> {
                viewModelScope.launch(Dispatchers.Default) {
                    checkout()
                }
            }
            is CartAction.HideLoading -> {
                // Clears the loading flag, which also stops the next cart emission from being
                // tracked as a cart view.
                updateState { state -> state.copy(isLoading = false) }
            }
            CartAction.NavigateToShopping -> {
                // Launched because send is a suspending call; with the buffered channel it
                // normally returns at once.
                viewModelScope.launch { _event.send(CartEvent.NavigateToShoppingEvent) }
            }
            CartAction.NavigateToRecommendations -> {
                viewModelScope.launch { _event.send(CartEvent.NavigateToComplementaryRecommendationsEvent) }
            }
        }
    }

    /**
     * The cart dialog's answers (CartDialogHandler): a confirmed age adds the waiting product, any
     * other answer closes the dialog.
     */
    fun onDialogAction(action: CartScreenAction) {
        when (action) {
            is CartScreenAction.ConfirmLegalAge -> handleAction(CartAction.LegalAgeConfirmed(action.cartValidationData))
            else -> handleAction(CartAction.LegalAgeDismissed)
        }
    }

    /**
     * Reports the formatted subtotal, store and products of the given basket with the stored
     * device id.
     */
    private suspend fun trackCartViewed(basket: BasketModel) {
        val deviceId = keyValueStore.get("DEVICE_ID", String::class) as String?

        checkoutTracker.trackCartViewed(
            deviceId,
            formatCurrency(basket.subTotalPrice),
            getCurrentStore().id,
            getCurrentStore().name,
            ArrayList(basket.items.map { it.product }),
        )
    }

    /**
     * Same as _state.update: the transform may run again if another update lands in between, so it
     * should only build a new copy.
     */
    private fun updateState(transform: (CartUiState) -> CartUiState) {
        _state.update(transform)
    }
}
