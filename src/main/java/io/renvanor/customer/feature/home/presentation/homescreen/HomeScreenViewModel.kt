/*
 * Runs the home screen's state: each address from the profile flow starts a home-data load, whose
 * results go into a replaying shared flow and are merged, together with the cart's favourites and
 * quantities, into the Welcome state that uiState exposes. In parallel, a store-status flow either
 * fills or empties the store-closed sheet or turns failures into Error or out-of-delivery-area
 * content, and each auth change refreshes the greeting through loadUserInfo. User actions arrive
 * through processAction, each in its own coroutine. The cart actions set selectedSection and read
 * it back under cartMutex, so their tracking parameters come from the latest home data. One-off
 * outputs leave through buffered channels, and dialogState carries the legal-age question.
 */
package io.renvanor.customer.feature.home.presentation.homescreen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.obtador.thot.core.Logger
import io.renvanor.common.coroutines.CoroutineDispatchers
import io.renvanor.customer.common.bestsellers.domain.BestsellersRepository
import io.renvanor.customer.common.cart.domain.LegalAgeConfirmationUseCase
import io.renvanor.customer.common.cart.domain.model.AddingToCartProperties
import io.renvanor.customer.common.domain.BaseCartEvent
import io.renvanor.customer.common.domain.CartRepository
import io.renvanor.customer.common.cart.domain.CartProduct
import io.renvanor.customer.common.domain.ProductAction
import io.renvanor.customer.common.domain.ProductEffectsCollector
import io.renvanor.customer.common.domain.ProductEvent
import io.renvanor.customer.common.domain.ResultsFlowCombiner
import io.renvanor.customer.common.domain.onEvent
import io.renvanor.customer.common.featureflag.FeatureFlag
import io.renvanor.customer.common.mappers.ProductPresentationMapper
import io.renvanor.customer.common.payments.domain.PaymentRepository
import io.renvanor.customer.common.product.domain.model.ProductSummary
import io.renvanor.customer.common.storestatus.domain.FetchStoreAndCheckStoreStatusUseCase
import io.renvanor.customer.common.storestatus.domain.StoreStatusError
import io.renvanor.customer.common.storestatus.domain.StoreStatusResult
import io.renvanor.customer.common.storestatus.presentation.StoreStatusMapper
import io.renvanor.customer.common.ui.DialogState
import io.renvanor.customer.common.ui.LegalAgeAction
import io.renvanor.customer.common.ui.LoadingState
import io.renvanor.customer.core.snackbar.SnackbarEvent
import io.renvanor.customer.core.location.GeoLocation
import io.renvanor.customer.customerrepository.domain.CustomerRepository
import io.renvanor.customer.customerrepository.domain.model.CustomerAddress
import io.renvanor.customer.feature.charterfeature.domain.CharterNewFeatureUseCase
import io.renvanor.customer.feature.guestmode.domain.GuestModeUseCase
import io.renvanor.customer.feature.onboarding.common.domain.LoginRepository
import io.renvanor.customer.feature.onboarding.guest.domain.GuestModeRepository
import io.renvanor.customer.feature.home.domain.HomeData
import io.renvanor.customer.feature.home.domain.HomeScreenRepository
import io.renvanor.customer.feature.home.presentation.components.BannerActionData
import io.renvanor.customer.feature.home.presentation.components.BannerUiState
import io.renvanor.customer.feature.home.presentation.components.ContentState
import io.renvanor.customer.feature.home.presentation.components.ProductFilterState
import io.renvanor.customer.feature.home.presentation.models.Greeting
import io.renvanor.customer.feature.home.presentation.models.HomeScreenContent
import io.renvanor.customer.feature.home.presentation.tracking.BannerClickedEvent
import io.renvanor.customer.feature.home.presentation.tracking.BannerViewedEvent
import io.renvanor.customer.feature.home.presentation.tracking.HomeCategoryClickedEvent
import io.renvanor.customer.feature.home.presentation.tracking.HomeTracker
import io.renvanor.customer.feature.product.tracking.ProductDetailsTrackingMetaDataProvider
import io.renvanor.customer.feature.product.tracking.ProductTrackingMetaData
import io.renvanor.customer.store.domain.StoreRepository
import io.renvanor.customer.tracking.UpdateSegmentDetailsUseCase
import io.renvanor.customer.uicore.component.productcards.stringres.ProductCardDescriptions
import io.renvanor.featureflags.FeatureFlags
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.launch

class HomeScreenViewModel(
    private val dispatchers: CoroutineDispatchers,
    private val homeScreenRepository: HomeScreenRepository,
    private val cartRepository: CartRepository,
    private val storeRepository: StoreRepository,
    private val customerRepository: CustomerRepository,
    private val legalAgeConfirmationUseCase: LegalAgeConfirmationUseCase,
    private val paymentsRepository: PaymentRepository,
    private val homeTracker: HomeTracker,
    private val productDetailsTrackingMetaDataProvider: ProductDetailsTrackingMetaDataProvider,
    private val storeStatusPresenter: StoreStatusMapper,
    private val updateSegmentDetailsUseCase: UpdateSegmentDetailsUseCase,
    private val logger: Logger,
    private val guestModeRepository: GuestModeRepository,
    private val guestModeUseCase: GuestModeUseCase,
    private val fetchStoreAndCheckStoreStatusUseCase: FetchStoreAndCheckStoreStatusUseCase,
    private val sessionManager: LoginRepository,
    internal val charterNewFeatureUseCase: CharterNewFeatureUseCase,
    private val sectionsUseCase: HomeResources,
    private val bestSellersRepository: BestsellersRepository,
    featureFlag: FeatureFlags,
) : ViewModel() {

    /**
     * Read once at construction, so a later change of the flag doesn't reach this ViewModel.
     */
    private val testTagsLoggingEnabled: Boolean = featureFlag.isEnabled(FeatureFlag.TEST_TAGS_LOGGING)
    // The screen's name for it.
    val testTags get() = testTagsLoggingEnabled

    /**
     * Starts as a Welcome with an empty name, so the combine in init can put sections into it as
     * soon as home data arrives; loadUserInfo later puts the profile's first name in.
     */
    private val _uiState = MutableStateFlow<HomeScreenState>(
        HomeScreenState.Content.Available(
            HomeScreenContent.Welcome(""),
        ),
    )
    /**
     * Only LoadingChanged(true) moves this to Loading, and only loadUserInfo sets it back to
     * Loaded.
     */
    private val _loadingState = MutableStateFlow<LoadingState>(LoadingState.Loaded)
    /**
     * Buffered, so a send doesn't suspend until the buffer is full; receiveAsFlow hands each
     * string to one collector only.
     */
    private val _bannerEvents = Channel<String>(Channel.BUFFERED)
    private val _categoryEvents = Channel<String>(Channel.BUFFERED)

    private val _filterState = MutableStateFlow<ProductFilterState>(ProductFilterState.Empty)
    private val _storeClosedState = MutableStateFlow<ContentState>(ContentState.Empty)
    /**
     * replay = 1 keeps the latest home data for late collectors and for the firstOrNull lookups;
     * before the first emit those lookups suspend until a load delivers one.
     */
    private val _homeData = MutableSharedFlow<HomeData>(replay = 1)

    // Backed StateFlows
    val uiState: StateFlow<HomeScreenState> = _uiState
    val loadingState: StateFlow<LoadingState> = _loadingState
    val filterState: StateFlow<ProductFilterState> = _filterState
    internal val storeClosedState: StateFlow<ContentState> = _storeClosedState
    val bannerEvents = _bannerEvents.receiveAsFlow()
    val categoryEvents = _categoryEvents.receiveAsFlow()

    private val productMapper = ProductPresentationMapper(ProductCardDescriptions(sectionsUseCase.resources))

    internal val dependencies = HomeScreenDependencies(productMapper, sectionsUseCase)

    /**
     * The screen's navigation requests (the charter new-feature sheet), each to one collector.
     */
    internal val eventChannel = Channel<NavigationEvent>(Channel.BUFFERED)
    internal val navigationEvents = eventChannel.receiveAsFlow()

    /**
     * The cart's answers to the cards' adds: snackbars, and the legal-age question for a product
     * not yet confirmed.
     */
    private val snackbarChannel = Channel<SnackbarEvent>(Channel.BUFFERED)
    val snackbarEvents = snackbarChannel.receiveAsFlow()
    /**
     * Handed to ProductEffectsCollector in init together with snackbarChannel, and set back to
     * Hidden by processDialogAction.
     */
    val dialogState = MutableStateFlow<DialogState>(DialogState.Hidden)

    /**
     * Written under cartMutex by the cart actions; getIndexForProduct and getProductById give
     * their fallbacks (0 or null) while it is null.
     */
    private var selectedSection: SelectedSection? = null

    /**
     * Each action runs in its own coroutine, so the lock keeps one action's write of
     * selectedSection together with the parameters built from it, across the suspending lookups.
     */
    private val cartMutex = Mutex()

    /**
     * Holds the Job of the coroutine that called fetchHomeData most recently; that is the caller's
     * own coroutine.
     */
    private val homeFetchJob = AtomicReference<Job?>(null)

    /**
     * The latest profile address; fetchHomeData shows Error while it is null, and the top bar
     * takes its address line from it.
     */
    private var customer: CustomerAddress? = null

    /**
     * Set by Refresh and Retry, cleared by loadUserInfo.
     */
    private var isRefreshing = false

    init {
        viewModelScope.launch(Dispatchers.Default) {
            // The latest home data's sections go into the shown greeting's state, so a new greeting
            // keeps them; a state replaced meanwhile is left as it is. Each change of the favourites
            // or the cart redraws the cards' favourite marks and in-cart counts.
            val productChanges = cartRepository.combinedState().map { (favorites, cart) -> ResultsFlowCombiner()(favorites, cart) }
            // combine emits only once every input has a value, so nothing is drawn into the state
            // before the first home data is emitted.
            combine(_uiState, _homeData, productChanges) { state, data, changes -> Triple(state, data, changes) }.collect { (state, data, changes) ->
                if (state is HomeScreenState.Content.Available) {
                    // compareAndSet writes only if _uiState still holds this same state, so an
                    // Error or a new greeting set meanwhile is not overwritten by older content.
                    _uiState.compareAndSet(state, state.copy(screenState = toScreenState(state, data, changes)))
                }
            }
        }
        viewModelScope.launch(Dispatchers.IO) {
            // collectLatest cancels a still-running fetchHomeData when a newer address arrives and
            // starts the load again for it.
            customerRepository.getProfileFlow().collectLatest { address ->
                customer = address
                fetchHomeData()
            }
        }
        viewModelScope.launch(Dispatchers.IO) {
            // Failures reach the delivery check; a customer the store can't serve is out of the
            // delivery area. A closed store fills the store-closed sheet, an open one empties it.
            fetchStoreAndCheckStoreStatusUseCase().collectLatest { status ->
                when (status) {
                    is StoreStatusResult.Failure -> {
                        // For example, CustomerNotEligible becomes "NOT_IN_DELIVERY_AREA" and
                        // leads to out-of-area content; any other error passes its toString, which
                        // updateDeliveryAvailability turns into Error.
                        val errorCode = if (status.error == StoreStatusError.CustomerNotEligible) "NOT_IN_DELIVERY_AREA" else status.error.toString()
                        updateDeliveryAvailability(errorCode)
                    }
                    is StoreStatusResult.Closed -> _storeClosedState.value =
                        ContentState.StoreClosed(storeStatusPresenter.createViewState(status.isTemporarilyClosed, status.openAt))
                    is StoreStatusResult.Opened -> _storeClosedState.value = ContentState.Empty
                }
            }
        }
        viewModelScope.launch(Dispatchers.IO) {
            sessionManager.authState().collectLatest {
                // Each auth change reloads the greeting's first name and clears loading and the
                // filter.
                loadUserInfo()
            }
        }
        // With each home data the store's delivery offers are there: the charter new-feature sheet
        // is offered when they call for it (once, the use case keeps it shown).
        viewModelScope.launch(dispatchers.default) {
            _homeData.collect { DisplayCharterBottomSheetContinuation(this@HomeScreenViewModel)(this) }
        }
        viewModelScope.launch(Dispatchers.Default) {
            // The collector gets dialogState and snackbarChannel, the two places the cart's
            // effects surface on this screen.
            cartRepository.effects.collect(ProductEffectsCollector(storeRepository, dialogState, snackbarChannel))
        }
        viewModelScope.launch(Dispatchers.Default) {
            // Runs once when the ViewModel is created; with no cached store, nothing is refreshed.
            storeRepository.getCachedStore()?.let { bestSellersRepository.refresh(it.id) }
        }
    }

    // Falls back to 0 when the product can't be located
    suspend fun getIndexForProduct(productId: String, productSectionId: String): Int {
        val data = _homeData.firstOrNull()
        if (data != null && selectedSection != null) {
            // With isVerticalSection, the product is searched inside the matching vertical
            // section; otherwise the productSectionId is ignored and the horizontal list is
            // searched. For example, the third product gives 2, while a missing section (null) or
            // a missing product (-1) falls through to 0, the same as the first place.
            val index = if (productSectionId.isVerticalSection()) {
                data.verticalSectionProducts.firstOrNull { it.id == productSectionId }?.products?.indexOfFirst { product -> product.id == productId }
            } else {
                data.horizontalSectionProducts.indexOfFirst { product -> product.id == productId }
            }
            if (index != null && index > -1) {
                return index
            }
        }
        return 0
    }

    /**
     * Returns null while there is no home data or no selectedSection; the lookup follows the same
     * vertical and horizontal split as getIndexForProduct.
     */
    suspend fun getProductById(productId: String, productSectionId: String): ProductSummary? {
        val data = _homeData.firstOrNull()
        if (data == null || selectedSection == null) {
            return null
        }
        return if (productSectionId.isVerticalSection()) {
            data.verticalSectionProducts.firstOrNull { it.id == productSectionId }?.products?.firstOrNull { product -> product.id == productId }
        } else {
            when {
                // Best sellers are searched only when the horizontal list is empty, so a
                // best-seller id yields null while horizontal products exist.
                data.horizontalSectionProducts.isNotEmpty() ->
                    data.horizontalSectionProducts.firstOrNull { product -> product.id == productId }
                data.bestSellers.isNotEmpty() ->
                    data.bestSellers.firstOrNull { product -> product.id == productId }
                else -> null
            }
        }
    }

    private suspend fun fetchHomeData() {
        // Only the latest load keeps collecting home data; an earlier one is cancelled.
        homeFetchJob.getAndSet(currentCoroutineContext()[Job])?.cancel()
        // A load after an error (its retry, or a new address) shows the greeting, loading, again:
        // the error stays only if this load fails too.
        if (_uiState.value !is HomeScreenState.Content) loadUserInfo(afterError = true)
        // Only network failures become NoNetwork; a cancellation caused by a newer load is not an
        // ApolloNetworkException and passes through this catch.
        try {
            customer?.let { c ->
                val location = GeoLocation(c.location.latitude, c.location.longitude)

                // collectLatest emits each home data and then reloads favourites; a newer response
                // cancels a loadFavorites that is still running.
                val responseFlow = homeScreenRepository.fetchHome(location)

                responseFlow.collectLatest { homeData ->
                    _homeData.emit(homeData)
                    // The store's favourites, for the cards' marks (a guest keeps none).
                    storeRepository.getCachedStore()?.let { cartRepository.loadFavorites(it.id) }
                }
            } ?: run {
                // Without a known address there is nothing to load, so the screen shows Error
                // instead of waiting.
                _uiState.value = HomeScreenState.Error
            }
        } catch (exception: ApolloNetworkException) {
            logger.e("Home screen network error")
            _uiState.value = HomeScreenState.NoNetwork
        }
    }

    /**
     * An error code other than NOT_IN_DELIVERY_AREA, or no address at all, gives Error;
     * DeliveryAreaChanged calls this with a code that never matches.
     */
    private suspend fun updateDeliveryAvailability(errorCode: String) {
        // The stored address, when the status check ends before the profile flow has delivered it.
        val currentCustomer = customer ?: customerRepository.getAddress()
        if (errorCode != "NOT_IN_DELIVERY_AREA" || currentCustomer == null) {
            _uiState.value = HomeScreenState.Error
        } else {
            // the stored address is updated before the out-of-area content is shown
            val customerWithIsDeliverable = currentCustomer.copy(
                isDeliverable = false,
            )
            // The stored address is saved as not deliverable (isDeliverable = false) before the
            // content is shown; the content names the profile's first name and the address line.
            customerRepository.updateAddress(customerWithIsDeliverable)
            _uiState.value = HomeScreenState.Content.OutOfDeliveryArea(
                HomeScreenContent.OutOfDeliveryArea.AddressInfo(
                    customerRepository.getProfileData()?.firstName,
                    currentCustomer.addressLine(),
                ),
            )
        }
    }

    /**
     * Shows Welcome with the user's name; Error, NoNetwork and OutOfDeliveryArea stay shown unless
     * a load after an error replaces them. It also clears loading, filter and refreshing together.
     */
    private suspend fun loadUserInfo(afterError: Boolean = false) {
        // A missing profile gives a Welcome with a null name.
        val welcome = HomeScreenState.Content.Available(HomeScreenContent.Welcome(customerRepository.getProfileData()?.firstName))
        // For example, with NoNetwork shown, ScreenResumed keeps NoNetwork but still clears
        // loading, while a call with afterError = true replaces it with the Welcome. A replaced
        // Available loses its sections until the combine in init refills them from the replayed
        // home data.
        _uiState.update { if (afterError || it is HomeScreenState.Content.Available) welcome else it }
        _loadingState.value = LoadingState.Loaded
        _filterState.update { ProductFilterState.Empty }
        isRefreshing = false
    }

    /**
     * The legal-age dialog's answer: it closes; a confirmation marks the age and adds again.
     */
    fun processDialogAction(action: LegalAgeAction) {
        // Hiding comes first, so the dialog closes whether the age was confirmed or not.
        dialogState.value = DialogState.Hidden
        if (action is LegalAgeAction.ConfirmLegalAge) {
            legalAgeConfirmationUseCase.confirm()
            // Sent without a tracking source, so the add's section is null: its source and section
            // id become "" and, with selectedSection now null, its index becomes 0.
            processAction(HomeScreenAction.AddProductToCart(action.cartValidationData, null))
        }
    }

    fun processAction(action: HomeScreenAction) {
        // Each action gets its own coroutine on the io dispatcher, so actions sent in a row are
        // not ordered against each other.
        viewModelScope.launch(dispatchers.io) {
            when (action) {
                is HomeScreenAction.LoadHome -> fetchHomeData()

                is HomeScreenAction.UpdateSegmentDetails -> {
                    // Launched on viewModelScope rather than as a child of this action's
                    // coroutine.
                    viewModelScope.launch(dispatchers.io) {
                        updateSegmentDetailsUseCase.update()
                    }
                }

                is HomeScreenAction.AddToCart -> {
                    // The lock is released before the cart event is sent, so only the parameter
                    // building is serialized.
                    val params = cartMutex.withLock {
                        selectedSection = action.section
                        buildSectionParams(action)
                    }
                    cartRepository.onEvent(BaseCartEvent.AddToCart(action.cartProduct, params))
                }

                // The screen's cart buttons: an add goes through the product actions' checks (the
                // product's minimum quantity; an unconfirmed legal age asks first), a remove takes
                // one out as QuantityChanged does.
                is HomeScreenAction.AddProductToCart -> {
                    // A tracking source that isn't a ProductSection keeps its key as the source,
                    // with an empty section id.
                    val section = action.homeScreenTrackingSource?.let { SelectedSection.ProductSection((it as? HomeSection.ProductSection)?.sectionId ?: "", it.key) }
                    val params = cartMutex.withLock {
                        selectedSection = section
                        // The quantity-1 CartProduct is built only so that buildSectionParams can
                        // read the product id and section from it.
                        buildSectionParams(HomeScreenAction.AddToCart(CartProduct(action.cartValidationData.product, 1), section))
                    }
                    cartRepository.process(ProductAction.AddToCart(action.cartValidationData, params))
                }

                is HomeScreenAction.RemoveProductFromCart -> processAction(
                    HomeScreenAction.QuantityChanged(action.data.productId, false, SelectedSection.ProductSection("", action.source.key)),
                )

                is HomeScreenAction.CartItemChanged -> {
                    // The update copies the old price, margin, combinations and previous quantity
                    // from the item and puts in the new components quantity.
                    val cartProperties = action.item.cartProperties
                    cartRepository.onEvent(
                        BaseCartEvent.UpdateCartItem(
                            action.item.product,
                            action.item.context,
                            AddingToCartProperties(
                                null,
                                null,
                                cartProperties.oldPrice,
                                cartProperties.oldMargin,
                                cartProperties.combinationsIncluded,
                                action.componentsQuantity,
                                cartProperties.previousQuantity,
                                false,
                            ),
                        ),
                    )
                }

                is HomeScreenAction.QuantityChanged -> {
                    // trackingData is null when the product can't be found, for example when the
                    // action has no section or no home data has arrived yet.
                    val trackingData = cartMutex.withLock {
                        selectedSection = action.section
                        buildProductTrackingData(action.productId)
                    }
                    cartRepository.onEvent(
                        BaseCartEvent.ChangeQuantity(
                            action.productId,
                            action.increase,
                            trackingData,
                            action.section?.source ?: "",
                        ),
                    )
                }

                is HomeScreenAction.LoadingChanged -> {
                    // A false value is ignored here; the loading indicator clears only through
                    // loadUserInfo.
                    if (action.isLoading) {
                        _loadingState.value = LoadingState.Loading
                    }
                }

                HomeScreenAction.ScreenResumed -> {
                    viewModelScope.launch(dispatchers.default) {
                        loadUserInfo()
                    }
                }

                HomeScreenAction.DeliveryAreaChanged -> {
                    viewModelScope.launch(dispatchers.default) {
                        updateDeliveryAvailability("")
                    }
                }

                HomeScreenAction.Refresh -> {
                    // Refresh and Retry do the same thing here: they mark refreshing and clear the
                    // filter without starting a load.
                    isRefreshing = true
                    _filterState.update { ProductFilterState.Empty }
                }

                HomeScreenAction.Retry -> {
                    isRefreshing = true
                    _filterState.update { ProductFilterState.Empty }
                }

                is HomeScreenAction.BannerViewed -> {
                    // each banner is tracked only once
                    if (homeTracker.trackedBannerIds.add(action.banner.id)) {
                        homeTracker.analytics.dispatch(
                            BannerViewedEvent(action.banner.id, action.banner.name, action.banner.index),
                        )
                    }
                }

                is HomeScreenAction.BannerClicked -> homeTracker.analytics.dispatch(
                    BannerClickedEvent(action.banner.id, action.banner.name, action.banner.index),
                )

                is HomeScreenAction.CategoryClicked -> {
                    // positionInSection is 1-based. For example, the third of five categories
                    // sends 3 and 5; an id that isn't in the list makes indexOf(null) return -1,
                    // so it sends 0.
                    val category = action.categories.firstOrNull { it.id == action.categoryId }
                    val positionInSection = action.categories.indexOf(category) + 1
                    val numberOfCategories = action.categories.size
                    homeTracker.analytics.dispatch(
                        HomeCategoryClickedEvent(action.categoryId, positionInSection, numberOfCategories, action.categoryName),
                    )
                }

                is HomeScreenAction.ProductClicked -> productDetailsTrackingMetaDataProvider.setExtraData(
                    action.source,
                    mapOf(
                        "productSectionId" to action.productSectionId,
                        "index" to getIndexForProduct(action.productId, action.productSectionId).toString(),
                    ),
                )

                HomeScreenAction.UserInfoUpdated -> {
                    viewModelScope.launch(dispatchers.default) {
                        loadUserInfo()
                    }
                }

                // A card's heart marks or unmarks the product (a guest is asked to sign up).
                is HomeScreenAction.ToggleFavorite -> cartRepository.process(
                    ProductAction.ToggleFavorite(action.productId, action.isFavorite, null, action.homeScreenTrackingSource?.key ?: ""),
                )

                // The store-closed sheet was dismissed, or the screen left.
                HomeScreenAction.DismissAction -> _storeClosedState.value = ContentState.Empty

                else -> Unit
            }
        }
    }

    /**
     * The greeting with the home data's banners, categories and sections.
     */
    private fun toScreenState(state: HomeScreenState.Content.Available, data: HomeData, changes: List<ProductEvent.ProductChanged>): HomeScreenUiState {
        val ui = { product: ProductSummary -> toUi(product, changes) }
        // The name is taken only from a Welcome, so other content kinds show the greeting without
        // a name.
        val firstName = (state.content as? HomeScreenContent.Welcome)?.firstName
        // The top bar is always the store-opened greeting; a closed store reaches the screen only
        // through storeClosedState.
        return HomeScreenUiState.ScreenState.Content(
            homeTopBarUiState = Greeting.AddressedGreeting.StoreOpened(
                firstName, customer?.addressLine().orEmpty(), data.deliveryEstimate.orEmpty(),
            ),
            banners = data.banners.mapIndexed { index, banner ->
                BannerUiState(banner.id, banner.imageUrl, banner.title, banner.subtitle, BannerActionData(banner.id, banner.title, index))
            },
            categoriesSectionState = CategoriesSectionState(data.categories),
            productSections = data.verticalSectionProducts.map { section ->
                ProductSectionUiState(section.id, section.name, section.products.map(ui))
            },
            bestSellersRecommendationSection = data.bestSellers.map(ui).toImmutableList(),
            personalRecommendationSection = PersonalRecommendationSectionUiState(data.horizontalSectionProducts.map(ui)),
            displayPaymentMethodsAndFees = true,
            displaySmileyReport = false,
        )
    }

    /**
     * A product with no change entry shows as not favourite with quantity 0; one with a change
     * entry takes that entry's favourite flag and quantity.
     */
    private fun toUi(product: ProductSummary, changes: List<ProductEvent.ProductChanged>) = changes.firstOrNull { it.id == product.id }
        .let { productMapper.toPresentationModel(product, it?.isFavorite == true, it?.quantity ?: 0, false) }

    /**
     * The index comes from the same lookup that tracking uses, so an add outside a known section
     * records index 0 and empty source and section id.
     */
    private suspend fun buildSectionParams(action: HomeScreenAction.AddToCart) = mapOf(
        "source" to (action.section?.source ?: ""),
        "index" to getIndexForProduct(action.cartProduct.product.id, (action.section as? SelectedSection.ProductSection)?.sectionId ?: "").toString(),
        "productSectionId" to ((action.section as? SelectedSection.ProductSection)?.sectionId ?: ""),
    )

    /**
     * Gives null when the product isn't found in the latest home data under the selected section.
     */
    private suspend fun buildProductTrackingData(productId: String) =
        getProductById(productId, (selectedSection as? SelectedSection.ProductSection)?.sectionId ?: "")?.let { product ->
            ProductTrackingMetaData(
                product.id,
                product.name,
                product.price.unsafeValue,
                "",
                !product.isOutOfStock,
                product.sku,
                product.price.currencyCode,
            )
        }
}
