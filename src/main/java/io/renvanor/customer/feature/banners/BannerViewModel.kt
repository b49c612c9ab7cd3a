/*
 * Backs a banner screen: it turns screen actions into navigation, events, analytics and banner
 * loads, and exposes the banner, image, product and dialog states as read-only flows. A Launch
 * action has to come first, because it sets the current store that both loading and the legal-age
 * dialog read. A successful fetch is pushed into a replaying banner flow. A collector started in
 * init rebuilds the content state from that flow, taking product quantities from a cart snapshot.
 * A second collector keeps those quantities in step with every later cart change. Product lookups
 * suspend until a banner has been emitted.
 */
package io.renvanor.customer.feature.banners

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.renvanor.common.coroutines.CoroutineDispatchers
import io.renvanor.customer.common.cart.domain.AgeVerification
import io.renvanor.customer.common.cart.domain.CartRepository
import io.renvanor.customer.common.cart.domain.addtocart.AddToCartUseCase
import io.renvanor.customer.common.cart.domain.model.CartSource
import io.renvanor.customer.common.cart.domain.model.RemoveFromCartTrackingMetaData
import io.renvanor.customer.common.mappers.ProductMapper
import io.renvanor.customer.common.domain.AnalyticsRepository
import io.renvanor.customer.common.domain.ProductAction
import io.renvanor.customer.common.domain.ProductEvent
import io.renvanor.customer.common.cart.domain.LegalAgeConfirmationUseCase
import io.renvanor.customer.common.payments.domain.PaymentRepository
import io.renvanor.customer.common.product.domain.model.ProductSummary
import io.renvanor.customer.common.ui.DialogState
import io.renvanor.customer.common.ui.ImageState
import io.renvanor.customer.feature.banners.domain.BannerRepository
import io.renvanor.customer.feature.banners.domain.Banner
import io.renvanor.customer.feature.banners.tracking.BannerActionClickedEvent
import io.renvanor.customer.feature.banners.tracking.BannerTracker
import io.renvanor.customer.feature.product.tracking.ProductDetailsTrackingMetaDataProvider
import io.renvanor.customer.feature.product.tracking.ProductTrackingData
import io.renvanor.customer.store.domain.Store
import io.renvanor.customer.store.domain.StoreNotFoundException
import io.renvanor.customer.store.domain.StoreRepository
import io.renvanor.network.model.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

class BannerViewModel(
    private val dispatcherProvider: CoroutineDispatchers,
    private val bannerRepository: BannerRepository,
    private val storeRepository: StoreRepository,
    private val legalAgeConfirmationUseCase: LegalAgeConfirmationUseCase,
    internal val analyticsRepository: AnalyticsRepository,
    private val bannerTracker: BannerTracker,
    private val productDetailsTrackingMetaDataProvider: ProductDetailsTrackingMetaDataProvider,
    private val paymentsRepository: PaymentRepository,
    internal val priceMapper: ProductMapper,
    private val addToCartUseCase: AddToCartUseCase,
    private val addToCartTracker: CartRepository,
) : ViewModel() {
    /**
     * Assigned only by a successful Launch; loadBanner reads store.id and the age dialog reads
     * store.country, so either throws if it runs before that assignment.
     */
    private lateinit var store: Store

    /**
     * Buffered, so sends from launched coroutines do not wait for a collector; through
     * receiveAsFlow each event is delivered to only one collector.
     */
    private val eventChannel = Channel<BannerEvent>(Channel.BUFFERED)
    private val bannerState: MutableStateFlow<BannerState> =
        MutableStateFlow(BannerState.Loading)
    private val imageState: MutableStateFlow<ImageState> =
        MutableStateFlow(ImageState.Loading)
    private val productState: MutableStateFlow<ProductState> =
        MutableStateFlow(ProductState.Loading)

    val eventFlow = eventChannel.receiveAsFlow()
    val bannerStateFlow: StateFlow<BannerState> = bannerState
    val imageStateFlow: StateFlow<ImageState> = imageState
    val productStateFlow: StateFlow<ProductState> = productState

    /**
     * Replay of one keeps the latest banner, so first() returns it at once after a load and
     * suspends until the first load succeeds.
     */
    private val bannerFlow = MutableSharedFlow<Banner>(replay = 1)
    /**
     * Set when Launch starts loading, and reused by Retry and Refresh.
     */
    internal var bannerId: String = ""
    internal var bannerName: String = ""

    private val navigationChannel = Channel<BannerNavigation>(Channel.BUFFERED)

    /**
     * The legal-age dialog an add of an age-restricted product raises; the screen hides it and, on
     * confirm, marks the age confirmed through legalAgeTracker and adds the product again.
     */
    val dialogState = MutableStateFlow<DialogState>(DialogState.Hidden)
    val dialogStateFlow: StateFlow<DialogState> = dialogState
    internal val legalAgeTracker get() = legalAgeConfirmationUseCase

    init {
        viewModelScope.launch(Dispatchers.Default) {
            // Runs for each emitted banner, including one re-emitted by Retry or Refresh, and
            // replaces any earlier content.
            bannerFlow.collect { banner ->
                val itemsInCart = addToCartTracker.getLocalSource().first()
                // Quantities are overwritten from the cart snapshot; for example, with p1 in the
                // cart at count 3 and banner products p1 and p2, the state shows 3 and 0.
                val content = BannerState.Content(banner)
                bannerState.value = content.copy(products = content.products.map { productVO ->
                    productVO.copy(quantity = itemsInCart.firstOrNull { it.product.id == productVO.id }?.count ?: 0)
                })
            }
        }
        viewModelScope.launch(Dispatchers.Default) {
            // Only AgeConfirmationRequired effects matter here; they open the legal-age dialog
            // using the age restriction for the store's country.
            analyticsRepository.effects.collect { event ->
                if (event is ProductEvent.CartEvent.AgeConfirmationRequired) {
                    dialogState.value = DialogState.LegalAgeDialogState(event.cartValidationData, AgeVerification.restrictionForCountry(store.country))
                }
            }
        }
        viewModelScope.launch(Dispatchers.Default) {
            // Emits on every cart change, so quantities on the screen follow adds and removes made
            // anywhere.
            addToCartTracker.getLocalSource().collect { itemsInCart ->
                bannerState.update { bannerState ->
                // Cart changes before any content is loaded are dropped; loading content reads
                // the cart itself.
                if (bannerState is BannerState.Content) {
                    val updatedProducts = bannerState.products.map { productVO ->
                        val itemInCart = itemsInCart.firstOrNull { it.product.id == productVO.id }
                        // Products that are not in the cart are reset to 0, so removing the last
                        // unit clears the quantity shown.
                        if (itemInCart != null) {
                            productVO.copy(quantity = itemInCart.count)
                        } else {
                            productVO.copy(quantity = 0)
                        }
                    }
                    val updatedState = bannerState.copy(products = updatedProducts)
                    updatedState
                } else bannerState
                }
            }
        }
    }

    /**
     * Returns null when the product is not in a products banner; a missing brand becomes an empty
     * string and the category is always empty.
     */
    private suspend fun getProductTrackingData(productId: String): ProductTrackingData? {
        val product = getProductById(productId) ?: return null
        return ProductTrackingData(
            id = product.id,
            name = product.name,
            price = product.price.unsafeValue,
            brand = product.brand?.name ?: "",
            inStock = !product.isOutOfStock,
            categoryName = "",
            currency = product.price.currencyCode,
        )
    }

    // Falls back to the first position when the product is not part of the banner.
    internal suspend fun getProductIndex(productId: String): Int {
        // Suspends until a banner exists; for products a, b, c, the id "c" gives 2 and an unknown
        // id gives -1, which becomes 0.
        return when (val result = bannerFlow.first()) {
            is Banner.ProductsBanner -> {
                val index = result.products.indexOfFirst { it.id == productId }
                if (index > -1) index else 0
            }

            else -> 0
        }
    }

    /**
     * Most actions launch on the default dispatcher and return at once; BannerActionClicked is
     * dispatched synchronously, and Launch reads the store on the calling thread before it
     * launches.
     */
    fun processAction(action: BannerScreenAction) {
        when (action) {
            BannerScreenAction.Back -> viewModelScope.launch(dispatcherProvider.default) { navigationChannel.send(BannerNavigation.Back) }
            BannerScreenAction.Close -> viewModelScope.launch(dispatcherProvider.default) { navigationChannel.send(BannerNavigation.Close) }
            is BannerScreenAction.Dismiss -> viewModelScope.launch(dispatcherProvider.default) { navigationChannel.send(BannerNavigation.Dismiss) }
            // Retry and Refresh reload with the id recorded by the last Launch and re-emit into
            // the same banner flow.
            BannerScreenAction.Retry -> viewModelScope.launch(dispatcherProvider.default) { loadBanner(bannerId) }
            BannerScreenAction.Refresh -> viewModelScope.launch(dispatcherProvider.default) { loadBanner(bannerId) }
            is BannerScreenAction.ProductClicked -> viewModelScope.launch(dispatcherProvider.default) {
                // This is the product's position in the loaded banner, not an index carried in the
                // action.
                val index = getProductIndex(action.productId)
                // The banner id and name are taken from the action, not from the bannerId and
                // bannerName fields.
                productDetailsTrackingMetaDataProvider.setExtraData(
                    "banner",
                    mapOf(
                        "bannerId" to action.bannerId,
                        "bannerName" to action.bannerName,
                        "index" to index.toString()
                    )
                )
            }
            is BannerScreenAction.BannerActionClicked -> bannerTracker.analytics.dispatch(
                BannerActionClickedEvent(
                    bannerId = action.bannerId,
                    bannerName = action.bannerName
                )
            )
            is BannerScreenAction.Favorite -> viewModelScope.launch(dispatcherProvider.default) { eventChannel.send(BannerEvent.ToggleFavorite(action.productId, action.isChecked)) }
            is BannerScreenAction.AddToCart -> viewModelScope.launch(dispatcherProvider.default) { eventChannel.send(BannerEvent.AddToCart(action.productValidationData)) }
            // The item's own tracking data with the source BANNER, as the first commit's RemoveFromCartAction.
            is BannerScreenAction.RemoveFromCart -> viewModelScope.launch(dispatcherProvider.default) {
                // The removal uses the item's minQuantity as the amount, and the cart source is
                // fixed to BANNER.
                val item = action.data
                analyticsRepository.process(
                    ProductAction.RemoveFromCart(
                        item.productId,
                        item.minQuantity,
                        RemoveFromCartTrackingMetaData(
                            null, null, item.trackingMetaData.productName, item.trackingMetaData.price, item.trackingMetaData.discount,
                            CartSource.BANNER, item.trackingMetaData.available, false,
                        ),
                    ),
                )
            }
            is BannerScreenAction.OpenProduct -> viewModelScope.launch(dispatcherProvider.default) { navigationChannel.send(BannerNavigation.Product(action.product)) }
            is BannerScreenAction.Launch -> {
                // If no current store exists, the state becomes Error and nothing is loaded or
                // launched.
                try {
                    store = storeRepository.getCurrentStore() ?: throw StoreNotFoundException()
                } catch (e: StoreNotFoundException) {
                    bannerState.value = BannerState.Error
                    return
                }
                viewModelScope.launch(dispatcherProvider.default) {
                    // The id is recorded before loading starts, so a Retry after a failed load
                    // reuses it.
                    bannerId = action.bannerId
                    loadBanner(action.bannerId)
                }
            }
        }
    }

    /**
     * Returns null when the banner is not a products banner or does not contain the id.
     */
    internal suspend fun getProductById(productId: String): ProductSummary? {
        return when (val result = bannerFlow.first()) {
            is Banner.ProductsBanner -> result.products.firstOrNull { it.id == productId }
            else -> null
        }
    }

    private suspend fun loadBanner(bannerId: String) {
        try {
            // Success hands the banner to the collector in init, HttpFail shows Error, and
            // UnknownError shows Empty.
            when (val response = bannerRepository.fetchBanners(bannerId, store.id)) {
                is Result.Success -> {
                    // The result of tryEmit is ignored; with replay one, the new banner replaces
                    // the previous one for later first() calls.
                    bannerFlow.tryEmit(response.value)
                }

                is Result.Error.HttpFail -> {
                    bannerState.value = BannerState.Error
                }

                // a banner the response does not hold fails its mapping
                Result.Error.UnknownError -> {
                    bannerState.value = BannerState.Empty
                }
            }
        } catch (e: IllegalArgumentException) {
            // An IllegalArgumentException thrown during the fetch is logged with the banner id and
            // shown as Error rather than crashing the coroutine.
            Timber.e(e, "Error loading banner with id ${bannerId}")
            bannerState.value = BannerState.Error
        }
    }
}
