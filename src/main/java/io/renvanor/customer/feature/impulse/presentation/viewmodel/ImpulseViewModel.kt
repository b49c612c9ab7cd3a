/*
 * Drives the impulse recommendations sheet. It turns the stored impulse products into cards, sends
 * the user's cart, favourite and click actions to the analytics repository, and publishes the
 * results. Two collectors started in init keep the screen in step: every emission of the
 * repository's combined state reloads the list, and its effects become either a legal-age dialog
 * in the state or snackbar actions on a buffered channel. Each add or remove reloads right after
 * it is processed, so counts and the checkout flag follow. Confirming the age dialog records the
 * confirmation, hides the dialog and re-sends the add for the same product.
 */
package io.renvanor.customer.feature.impulse.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obtador.pookie.PookieEventDispatcher
import com.obtador.thot.core.Logger
import io.renvanor.common.coroutines.CoroutineDispatchers
import io.renvanor.customer.common.cart.domain.AgeVerification
import io.renvanor.customer.common.cart.domain.LegalAgeConfirmationUseCase
import io.renvanor.customer.common.cart.domain.model.CartSource
import io.renvanor.customer.common.cart.domain.model.RemoveFromCartTrackingMetaData
import io.renvanor.customer.common.domain.AnalyticsRepository
import io.renvanor.customer.common.domain.ProductAction
import io.renvanor.customer.common.domain.ProductEvent
import io.renvanor.customer.feature.favorites.domain.FavoriteProductId
import io.renvanor.customer.common.mappers.ProductMapper
import io.renvanor.customer.common.payments.domain.PaymentsRepository
import io.renvanor.customer.common.ui.DialogState
import io.renvanor.customer.common.ui.LegalAgeAction
import io.renvanor.customer.core.snackbar.SnackbarEvent
import io.renvanor.customer.feature.impulse.data.ImpulseStore
import io.renvanor.customer.feature.impulse.presentation.model.ImpulseAction
import io.renvanor.customer.feature.impulse.presentation.model.ImpulseProduct
import io.renvanor.customer.feature.impulse.presentation.model.ImpulseSnackbarAction
import io.renvanor.customer.feature.impulse.presentation.model.ImpulseState
import io.renvanor.customer.feature.impulse.presentation.model.ImpulseTrackingMetaData
import io.renvanor.customer.feature.impulse.tracking.ImpulseModalShownEvent
import io.renvanor.customer.feature.product.tracking.ProductDetailsTrackingMetaDataProvider
import io.renvanor.customer.feature.purchasing.basket.StoreBasket
import io.renvanor.customer.store.domain.StoreRepository
import io.renvanor.customer.tracking.ProductTrackingEncoder
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * initialState only seeds the state flow. Every later change goes through state.update or the
 * action channel.
 */
class ImpulseViewModel(
    private val impulseStore: ImpulseStore,
    internal val analyticsRepository: AnalyticsRepository,
    private val coroutineDispatchers: CoroutineDispatchers,
    internal val storeRepository: StoreRepository,
    private val legalAgeConfirmationUseCase: LegalAgeConfirmationUseCase,
    internal val logger: Logger,
    private val mapper: ProductMapper,
    private val pookie: PookieEventDispatcher,
    private val storeBasket: StoreBasket,
    private val tracking: ProductTrackingEncoder,
    private val paymentsProvider: PaymentsRepository,
    private val productDetailsTrackingMetaDataProvider: ProductDetailsTrackingMetaDataProvider,
    initialState: ImpulseState,
) : ViewModel() {

    val screenName: String = "impulse"

    val sharedEvents = MutableSharedFlow<Any>(replay = 1)
    /**
     * This is the single holder of the screen state. Writers use update, which retries on
     * conflict, so coroutines running at once on the io dispatcher don't overwrite each other's
     * changes.
     */
    internal val state = MutableStateFlow(initialState)
    /**
     * The channel is BUFFERED, so send from the collectors suspends only when the buffer is full.
     * Through receiveAsFlow each action reaches only one collector, and it is not replayed to a
     * late one.
     */
    internal val actionChannel = Channel<ImpulseSnackbarAction>(Channel.BUFFERED)
    /**
     * This is a read-only view of the same flow that state writes to.
     */
    val uiState: StateFlow<ImpulseState> = state
    val actionFlow: Flow<ImpulseSnackbarAction> = actionChannel.receiveAsFlow()

    // The screen's names for onAction and actionFlow.
    fun processAction(action: ImpulseAction) = onAction(action)
    val actions get() = actionFlow

    init {
        // The cards follow each change of the favourites and the cart (the first commit's
        // subscribeToProductActionResults).
        viewModelScope.launch(coroutineDispatchers.io) { analyticsRepository.combinedState().collect { loadImpulse() } }
        // The cards' cart outcomes (its collectProductCardActionErrors): an age-restricted product
        // not yet confirmed asks through the legal-age dialog, the others show as snackbars.
        viewModelScope.launch(coroutineDispatchers.io) {
            // This collector runs for the life of viewModelScope. Effects not listed in the when
            // fall into else and are ignored.
            analyticsRepository.effects.collect { event ->
                when (event) {
                    is ProductEvent.CartEvent.AgeConfirmationRequired -> state.update {
                        // The dialog keeps the cart data so that ConfirmLegalAge can re-add the
                        // same product. With no cached store, the country falls back to 0 before
                        // the restriction lookup.
                        it.copy(dialogState = DialogState.LegalAgeDialogState(event.cartValidationData, AgeVerification.restrictionForCountry(storeRepository.getCachedStore()?.country ?: 0)))
                    }
                    // Each failure maps to one fixed SnackbarEvent. send suspends while the buffer
                    // is full instead of dropping the action.
                    ProductEvent.CartEvent.FavoriteRequestFailed, ProductEvent.CartEvent.ProductNotAvailable -> actionChannel.send(ImpulseSnackbarAction.ShowSnackbar(SnackbarEvent.Shown))
                    ProductEvent.CartEvent.AddToCartFailed -> actionChannel.send(ImpulseSnackbarAction.ShowSnackbar(SnackbarEvent.ActionClicked))
                    ProductEvent.CartEvent.FavoriteUnknownError -> actionChannel.send(ImpulseSnackbarAction.ShowSnackbar(SnackbarEvent.Dismissed))
                    is ProductEvent.CartEvent.MinQuantityAdded -> actionChannel.send(ImpulseSnackbarAction.ShowSnackbar(SnackbarEvent.MinQuantityAdded(event.minQuantity)))
                    else -> Unit
                }
            }
        }
    }

    // Position of the product in the current list, or 0 when it is not listed
    private fun indexOfProduct(productId: String): Int {
        val index = state.value.products.indexOfFirst { it.id == productId }
        // For products [a, b], b gives 1 and an unknown id c gives 0, the same index as a.
        return if (index >= 0) index else 0
    }

    /**
     * Work that reads stores or repositories is launched (Refresh on default, the rest on io), so
     * onAction returns at once. The dialog actions update state directly on the caller's thread.
     */
    fun onAction(action: ImpulseAction) {
        when (action) {
            ImpulseAction.Reload -> viewModelScope.launch(coroutineDispatchers.io) { loadImpulse() }
            is ImpulseAction.AddProduct -> {
                val productId = action.productId
                viewModelScope.launch(coroutineDispatchers.io) { addProduct(productId) }
            }
            is ImpulseAction.RemoveProduct -> {
                val productId = action.productId
                viewModelScope.launch(coroutineDispatchers.io) { removeProduct(productId) }
            }
            is ImpulseAction.ToggleFavorite -> {
                // isChecked is passed on unchanged as the new favourite value.
                val enabled = action.isChecked
                val productId = action.productId
                viewModelScope.launch(coroutineDispatchers.io) {
                    updateQuantity(quantity = enabled, productId = productId)
                }
            }
            is ImpulseAction.HandleDialogAction -> {
                when (val result = action.dialogAction) {
                    is LegalAgeAction.ConfirmLegalAge -> {
                        // The confirmation is recorded and the dialog hidden before the add is
                        // re-sent through onAction. That call launches addProduct for the product
                        // id kept in the dialog's cart data.
                        legalAgeConfirmationUseCase.confirm()
                        state.update { it.copy(dialogState = DialogState.Hidden) }
                        onAction(ImpulseAction.AddProduct(result.cartValidationData.product.id))
                    }

                    LegalAgeAction.DismissLegalAge -> {
                        // A dismissal only closes the prompt. No product is added.
                        state.update { it.copy(dialogState = DialogState.Hidden) }
                    }
                }
            }

            // Refresh is the only action launched on the default dispatcher instead of io.
            ImpulseAction.Refresh -> viewModelScope.launch(coroutineDispatchers.default) { clearImpulse() }
            is ImpulseAction.ProductClicked -> {
                val productId = action.productId
                viewModelScope.launch(coroutineDispatchers.io) { selectProduct(productId) }
            }
        }
    }

    // Maps the stored impulse products to cards with their favourites, in-cart counts and payment display.
    private suspend fun loadImpulse() {
        val products = impulseStore.products
        val cart = analyticsRepository.cartRepository.getItems()
        // This reads the favourites flow's current value once and does not collect it. Later
        // changes reach the cards only when loadImpulse runs again.
        val favorites = analyticsRepository.favoritesRepository.observeFavorites().value
        // Prices get an asterisk for every country code except 8, as in the product lists.
        val withAsterisk = storeRepository.getCurrentStore()?.country != 8
        // summaries keeps the store's order, so card positions, the tracking indices and
        // indexOfProduct all agree.
        val summaries = products.map { product ->
            val count = cart.firstOrNull { it.productId == product.id }?.count ?: 0
            // Products not in the cart get a count of 0. If the cart holds two entries for one id,
            // only the first is counted.
            mapper.toPresentationModel(product, FavoriteProductId(product.id) in favorites, count, withAsterisk)
        }
        // The checkout button and the tracking flag turn on once any card has at least one unit in
        // the cart. For example, counts [0, 2] give true and [0, 0] give false.
        val productAdded = summaries.any { it.numberInCart > 0 }
        // Cards, summaries, payment display and tracking data are replaced in one update, so the
        // screen never sees cards from one load next to tracking from another. productsSummary
        // keeps the full presentation models, which addProduct and removeProduct search. A product
        // with no discount is tracked with an empty discount string.
        state.update { current ->
            current.copy(
                products = summaries.map {
                    ImpulseProduct(
                        id = it.id, name = it.nameAndInfo, badges = it.badges, label = it.productLabel,
                        caption = it.caption, price = it.price, preDiscountedPrice = it.discountInfo?.preDiscountedPrice,
                        imageUrl = it.imageUrl, productInCartCount = it.numberInCart, isFavorite = it.isFavourite,
                        isOutOfStock = it.isOutOfStock, isAddToCartEnabled = it.isAddToCartEnabled,
                        contentDescription = it.contentDescription,
                    )
                }.toImmutableList(),
                isButtonReadyForCheckout = productAdded,
                displayPaymentMethodsAndFees = paymentsProvider.isPaymentAvailable(),
                productsSummary = summaries.toImmutableList(),
                trackingMetaData = ImpulseTrackingMetaData(
                    productAdded = productAdded,
                    impulseTrackingProduct = products.mapIndexed { index, product ->
                        ImpulseModalShownEvent.ImpulseTrackingProduct(
                            product.id, product.name, product.price.unsafeValue, product.discountInfo?.discount ?: "", index,
                        )
                    }.toImmutableList(),
                ),
            )
        }
    }

    private suspend fun addProduct(productId: String) {
        // This works from the last loaded summaries. An id that is not among them returns without
        // doing anything.
        val product = state.value.productsSummary.firstOrNull { it.id == productId } ?: return
        // The add is tagged with the impulse source key and the card's position as a string.
        analyticsRepository.process(
            ProductAction.AddToCart(
                product.cartValidationData,
                mapOf("source" to CartSource.IMPULSE_RECOMMENDATIONS.key, "index" to indexOfProduct(productId).toString()),
            )
        )
        // The list reloads at once, so the count and the checkout flag update without relying only
        // on the init collector.
        loadImpulse()
    }

    private suspend fun removeProduct(productId: String) {
        // A product that is not in the last loaded summaries, or that has no remove data, returns
        // without doing anything.
        val removeFromCartData = state.value.productsSummary.firstOrNull { it.id == productId }?.removeFromCartData ?: return
        val trackingMetaData = removeFromCartData.trackingMetaData
        // The collection fields are fixed to null and fromCarouselExpanded to false. Name, price,
        // discount and availability come from the summary's tracking data.
        analyticsRepository.process(
            ProductAction.RemoveFromCart(
                productId = removeFromCartData.productId,
                minQuantity = removeFromCartData.minQuantity,
                trackingMetaData = RemoveFromCartTrackingMetaData(
                    collectionId = null,
                    collectionName = null,
                    productName = trackingMetaData.productName,
                    price = trackingMetaData.price,
                    discount = trackingMetaData.discount,
                    source = CartSource.IMPULSE_RECOMMENDATIONS,
                    available = trackingMetaData.available,
                    fromCarouselExpanded = false,
                ),
            )
        )
        loadImpulse()
    }

    // Sets the product's favorite flag.
    private suspend fun updateQuantity(quantity: Boolean, productId: String) {
        // The third argument is null and the source key marks the impulse recommendations. No
        // reload follows, so the card's favourite flag changes only on the next loadImpulse.
        analyticsRepository.process(
            ProductAction.ToggleFavorite(productId, quantity, null, CartSource.IMPULSE_RECOMMENDATIONS.key)
        )
    }

    // Closes the sheet and reports it shown, with whether a product was added.
    private suspend fun clearImpulse() {
        // The dismissal is sent before any store or basket lookup.
        actionChannel.send(ImpulseSnackbarAction.SnackbarDismissed)
        val store = storeRepository.getCurrentStore()
        // productAdded comes from the last loadImpulse, so it reflects the cart as of that load.
        val trackingMetaData = state.value.trackingMetaData
        // A missing store or basket becomes empty strings. The recommended products are encoded
        // fresh from impulseStore, not from the cards.
        pookie.dispatch(
            ImpulseModalShownEvent(
                storeName = store?.name.orEmpty(),
                storeId = store?.id.orEmpty(),
                cartId = storeBasket.nextBasket()?.id.orEmpty(),
                productAdded = trackingMetaData.productAdded,
                recommendedProductsStringify = tracking.encode(impulseStore.products),
            )
        )
    }

    private fun selectProduct(productId: String) {
        // This stores the card's position under the impulse source key. Nothing else happens on a
        // click here.
        productDetailsTrackingMetaDataProvider.setExtraData(
            CartSource.IMPULSE_RECOMMENDATIONS.key,
            mapOf("index" to indexOfProduct(productId).toString()),
        )
    }
}
