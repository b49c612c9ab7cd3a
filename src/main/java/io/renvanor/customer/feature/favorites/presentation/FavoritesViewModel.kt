package io.renvanor.customer.feature.favorites.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.renvanor.common.coroutines.CoroutineDispatchers
import io.renvanor.customer.common.cart.domain.LegalAgeConfirmationUseCase
import io.renvanor.customer.common.cart.domain.model.CartSource
import io.renvanor.customer.common.cart.domain.model.ProductTrackingMetaData
import io.renvanor.customer.common.domain.AnalyticsEvent
import io.renvanor.customer.common.domain.AnalyticsRepository
import io.renvanor.customer.common.featureflag.FeatureFlag
import io.renvanor.customer.common.mappers.ProductMapper
import io.renvanor.customer.common.payments.domain.PaymentsRepository
import io.renvanor.customer.common.product.domain.model.Product
import io.renvanor.customer.common.ui.ContentState
import io.renvanor.customer.core.error.ErrorType
import io.renvanor.customer.feature.favorites.domain.FavoritesRepository
import io.renvanor.customer.feature.favorites.tracking.FavoritesShareEvent
import io.renvanor.customer.feature.favorites.tracking.FavoritesTracker
import io.renvanor.customer.feature.favorites.tracking.FavoritesViewedEvent
import io.renvanor.customer.feature.product.tracking.ProductDetailsTrackingMetaDataProvider
import io.renvanor.customer.store.domain.StoreRepository
import io.renvanor.featureflags.FeatureFlags
import io.renvanor.network.model.NetworkResult
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * Loads the favorites for the current store and turns screen actions into loading, store and
 * tracking calls.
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
     * Buffered, so actions sent before the collector starts are kept rather than dropped, up to
     * the default buffer size.
     */
    private val actions = Channel<FavoritesAction>(capacity = Channel.BUFFERED)
    private val state = MutableStateFlow<FavoritesState>(FavoritesState.Loading)
    private val contentState = MutableStateFlow<ContentState>(ContentState.Default)
    private val actionFlow = actions.receiveAsFlow()
    val exposedState = state
    val exposedContentState = contentState
    /**
     * The flag is read once, when the view model is built.
     */
    private val testTagsLoggingEnabled = featureFlag.get(FeatureFlag.TEST_TAGS_LOGGING)
    private val favoritesFlow = MutableSharedFlow<List<Product>?>(replay = 1)

    init {
        viewModelScope.launch(dispatchers.computation) {
            actionFlow.collect { action -> processAction(action) }
        }
        viewModelScope.launch(dispatchers.computation) {
            loadFavorites()
        }
    }

    suspend fun loadFavorites() {
        val store = storeRepository.get()

        // With no store the screen shows a network error, the same as a failed request.
        if (store == null) {
            state.value = FavoritesState.Error(ErrorType.Network)
            return
        }

        when (val result = favoritesRepository.load(store.id)) {
            is NetworkResult.Success -> {
                // A success only publishes the list to favoritesFlow, and state is not changed
                // here.
                favoritesFlow.emit(result.data)
            }
            is NetworkResult.Failure.Error -> {
                state.value = FavoritesState.Error(ErrorType.Network)
            }

            NetworkResult.Failure.Empty -> {
                state.value = FavoritesState.Error(ErrorType.Generic)
            }
        }
    }

    fun processAction(action: FavoritesAction) {
        // Every action runs in its own coroutine, so a slow action does not hold up the ones
        // queued behind it, and actions may finish out of order.
        viewModelScope.launch(dispatchers.computation) {
            when (action) {
                FavoritesAction.Add -> {
                    viewModelScope.launch(dispatchers.computation) {
                        productDetailsTrackingMetaDataProvider.refresh()
                    }
                }
                FavoritesAction.Remove -> {
                    viewModelScope.launch(dispatchers.computation) {
                        storeRepository.clear()
                    }
                }
                is FavoritesAction.Share -> {
                    // Only successful shares are tracked, and every other result is ignored.
                    when (action.result) {
                        is ShareResult.Success -> {
                            favoritesTracker.analytics.track(FavoritesShareEvent())
                        }
                        else -> {
                            // do nothing
                        }
                    }
                }
                is FavoritesAction.Open -> {
                    // The destructuring follows the declared property order of Open, so reordering
                    // those properties swaps productId and isLegalAge.
                    val (productId, isLegalAge) = action
                    viewModelScope.launch(dispatchers.computation) {
                        legalAgeConfirmationUseCase.check(productId, isLegalAge)
                    }
                }
                is FavoritesAction.Track -> {
                    val product = action.product
                    val trackingInfo = product.trackingInfo
                    analyticsRepository.track(
                        AnalyticsEvent.ProductEvent(
                            product.id,
                            product.name,
                            ProductTrackingMetaData(
                                null,
                                null,
                                trackingInfo.screenName,
                                trackingInfo.componentName,
                                trackingInfo.componentPosition,
                                CartSource.FAVORITES,
                                trackingInfo.searchQuery,
                                false
                            )
                        )
                    )
                }
                is FavoritesAction.AddToCart -> {
                    val item = action.item
                    val index = findFavoriteIndex(item.product.id)
                    analyticsRepository.track(
                        AnalyticsEvent.CartItemEvent(
                            item,
                            mapOf("source" to "favorites", "index" to index.toString())
                        )
                    )
                }
                is FavoritesAction.Refresh -> {
                    trackFavoritesViewed()
                }
                is FavoritesAction.Select -> {
                    val index = findFavoriteIndex(action.productId)
                    productDetailsTrackingMetaDataProvider.add(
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
        // Loading is set before the reload, so a failure inside loadFavorites can replace it with
        // Error.
        state.value = FavoritesState.Loading
        loadFavorites()
        // first() takes the last list replayed by favoritesFlow. If this reload failed, that is an
        // older list, and if no load has ever succeeded it suspends until one does.
        val favorites = favoritesFlow.first() ?: return
        val store = storeRepository.get()
        favoritesTracker.analytics.track(
            FavoritesViewedEvent(
                products = favoritesTracker.productsMapper.map(favorites),
                storeId = store?.id ?: "",
                storeName = store?.name ?: ""
            )
        )
    }

    // Position of the product in the loaded favorites, 0 when it is not there
    private suspend fun findFavoriteIndex(productId: String): Int {
        // This suspends until some load of favorites has succeeded, so Select and AddToCart
        // tracking waits for the list.
        val favorites = favoritesFlow.first()
        if (favorites.isNullOrEmpty()) return 0
        val index = favorites.indexOfFirst { it.id == productId }
        // indexOfFirst gives -1 when there is no match. The first product and a missing one both
        // report 0, so {"index" to "0"} cannot tell them apart.
        return if (index > -1) index else 0
    }

}
