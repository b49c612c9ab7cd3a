/*
 * Runs a "see all" product list screen. A ScreenTypeSelected action stores screenType and loads
 * the matching section from SeeAllRepository into productsFlow. An init collector combines that
 * section with favourite and cart changes, maps the products and publishes them to screenState and
 * state. Card events enter through onEvent, which sends cart and favourite actions to
 * cartInteractor and then tracking through processAction. Launch should come first, since
 * screenType feeds cartSource, the tracking parameters and Retry, and any lookup that reads
 * productsFlow suspends until a section has been emitted.
 */
package io.renvanor.customer.feature.seeall.presentation

import androidx.compose.ui.text.input.o
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.renvanor.common.coroutines.CoroutineDispatchers
import io.renvanor.customer.common.cart.domain.CartRepository
import io.renvanor.customer.common.cart.domain.LegalAgeConfirmationUseCase
import io.renvanor.customer.common.cart.domain.model.CartTrackingInfo
import io.renvanor.customer.common.cart.domain.model.LegalAgeSource
import io.renvanor.customer.common.cart.domain.model.RemoveFromCartTrackingMetaData
import io.renvanor.customer.common.domain.AnalyticsRepository
import io.renvanor.customer.common.domain.ProductAction
import io.renvanor.customer.common.domain.ProductEffectsCollector
import io.renvanor.customer.common.domain.ProductEvent
import io.renvanor.customer.common.domain.ResultsFlowCombiner
import io.renvanor.customer.common.domain.track
import io.renvanor.customer.common.featureflag.FeatureFlag
import io.renvanor.customer.common.mappers.ProductMapper
import io.renvanor.customer.common.payments.domain.PaymentRepository
import io.renvanor.customer.common.ui.DialogState
import io.renvanor.customer.common.ui.UiState
import io.renvanor.customer.common.ui.observeCartState
import io.renvanor.customer.core.error.ErrorType
import io.renvanor.customer.core.snackbar.SnackbarEvent
import io.renvanor.customer.feature.product.tracking.ProductDetailsTrackingMetaDataProvider
import io.renvanor.customer.feature.product.tracking.ProductTrackingData
import io.renvanor.customer.feature.seeall.domain.SeeAllListType
import io.renvanor.customer.feature.seeall.domain.SeeAllRepository
import io.renvanor.customer.feature.seeall.domain.SeeAllSection
import io.renvanor.customer.feature.seeall.domain.SeeAllTitle
import io.renvanor.customer.store.domain.StoreRepository
import io.renvanor.featureflags.FeatureFlags
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * cartInteractor serves three roles here: process() for cart and favourite actions, track() for
 * analytics events, and its combinedState and effects flows collected in init.
 */
internal class SeeAllViewModel(
    private val dispatchers: CoroutineDispatchers,
    private val seeAllRepository: SeeAllRepository,
    private val cartRepository: CartRepository,
    private val cartInteractor: AnalyticsRepository,
    private val storeRepository: StoreRepository,
    private val legalAgeConfirmation: LegalAgeConfirmationUseCase,
    private val paymentsRepository: PaymentRepository,
    private val productDetailsTrackingMetaDataProvider: ProductDetailsTrackingMetaDataProvider,
    private val mapper: ProductMapper,
    featureFlag: FeatureFlags,
) : ViewModel() {

    /**
     * Read through receiveAsFlow, so each sent event reaches only one collector. BUFFERED lets
     * send return without waiting for a collector until the buffer fills.
     */
    val uiEventChannel = Channel<SeeAllUiEvent>(Channel.BUFFERED)
    private val errorChannel = Channel<Throwable>(Channel.BUFFERED)

    /**
     * Stays null until a ScreenTypeSelected action runs. cartSource maps null to the checkout
     * source, and SeeAllAction.Retry does nothing while it is null.
     */
    private var screenType: SeeAllScreenType? = null
    /**
     * Starts as Loading with the default list type, and only the init collector replaces it,
     * always with Content.
     */
    private val screenState = MutableStateFlow<ScreenState>(ScreenState.Loading(SeeAllListType.Default))
    /**
     * Mirrors observeCartState through the third init collector and holds Empty until the first
     * cart state arrives.
     */
    private val uiState = MutableStateFlow<UiState>(UiState.Empty)

    val uiEvents: Flow<SeeAllUiEvent> = uiEventChannel.receiveAsFlow()
    val screenStateFlow: StateFlow<ScreenState> = screenState
    val uiStateFlow: StateFlow<UiState> = uiState
    val errors: Flow<Throwable> = errorChannel.receiveAsFlow()

    /**
     * Handed to ProductEffectsCollector in init; nothing else in this class sends to it.
     */
    private val snackbarChannel = Channel<SnackbarEvent>(Channel.BUFFERED)
    /**
     * Filled only by the Retry and Refresh events of onEvent, each sent from its own coroutine.
     */
    private val sideEffectChannel = Channel<SeeAllSideEffect>(Channel.BUFFERED)

    /**
     * The screen's state: Loading until a list arrives, then the list with its title.
     */
    val state = MutableStateFlow<SeeAllState>(SeeAllState.Loading(SeeAllTitle.TextSectionTitle("")))
    val snackbarEvents: Flow<SnackbarEvent> = snackbarChannel.receiveAsFlow()
    val sideEffects: Flow<SeeAllSideEffect> = sideEffectChannel.receiveAsFlow()

    /**
     * The legal-age dialog an add of an age-restricted product raises; the screen hides it.
     * Confirming marks the age confirmed, so the add the screen sends again goes through.
     */
    val mutableDialogState = MutableStateFlow<DialogState>(DialogState.Hidden)
    /**
     * Read-only view of mutableDialogState for the screen. The effects collector in init is given
     * the mutable one.
     */
    val dialogState: StateFlow<DialogState> = mutableDialogState
    /**
     * Built with a lambda as a fun interface, so onConfirm simply runs
     * legalAgeConfirmation.confirm().
     */
    val dialogConfirmationHandler = DialogConfirmationHandler { legalAgeConfirmation.confirm() }

    /**
     * Read once at construction, so a later change of the flag is not seen by this instance.
     */
    val testTagsLogging = featureFlag.isEnabled(FeatureFlag.TEST_TAGS_LOGGING)
    // The screen's name for it.
    val testTags get() = testTagsLogging

    // Latest loaded section, replayed for lookups by product id
    private val productsFlow = MutableSharedFlow<SeeAllSection?>(replay = 1)

    /**
     * Three collectors start as soon as the ViewModel is built and run until viewModelScope is
     * cancelled when it is cleared.
     */
    init {
        viewModelScope.launch(Dispatchers.Default) {
            // Rebuilt on each section and each change of the favourites or the cart, so the cards
            // show their favourite marks and in-cart counts.
            val productChanges = cartInteractor.combinedState().map { (favorites, cart) -> ResultsFlowCombiner()(favorites, cart) }
            // combine emits only after both productsFlow has a section (or null) and
            // productChanges has a value. After that, a new value on either side re-runs the block
            // with the latest value of the other, so the list is re-mapped on every cart or
            // favourite change.
            productsFlow.combine(productChanges) { section, changes -> section to changes }.collect { (section, changes) ->
                if (section != null) {
                    // A null section leaves the screen state as it was: still Loading on first
                    // load, or the previous content.
                    // Prices follow the cached store's country (3 when none is cached, as the store mapper falls back).
                    val products = mapper.toPresentationModels(section.products, changes, storeRepository.getCachedStore()?.country ?: 3)
                    // The same mapped list goes to both screenState and state, so the two flows
                    // stay in step for every non-null section.
                    screenState.value = ScreenState.Content(products)
                    // Fees and payment methods are offered under the list, as home offers them.
                    state.value = SeeAllState.Content(section.title, products, true)
                } else {
                    // A failed load (or no cached store) shows the error, whose retry launches again.
                    state.value = SeeAllState.Error(ErrorType.UnknownError)
                }
            }
        }

        // Effects are handled for the whole life of the ViewModel, including before any section
        // has loaded.
        viewModelScope.launch(Dispatchers.Default) {
            // The outcomes of the cards' cart and favourite actions, as the screen's snackbars.
            // An age-restricted product not yet confirmed asks through the legal-age dialog.
            cartInteractor.effects.collect(ProductEffectsCollector(storeRepository, mutableDialogState, snackbarChannel))
        }

        viewModelScope.launch(Dispatchers.Default) {
            // The local name state shadows the class property state inside this lambda; only
            // uiState is written here.
            cartRepository.observeCartState().collect { state ->
                uiState.value = state
            }
        }
    }

    /**
     * The index entry calls getIndexForProduct, which suspends until productsFlow has a value. For
     * a product third in the list it gives "2", and for an unknown product "0". sectionId is empty
     * unless the screen is a product section.
     */
    private suspend fun buildProductClickParams(sectionId: String, productId: String): Map<String, String> = mapOf(
        "source" to o.t(screenType),
        "productSectionId" to sectionId,
        "fromCarouselExpanded" to "true",
        "index" to getIndexForProduct(productId).toString(),
    )

    /**
     * Returns null when no section is loaded, the section is null, or the id is not in it. A
     * missing brand becomes an empty name, and categoryName is always empty.
     */
    private suspend fun getProductTrackingData(productId: String): ProductTrackingData? {
        val product = productsFlow.first()
            ?.products
            ?.firstOrNull { it.id == productId } ?: return null
        val price = product.price
        return ProductTrackingData(
            id = product.id,
            name = product.name,
            price = price.unsafeValue,
            brand = product.brand?.name ?: "",
            inStock = !product.isOutOfStock,
            categoryName = "",
            currency = price.currencyCode,
        )
    }

    /**
     * Runs block on the injected default dispatcher inside viewModelScope, so it is cancelled with
     * the ViewModel.
     */
    private fun launchInScope(block: suspend CoroutineScope.() -> Unit) {
        viewModelScope.launch(dispatchers.default) { block() }
    }

    /**
     * Loads a recommendation list for productId in a new coroutine. Because productsFlow replays
     * one value, the emitted section replaces the previous one for every later lookup.
     */
    private fun processSectionClick(productId: String, recommendationType: Int, listType: SeeAllListType) {
        viewModelScope.launch(dispatchers.default) {
            productsFlow.emit(seeAllRepository.getRecommendations(productId, recommendationType, listType))
        }
    }

    /**
     * With loaded ids [a, b, c], "c" gives 2, while "x" makes indexOfFirst return -1 and the
     * result is 0. A null section also gives 0, so a missing product reads the same as the first
     * one.
     */
    private suspend fun getIndexForProduct(productId: String): Int {
        val index = productsFlow.first()?.products
            ?.indexOfFirst { product -> product.id == productId }
            ?: return 0
        return if (index > -1) {
            index
        } else {
            0
        }
    }

    // Where the list was opened from, as the cart and its tracking name it.
    private fun cartSource(): LegalAgeSource = when (screenType) {
        // A null screenType, before any Launch, is tracked as the checkout source.
        SeeAllScreenType.Checkout, null -> LegalAgeSource.RECOMMENDED_CHECKOUT
        SeeAllScreenType.PersonalizedHome -> LegalAgeSource.RECOMMENDED_PERSONALIZED_HOME
        is SeeAllScreenType.ProductSection -> LegalAgeSource.PRODUCT_SECTION
        SeeAllScreenType.FrequentlyOrdered -> LegalAgeSource.SEARCH_FREQUENTLY_ORDERED
        is SeeAllScreenType.SimilarProducts -> LegalAgeSource.RECOMMENDED_DETAILS_SIMILAR
        is SeeAllScreenType.ComplementaryProducts -> LegalAgeSource.RECOMMENDED_DETAILS_COMPLEMENTARY
        SeeAllScreenType.Bestsellers -> LegalAgeSource.RECOMMENDED_BESTSELLERS_HOME
    }

    /**
     * The screen's events. The product cards change the cart through the cart use cases (the
     * age, stock and quantity checks of adding, the minimum of removing), each change also tracked
     * as before; the rest go on as actions.
     */
    fun onEvent(event: SeeAllEvent) {
        // The when covers each event case. Cart events run in their own coroutine, so their cart
        // call and tracking stay in order, but two separate events may interleave.
        when (event) {
            is SeeAllEvent.Launch -> processAction(SeeAllAction.ScreenTypeSelected(event.screenType))
            is SeeAllEvent.ProductClicked -> processAction(SeeAllAction.ProductOpened(event.productId, event.type))
            // The list hands the grid's fee link on as Retry and its payment-methods link as
            // Refresh; the screen navigates on the side effect.
            SeeAllEvent.Retry -> launchInScope { sideEffectChannel.send(SeeAllSideEffect.NavigateToDeliveryFees) }
            SeeAllEvent.Refresh -> launchInScope { sideEffectChannel.send(SeeAllSideEffect.NavigateToPaymentMethods) }
            is SeeAllEvent.AddToCart -> launchInScope {
                val productId = event.cartValidationData.product.id
                // A section id is sent only for product sections; every other screen type sends an
                // empty string.
                val sectionId = (screenType as? SeeAllScreenType.ProductSection)?.id.orEmpty()
                cartInteractor.process(ProductAction.AddToCart(event.cartValidationData, buildProductClickParams(sectionId, productId)))
                // Queued only after cartInteractor.process returns, so this quantity tracking
                // follows the add in the same coroutine.
                processAction(SeeAllAction.ProductTracked(productId, true, screenType))
            }
            is SeeAllEvent.RemoveFromCart -> launchInScope {
                val data = event.data
                // Name, price, discount and availability for tracking come from the event, not
                // from the loaded section, while the source comes from the stored screenType.
                val product = data.trackingMetaData
                cartInteractor.process(
                    ProductAction.RemoveFromCart(
                        data.productId,
                        data.minQuantity,
                        RemoveFromCartTrackingMetaData(null, null, product.productName, product.price, product.discount, cartSource(), product.available, true),
                    )
                )
                // Tracked with isAdded false. getProductTrackingData then looks the product up in
                // the current section and passes null if it is no longer there.
                processAction(SeeAllAction.ProductTracked(data.productId, false, screenType))
            }
            is SeeAllEvent.ToggleFavorite -> launchInScope {
                // Uses the screen type carried by the event rather than the stored screenType.
                cartInteractor.process(ProductAction.ToggleFavorite(event.productId, event.isFavorite, null, o.t(event.screenType), true))
            }
        }
    }

    /**
     * Each call runs in its own coroutine on the io dispatcher, so two calls made back to back are
     * not guaranteed to finish in order.
     */
    fun processAction(action: SeeAllAction) {
        viewModelScope.launch(dispatchers.io) {
            when (action) {
                is SeeAllAction.ScreenTypeSelected -> {
                    // Stored before the load starts, so cartSource and the tracking parameters see
                    // the new type even while the list is still loading.
                    screenType = action.type
                    when (val type = action.type) {
                        is SeeAllScreenType.ComplementaryProducts ->
                            processSectionClick(type.productId, 2, SeeAllListType.Complementary)

                        is SeeAllScreenType.SimilarProducts ->
                            processSectionClick(type.productId, 1, SeeAllListType.Similar)

                        is SeeAllScreenType.Checkout -> viewModelScope.launch(dispatchers.default) {
                            productsFlow.emit(seeAllRepository.getCheckoutRecommendations())
                        }

                        SeeAllScreenType.PersonalizedHome -> viewModelScope.launch(dispatchers.default) {
                            productsFlow.emit(seeAllRepository.getPersonalizedRecommendations())
                        }

                        is SeeAllScreenType.ProductSection -> viewModelScope.launch(dispatchers.default) {
                            productsFlow.emit(seeAllRepository.getProductSection(type.id, type.title))
                        }

                        SeeAllScreenType.FrequentlyOrdered -> viewModelScope.launch(dispatchers.default) {
                            productsFlow.emit(seeAllRepository.getFrequentlyOrdered())
                        }

                        SeeAllScreenType.Bestsellers -> viewModelScope.launch(dispatchers.default) {
                            productsFlow.emit(seeAllRepository.getBestsellers())
                        }
                    }
                }

                is SeeAllAction.ProductClicked -> {
                    // Same rule as in onEvent: only a product section contributes its id.
                    val sectionId = when (val type = screenType) {
                        is SeeAllScreenType.ProductSection -> type.id
                        else -> ""
                    }
                    // Opening a product is tracked with the shared click parameters, including the
                    // product's index in the loaded list.
                    cartInteractor.track(
                        ProductEvent.OpenProduct(
                            action.product,
                            buildProductClickParams(sectionId = sectionId, productId = action.product.product.id),
                        )
                    )
                }

                is SeeAllAction.AddToCart -> {
                    val product = action.product
                    // Read at the moment the action runs, so a screen type selected later changes
                    // the source of earlier queued adds.
                    val source = cartSource()
                    val details = product.details
                    cartInteractor.track(
                        ProductEvent.AddToCart(
                            product.id,
                            product.quantity,
                            CartTrackingInfo(
                                null,
                                null,
                                details.name,
                                details.price,
                                details.currency,
                                source,
                                details.isAgeRestricted,
                                true,
                            ),
                        )
                    )
                }

                is SeeAllAction.ProductTracked -> {
                    // Null when the product is not in the loaded section; the event is still
                    // tracked with that null.
                    val trackingData = getProductTrackingData(action.productId)
                    cartInteractor.track(
                        ProductEvent.ChangeQuantity(
                            action.productId,
                            action.isAdded,
                            trackingData,
                            o.t(action.screenType),
                            true,
                        )
                    )
                }

                // Re-runs ScreenTypeSelected with the stored type, which loads the section again
                // and replaces the replayed value in productsFlow.
                SeeAllAction.Retry -> viewModelScope.launch(dispatchers.default) {
                    screenType?.let { processAction(SeeAllAction.ScreenTypeSelected(it)) }
                }

                SeeAllAction.Back -> viewModelScope.launch(dispatchers.default) {
                    // Goes through uiEventChannel, so only one collector of uiEvents receives the
                    // back click.
                    uiEventChannel.send(SeeAllUiEvent.OnBackClick)
                }

                is SeeAllAction.ProductOpened -> {
                    // Uses the screen type carried by the action, not the stored one, for both the
                    // source and the section id.
                    val source = o.t(action.screenType)
                    val type = action.screenType
                    val sectionId = if (type is SeeAllScreenType.ProductSection) type.id else ""
                    // The index lookup inside suspends until a section is loaded, so the metadata
                    // is set only after productsFlow has a value.
                    productDetailsTrackingMetaDataProvider.setMetaData(
                        source,
                        mapOf(
                            "fromCarouselExpanded" to "true",
                            "productSectionId" to sectionId,
                            "index" to getIndexForProduct(action.productId).toString(),
                        ),
                    )
                }
            }
        }
    }
}

/**
 * What the see-all screen runs when its legal-age dialog is confirmed.
 */
fun interface DialogConfirmationHandler {
    /**
     * Called by the screen when the user confirms the legal-age dialog.
     */
    fun onConfirm()
}
