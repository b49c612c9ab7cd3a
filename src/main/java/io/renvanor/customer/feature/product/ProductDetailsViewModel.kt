/*
 * Drives the product details screen: one init coroutine forwards the repository's product response
 * stream into a shared flow that replays the latest response. A second coroutine combines that
 * cache with the cart and favourites to rebuild the view state, and a third tracks one product
 * view once the first response arrives. The screen sends actions through processAction, which
 * starts coroutines that call the repositories or trackers. Navigation leaves through a buffered
 * event channel. The private lookup helpers all read the cached response with first(), so each
 * suspends until at least one response has been emitted.
 */
package io.renvanor.customer.feature.product

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.renvanor.common.coroutines.CoroutineDispatchers
import io.renvanor.customer.common.cart.domain.CartRepository
import io.renvanor.customer.common.cart.domain.LegalAgeConfirmationUseCase
import io.renvanor.customer.common.cart.domain.model.CartValidationData
import io.renvanor.customer.common.domain.AnalyticsRepository
import io.renvanor.customer.common.featureflag.FeatureFlag
import io.renvanor.customer.common.payments.domain.PaymentsRepository
import io.renvanor.customer.common.product.domain.model.ProductSummary
import io.renvanor.customer.common.ui.ContentState
import io.renvanor.customer.feature.product.domain.ProductDetails
import io.renvanor.customer.feature.product.domain.ProductRepository
import io.renvanor.customer.feature.product.tracking.ProductDetailsTrackingMetaDataProvider
import io.renvanor.customer.feature.product.tracking.ProductTracker
import io.renvanor.customer.feature.product.tracking.ProductTrackingData
import io.renvanor.customer.store.domain.Store
import io.renvanor.customer.store.domain.StoreException
import io.renvanor.customer.store.domain.StoreRepository
import io.renvanor.featureflags.FeatureFlags
import io.renvanor.network.model.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class ProductDetailsViewModel(
    private val productRepository: ProductRepository,
    private val cartRepository: CartRepository,
    private val analyticsTracker: AnalyticsRepository,
    private val dispatcherProvider: CoroutineDispatchers,
    private val storeRepository: StoreRepository,
    featureFlag: FeatureFlags,
    private val legalAgeConfirmation: LegalAgeConfirmationUseCase,
    private val paymentsRepository: PaymentsRepository,
    private val productTracker: ProductTracker,
    private val trackingMetaDataProvider: ProductDetailsTrackingMetaDataProvider,
    private val productDetailsArgs: ProductDetailsArgs,
    private val mapper: ProductDetailsMapper,
) : ViewModel() {

    /**
     * Set only by loadStore when a Launch action arrives. It stays null before that, and also when
     * the store lookup throws.
     */
    private var currentStore: Store? = null

    /**
     * The buffer lets NavigateBack queue events while no one collects. receiveAsFlow hands each
     * event to a single collector, not to every collector.
     */
    private val eventChannel = Channel<ProductDetailsEvent>(Channel.BUFFERED)
    /**
     * Starts in the loading state. The combine in init replaces it, and so does loadStore when the
     * store lookup fails.
     */
    private val mutableViewState = MutableStateFlow<ProductDetailsState>(ProductDetailsState.LoadingState)
    private val mutableContentState = MutableStateFlow<ContentState>(ContentState.Loading)

    val eventFlow: Flow<ProductDetailsEvent> = eventChannel.receiveAsFlow()

    val viewState: StateFlow<ProductDetailsState> = mutableViewState
    val contentState: StateFlow<ContentState> = mutableContentState
    /**
     * Read once at construction, so a flag that changes later has no effect on this instance.
     */
    val testTagsLoggingEnabled = featureFlag.isEnabled(FeatureFlag.TEST_TAGS_LOGGING)

    // The screen's names for viewState and eventFlow.
    val uiState get() = viewState
    val events get() = eventFlow

    // Replays the latest product details response to later readers
    private val productResponseFlow = MutableSharedFlow<Result<ProductDetails>>(replay = 1)

    private var lastAddToCartSource = ""

    init {
        viewModelScope.launch(Dispatchers.Default) {
            // Collects for as long as viewModelScope lives. Each new response overwrites the
            // replayed value, so later first() calls see the newest response.
            productRepository.observeProductDetails(productDetailsArgs).collect { result ->
                productResponseFlow.emit(result)
            }
        }
        // Every product response, cart change or favourite change rebuilds the screen state: a
        // failed request shows the error, a request without a store the empty state.
        viewModelScope.launch(Dispatchers.Default) {
            // combine emits nothing until all three flows have produced a value, then reruns on
            // any emission. For example, a cart holding product A with count 3 maps to {A=3}. If
            // the same productId appears twice, associate keeps the last entry. The lambda sets
            // the state as a side effect, and collect() only keeps the pipeline running.
            combine(productResponseFlow, cartRepository.observe(), productRepository.observeFavoriteIds()) { result, cart, favorites ->
                mutableViewState.value = when (result) {
                    is Result.Success -> mapper.toContent(
                        result.value,
                        cart.associate { it.productId to it.count },
                        favorites,
                        storeRepository.getCurrentStore()?.country ?: 0,
                        paymentsRepository.isPaymentAvailable(),
                    )
                    is Result.Error.HttpFail -> ProductDetailsState.ErrorState
                    Result.Error.UnknownError -> ProductDetailsState.EmptyState
                }
            }.collect()
        }
        viewModelScope.launch(Dispatchers.Default) {
            // first() suspends until the first response and ignores all later ones, so a view is
            // tracked at most once per ViewModel. It is tracked only if that first response
            // succeeded and a store exists.
            val result = productResponseFlow.first()
            val store = storeRepository.getCurrentStore()
            if (result is Result.Success && store != null) {
                // Uses a quantity of 0 when the product is not in the cart.
                val quantity = cartRepository.getItems().firstOrNull { it.productId == productDetailsArgs.productId }?.count ?: 0
                productTracker.trackProductViewed(result.value, store, productDetailsArgs.source, quantity)
            }
        }
    }

    /**
     * The index comes from getIndexForProduct, so a product that is not among the complementary
     * recommendations is reported at index 0.
     */
    private suspend fun trackAddToCart(item: CartValidationData, source: String) {
        analyticsTracker.trackAddToCart(
            item,
            mapOf("source" to source, "index" to getIndexForProduct(item.product.id).toString()),
        )
    }

    // Prefers the cached main product and falls back to the listed products
    private suspend fun buildTrackingData(productId: String): ProductTrackingData? {
        // Because the flow replays one value, this returns the latest response, or suspends if
        // none has arrived yet.
        val cachedProduct = productResponseFlow.first()

        if (cachedProduct is Result.Success && cachedProduct.value.product.id == productId) {
            val product = cachedProduct.value.product
            // Products carry no category, so it is tracked with an empty category name.
            return ProductTrackingData(
                id = product.id,
                name = product.name,
                price = product.price.unsafeValue,
                categoryName = "",
                inStock = !product.isOutOfStock,
                brand = product.brand?.name ?: "",
                currency = product.price.currencyCode,
            )
        }
        // Falls back to the recommendation lists when the id is not the main product or the
        // response failed. In either case it returns null if the id is not found.
        val product = getProductById(productId)

        return product?.let {
            ProductTrackingData(
                id = it.id,
                name = it.name,
                price = it.price.unsafeValue,
                categoryName = "",
                inStock = !it.isOutOfStock,
                brand = it.brand?.name ?: "",
                currency = it.price.currencyCode,
            )
        }
    }

    /**
     * For example, with complementary recommendations [X, Y, Z] and productId Y, this returns 1. A
     * product that is not found and a failed response both return 0, the same value as for the
     * first item.
     */
    private suspend fun getIndexForProduct(productId: String): Int {
        var index = 0
        val result = productResponseFlow.first()
        if (result is Result.Success) {
            val foundIndex = result.value.complementaryRecommendations.indexOfFirst { product -> product.id == productId }
            if (foundIndex > -1) index = foundIndex
        }
        return index
    }

    private suspend fun getProductById(productId: String): ProductSummary? {
        val result = productResponseFlow.first()

        return if (result is Result.Success) {
            // Complementary recommendations come first, so if an id appears in both lists, find
            // returns the complementary entry.
            val allProducts = result.value.complementaryRecommendations + result.value.similarRecommendations
            allProducts.find { it.id == productId }
        } else {
            null
        }
    }

    /**
     * Catches only StoreException: it sets the error state and returns false. Any other exception
     * thrown by getCurrentStore propagates to the caller.
     */
    private fun loadStore(): Boolean {
        return try {
            currentStore = storeRepository.getCurrentStore()
            true
        } catch (e: StoreException) {
            mutableViewState.value = ProductDetailsState.ErrorState
            false
        }
    }

    fun processAction(action: ProductDetailsAction) {
        when (action) {
            is ProductDetailsAction.Launch -> {
                // The repository call runs only after a store lookup has completed without a
                // StoreException.
                if (loadStore()) {
                    viewModelScope.launch(dispatcherProvider.default()) {
                        productRepository.selectVariant(action.productId, action.productId)
                    }
                }
            }
            is ProductDetailsAction.AddToCart -> {
                val item = action.cartValidationData
                Timber.d("addToCart clicked $item")
                // Recorded synchronously, before the coroutine is launched.
                lastAddToCartSource = action.source
                viewModelScope.launch(dispatcherProvider.default()) {
                    analyticsTracker.addToCart.addToCart.addToCart(item.product, item.product.minQuantity)
                    trackAddToCart(item, action.source)
                }
            }

            is ProductDetailsAction.RemoveFromCart -> {
                Timber.d("removeFromCart clicked ${action.data.productId}")
                viewModelScope.launch(dispatcherProvider.default()) {
                    // Passes the product's minQuantity to the repository along with the id.
                    cartRepository.decreaseProductQuantity(action.data.productId, action.data.minQuantity)
                }
            }

            is ProductDetailsAction.ToggleFavorite -> {
                Timber.d("toggleFavorite clicked ${action.productId}, ${action.isFavorite}")
                viewModelScope.launch(dispatcherProvider.default()) {
                    productRepository.toggleFavorite(action.productId, action.isFavorite, action.source)
                }
            }

            ProductDetailsAction.Retry -> viewModelScope.launch(dispatcherProvider.default()) {
                // The refreshed response arrives through the observeProductDetails collection in
                // init, which updates the cache and rebuilds the view state.
                productRepository.refresh()
            }

            ProductDetailsAction.NavigateBack -> viewModelScope.launch(dispatcherProvider.default()) {
                // Sent from a coroutine, so a full buffer suspends this sender instead of blocking
                // the caller.
                eventChannel.send(ProductDetailsEvent.NavigateBack)
            }
            is ProductDetailsAction.ProductClicked -> viewModelScope.launch(dispatcherProvider.default()) {
                trackProductView(action.productId, action.source)
            }
        }
    }

    /**
     * Only the source and the position from getIndexForProduct are passed to the provider; the
     * product id itself is not included.
     */
    private suspend fun trackProductView(productId: String, source: String) {
        val index: Int = getIndexForProduct(productId)

        trackingMetaDataProvider.track(source, mapOf("index" to index.toString()))
    }
}
