/*
 * Drives the favourites screen: a load reads the current store, fetches its favourite products and
 * publishes a loading, error, empty or content state, while the list from the last successful load
 * is kept in a replaying shared flow for later index lookups and tracking. User actions go through
 * processAction, which launches a coroutine per action and hands cart, favourite and click work to
 * the analytics repository or the trackers. Cart changes then reload the list, so the in-cart
 * counts stay current. Product events coming back from the analytics repository become either the
 * legal-age dialog state or one-off effects on a buffered channel. All loads share one mutex, so
 * they never overlap.
 */
package io.renvanor.customer.feature.favorites.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.renvanor.common.coroutines.CoroutineDispatchers
import io.renvanor.customer.common.cart.domain.AgeVerification
import io.renvanor.customer.common.cart.domain.LegalAgeConfirmationUseCase
import io.renvanor.customer.common.cart.domain.model.CartSource
import io.renvanor.customer.common.cart.domain.model.RemoveFromCartTrackingMetaData
import io.renvanor.customer.common.domain.AnalyticsRepository
import io.renvanor.customer.common.domain.ProductAction
import io.renvanor.customer.common.domain.ProductEvent
import io.renvanor.customer.common.featureflag.FeatureFlag
import io.renvanor.customer.common.mappers.ProductMapper
import io.renvanor.customer.common.payments.domain.PaymentsRepository
import io.renvanor.customer.common.product.domain.model.ProductSummary
import io.renvanor.customer.common.ui.ContentState
import io.renvanor.customer.common.ui.DialogState
import io.renvanor.customer.common.ui.LegalAgeAction
import io.renvanor.customer.core.error.ErrorType
import io.renvanor.customer.core.snackbar.SnackbarEvent
import io.renvanor.customer.feature.favorites.domain.FavoritesRepository
import io.renvanor.customer.feature.favorites.tracking.ExploreProductsClickedEvent
import io.renvanor.customer.feature.favorites.tracking.FavoritesTracker
import io.renvanor.customer.feature.favorites.tracking.FavoritesViewedEvent
import io.renvanor.customer.feature.product.tracking.FavoritesTrackingMetaData
import io.renvanor.customer.feature.product.tracking.ProductDetailsTrackingMetaDataProvider
import io.renvanor.customer.store.domain.StoreRepository
import io.renvanor.featureflags.FeatureFlags
import io.renvanor.network.model.Result
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Building the ViewModel already starts a first load and the collectors in init, so state leaves
 * LoadingState without any call from the screen.
 */
class FavoritesViewModel(
    private val dispatchers: CoroutineDispatchers,
    private val favoritesRepository: FavoritesRepository,
    private val legalAgeConfirmationUseCase: LegalAgeConfirmationUseCase,
    private val storeRepository: StoreRepository,
    private val favoritesTracker: FavoritesTracker,
    private val analyticsRepository: AnalyticsRepository,
    private val paymentsRepository: PaymentsRepository,
    private val productDetailsTrackingMetaDataProvider: ProductDetailsTrackingMetaDataProvider,
    private val productMapper: ProductMapper,
    featureFlag: FeatureFlags
) : ViewModel() {

    /**
     * Queued actions are read by the collector started in init; since processAction launches its
     * own coroutine, a slow action does not hold back the ones queued after it.
     */
    private val actions = Channel<FavoritesAction>(capacity = Channel.BUFFERED)
    private val state = MutableStateFlow<FavoritesUiState>(FavoritesUiState.LoadingState)
    private val contentState = MutableStateFlow<ContentState>(ContentState.Default)
    private val actionFlow = actions.receiveAsFlow()
    /**
     * Exposes the same MutableStateFlow the loads write to, starting as LoadingState.
     */
    val exposedState = state
    val exposedContentState = contentState
    /**
     * Read once when the ViewModel is built; later flag changes do not reach it.
     */
    val testTagsLoggingEnabled = featureFlag.isEnabled(FeatureFlag.TEST_TAGS_LOGGING)
    /**
     * Replays the list from the latest successful load; until one succeeds its cache is empty, so
     * first() suspends and replayCache.firstOrNull() gives null.
     */
    private val favoritesFlow = MutableSharedFlow<List<ProductSummary>?>(replay = 1)
    // Loads run one at a time, in the order they asked, so an older load cannot overwrite a newer one.
    private val loadMutex = Mutex()
    // The screen's snackbars and its fee (Dismissed) and payment-method (Cleared) links.
    internal val actionChannel = Channel<FavoritesEffect>(Channel.BUFFERED)
    /**
     * Through receiveAsFlow each effect reaches only one collector, and effects sent while nobody
     * collects wait in the buffer.
     */
    val events: Flow<FavoritesEffect> = actionChannel.receiveAsFlow()
    /** The legal-age dialog an add of an age-restricted product raises. */
    private val mutableSheetState = MutableStateFlow<DialogState>(DialogState.Hidden)
    val sheetState: StateFlow<DialogState> = mutableSheetState

    init {
        viewModelScope.launch(dispatchers.computation) {
            actionFlow.collect { action -> processAction(action) }
        }
        viewModelScope.launch(dispatchers.computation) {
            loadFavorites()
        }
        viewModelScope.launch(dispatchers.computation) {
            // The cards' cart and favourite outcomes: the legal-age dialog or a snackbar.
            analyticsRepository.effects.collect {
                // An age check becomes the dialog, with the restriction for the current store's
                // country, or for country 0 when no store is set; events matched by no branch are
                // ignored.
                when (it) {
                    is ProductEvent.CartEvent.AgeConfirmationRequired -> mutableSheetState.value = DialogState.LegalAgeDialogState(
                        it.cartValidationData, AgeVerification.restrictionForCountry(storeRepository.getCurrentStore()?.country ?: 0),
                    )
                    is ProductEvent.CartEvent.MinQuantityAdded -> actionChannel.send(FavoritesEffect.Snackbar(SnackbarEvent.MinQuantityAdded(it.minQuantity)))
                    // Both of these failures share one generic snackbar, while a failed add to
                    // cart gets its own event.
                    ProductEvent.CartEvent.FavoriteRequestFailed, ProductEvent.CartEvent.ProductNotAvailable ->
                        actionChannel.send(FavoritesEffect.Snackbar(SnackbarEvent.Shown))
                    ProductEvent.CartEvent.AddToCartFailed -> actionChannel.send(FavoritesEffect.Snackbar(SnackbarEvent.ActionClicked))
                    else -> Unit
                }
            }
        }
    }

    /** The legal-age dialog's answer hides it; confirm marks the age confirmed and adds again. */
    fun processDialogAction(action: LegalAgeAction) {
        // Hiding comes first and is unconditional, so every answer closes the dialog, not only a
        // confirmation.
        mutableSheetState.value = DialogState.Hidden
        if (action is LegalAgeAction.ConfirmLegalAge) {
            // Confirmation is recorded before the add is sent again, and the add runs in a new
            // coroutine, so this returns at once.
            legalAgeConfirmationUseCase.confirm()
            processAction(FavoritesAction.AddToCart(action.cartValidationData))
        }
    }

    /**
     * Waits for any running load, then sets Error(NetworkError) when there is no current store or
     * the request fails over HTTP, Error(UnknownError) for an unknown failure, and otherwise the
     * empty or content state.
     */
    suspend fun loadFavorites() {
        loadMutex.withLock {
            val store = storeRepository.getCurrentStore()

            if (store == null) {
                state.value = FavoritesUiState.Error(ErrorType.NetworkError)
                return
            }

            when (val result = favoritesRepository.loadFavorites(store.id)) {
                is Result.Success -> {
                    // Publishing the list before showing it lets index lookups waiting on
                    // favoritesFlow resume with this list; failed loads leave the previous list in
                    // place.
                    favoritesFlow.emit(result.value)
                    showFavorites(result.value, store.country)
                }
                is Result.Error.HttpFail -> {
                    state.value = FavoritesUiState.Error(ErrorType.NetworkError)
                }

                Result.Error.UnknownError -> {
                    state.value = FavoritesUiState.Error(ErrorType.UnknownError)
                }
            }
        }
    }

    /**
     * Returns at once; each action runs in its own coroutine, so two calls may finish in either
     * order.
     */
    fun processAction(action: FavoritesAction) {
        viewModelScope.launch(dispatchers.computation) {
            when (action) {
                is FavoritesAction.RemoveFromCart -> {
                    val data = action.data
                    analyticsRepository.process(
                        ProductAction.RemoveFromCart(
                            data.productId,
                            data.minQuantity,
                            RemoveFromCartTrackingMetaData(
                                null,
                                null,
                                data.trackingMetaData.productName,
                                data.trackingMetaData.price,
                                data.trackingMetaData.discount,
                                CartSource.FAVORITES,
                                data.trackingMetaData.available,
                                false
                            )
                        )
                    )
                    // Removal is left to the analytics repository, and the reload rebuilds the
                    // card counts from the cart instead of changing them here.
                    loadFavorites()
                }
                is FavoritesAction.Track -> {
                    // Only dispatches the explore-products click event; no state changes.
                    favoritesTracker.pookie.dispatch(ExploreProductsClickedEvent())
                }
                is FavoritesAction.ToggleFavorite -> {
                    val (productId, isFavorite) = action
                    // A product missing from the loaded list is still toggled, without tracking data.
                    val product = favoritesFlow.replayCache.firstOrNull()?.firstOrNull { it.id == productId }
                    // No reload follows a toggle, so the shown list stays as it is until the next
                    // load.
                    analyticsRepository.process(
                        ProductAction.ToggleFavorite(
                            productId,
                            isFavorite,
                            product?.let {
                                // Discount falls back to an empty string when the product has
                                // none, and availability is the inverse of isOutOfStock.
                                FavoritesTrackingMetaData(
                                    it.id,
                                    it.name,
                                    it.price.unsafeValue,
                                    it.discountInfo?.discount ?: "",
                                    !it.isOutOfStock,
                                    it.sku,
                                    it.price.currencyCode
                                )
                            },
                            CartSource.FAVORITES.key
                        )
                    )
                }
                is FavoritesAction.AddToCart -> {
                    val item = action.cartValidationData
                    // Suspends until a load has succeeded; for example, with favourites A, B, C,
                    // adding C sends index "2", while a product not in the list sends "0", the
                    // same as the first one.
                    val index = findFavoriteIndex(item.product.id)
                    analyticsRepository.process(
                        ProductAction.AddToCart(
                            item,
                            mapOf("source" to "favorites", "index" to index.toString())
                        )
                    )
                    // As with removal, the reload rebuilds every card's in-cart count from the
                    // cart.
                    loadFavorites()
                }
                is FavoritesAction.Refresh -> {
                    // Refresh goes through trackFavoritesViewed, which both reloads and sends the
                    // viewed event.
                    trackFavoritesViewed()
                }
                // Back and retry only emit effects for the screen to handle; they change no state
                // here.
                FavoritesAction.BackClicked -> actionChannel.send(FavoritesEffect.Dismissed)
                FavoritesAction.RetryClicked -> actionChannel.send(FavoritesEffect.Cleared)
                is FavoritesAction.ProductClicked -> {
                    // The index is stored as extra data under "favorites" for the product-details
                    // tracking.
                    val index = findFavoriteIndex(action.productId)
                    productDetailsTrackingMetaDataProvider.setExtraData(
                        "favorites",
                        mapOf("index" to index.toString())
                    )
                }
                else -> {
                }
            }
        }
    }

    private suspend fun trackFavoritesViewed() {
        // The loading state is set before waiting on the mutex, so the screen shows progress even
        // while another load holds it.
        state.value = FavoritesUiState.LoadingState
        loadFavorites()
        // first() returns the latest successful list, which is an earlier one if this load failed,
        // and waits if no load has succeeded yet.
        val favorites = favoritesFlow.first() ?: return
        val store = storeRepository.getCurrentStore()
        favoritesTracker.pookie.dispatch(
            FavoritesViewedEvent(
                encodedProductsList = favoritesTracker.tracker.encode(favorites),
                storeId = store?.id ?: "",
                storeName = store?.name ?: ""
            )
        )
    }

    // Position of the product in the loaded favorites, 0 when it is not there
    private suspend fun findFavoriteIndex(productId: String): Int {
        val favorites = favoritesFlow.first()
        // Null or empty lists give 0 without searching.
        if (favorites.isNullOrEmpty()) return 0
        val index = favorites.indexOfFirst { it.id == productId }
        // indexOfFirst gives -1 for a missing product; for example, in A, B, C the product C gives
        // 2 and D gives -1, returned as 0.
        return if (index > -1) index else 0
    }

    // Shows the favorites as cards with their in-cart counts, or the empty state.
    private suspend fun showFavorites(favorites: List<ProductSummary>, country: Int) {
        if (favorites.isEmpty()) {
            state.value = FavoritesUiState.EmptyState
            return
        }
        // Each cart line becomes a ProductChanged with its count; for example, favourites A, B
        // with A three times in the cart give A at 3 and B at 0.
        val inCart = analyticsRepository.cartRepository.getItems()
            .map { ProductEvent.ProductChanged(it.productId, it.count, true) }
        val products = favorites.map { product ->
            inCart.firstOrNull { it.id == product.id } ?: ProductEvent.ProductChanged(product.id, 0, true)
        }
        // The content also carries whether payment is available, so that flag is read again on
        // every successful, non-empty load.
        state.value = FavoritesUiState.Content(
            productMapper.toPresentationModels(favorites, products, country),
            paymentsRepository.isPaymentAvailable()
        )
    }
}
