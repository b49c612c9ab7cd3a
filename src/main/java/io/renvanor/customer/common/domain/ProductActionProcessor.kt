/*
 * Routes product actions to the cart and favorites use cases, reports their outcomes as
 * ProductEvent values on a shared effects flow, and sends tracking events. process() first drops
 * any ProductActionBase action from a guest user and signals sign-up instead; otherwise it hands
 * the action to add-to-cart, remove-from-cart or favorite toggling and ignores all other actions.
 * Add-to-cart tracking runs after addProduct, so the cart count it reads already includes the add.
 * combinedState lets observers follow favorites and remote cart items together.
 */
package io.renvanor.customer.common.domain

import io.renvanor.customer.common.cart.domain.CartRepository
import io.renvanor.customer.common.cart.domain.RemoveFromCartUseCase
import io.renvanor.customer.common.cart.domain.addtocart.ValidateAndAddToCartUseCase
import io.renvanor.customer.common.cart.domain.model.CartAction
import io.renvanor.customer.common.cart.domain.model.CartValidationData
import io.renvanor.customer.feature.favorites.domain.FavoritesRepository
import io.renvanor.customer.feature.guestmode.GuestModeEvents
import io.renvanor.customer.feature.guestmode.domain.GuestModeUseCase
import io.renvanor.customer.feature.product.tracking.CartProductTracker
import io.renvanor.customer.feature.product.tracking.FavoritesProductAddedEvent
import io.renvanor.customer.feature.product.tracking.FavoritesProductRemovedEvent
import io.renvanor.customer.feature.product.tracking.FavoritesTrackingMetaData
import io.renvanor.customer.store.domain.StoreRepository
import io.renvanor.customer.tracking.adjust.AdjustEventRequest
import io.renvanor.customer.tracking.adjust.AdjustTracker
import io.renvanor.network.model.Result
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine
import timber.log.Timber

class ProductActionProcessor(
    val addToCart: ValidateAndAddToCartUseCase,
    val updateCart: RemoveFromCartUseCase,
    val cartRepository: CartRepository,
    val favoritesRepository: FavoritesRepository,
    val storeRepository: StoreRepository,
    val guestModeStatus: GuestModeUseCase,
    val guestModeSignUpChannel: GuestModeEvents,
    val productTracking: CartProductTracker
) {
    /**
     * There is no replay and no buffer, so emit() suspends until every current collector takes the
     * event, and an event emitted while nobody collects is dropped.
     */
    val effects: MutableSharedFlow<ProductEvent> = MutableSharedFlow()

    suspend fun loadFavorites(productId: String) {
        // For guests the method returns without touching favorites; for anyone else it only writes
        // a local not-favorite flag and makes no remote call.
        if (guestModeStatus.isGuestModeEnabled()) return

        favoritesRepository.setFavoriteLocally(productId, false)
    }

    suspend fun process(action: ProductAction) {
        // Only ProductActionBase actions are gated. A guest's action is dropped after a
        // non-suspending tryEmit on the sign-up events, and the Boolean result of that tryEmit is
        // ignored.
        if (action is ProductAction.ProductActionBase && guestModeStatus.isGuestModeEnabled()) {
            guestModeSignUpChannel.events.tryEmit(Unit)
            return
        }

        when (action) {
            is ProductAction.AddToCart -> processAddToCartAction(action.cartValidationData, action.trackingMetaData)
            is ProductAction.RemoveFromCart ->
                updateCart(action.productId, action.minQuantity, action.trackingMetaData)

            is ProductAction.ToggleFavorite ->
                toggleFavorite(
                    productId = action.productId,
                    isFavorite = action.isFavorite,
                    productTrackingMetaData = action.productTrackingMetaData,
                    source = action.source,
                    fromCarouselExpanded = action.fromCarouselExpanded
                )
            // Other actions
            else -> Unit
        }
    }

    /**
     * Once both sources have emitted, this emits a new (favorites, cartItems) pair each time
     * either source emits.
     */
    fun combinedState() =
        favoritesRepository.observeFavorites()
            .combine(cartRepository.getRemoteSource()) { favorites, cartItems -> favorites to cartItems }

    suspend fun processAddToCartAction(action: CartValidationData, trackingMetaData: Map<String, String>) {
        // The CartAction returned by addProduct picks the effect: a successful add tracks and may
        // report a minimum quantity, ClearCart, ViewCart and UndoRemoveFromCart each emit one
        // CartEvent, and any other result emits nothing.
        when (val cartAction = addToCart.addProduct(action)) {
            is CartAction.AddToCart -> {
                trackAddToCart(action, trackingMetaData)
                // Only minimums above 1 are reported: a minQuantity of 3 emits
                // MinQuantityAdded(3), while 1 emits nothing.
                cartAction.minQuantity.takeIf { it > 1 }?.let {
                    effects.emit(ProductEvent.CartEvent.MinQuantityAdded(it))
                }
            }
            // Handle failures/confirmations
            CartAction.ClearCart ->
                effects.emit(ProductEvent.CartEvent.AgeConfirmationRequired(action)) // Request age confirmation
            CartAction.ViewCart -> effects.emit(ProductEvent.CartEvent.ProductNotAvailable)
            CartAction.UndoRemoveFromCart -> effects.emit(ProductEvent.CartEvent.AddToCartFailed)
            else -> Unit
        }
    }

    /**
     * Tracking is dispatched before the remote setFavorite call, so the events are sent even when
     * that request later fails.
     */
    suspend fun toggleFavorite(
        productId: String,
        isFavorite: Boolean,
        productTrackingMetaData: FavoritesTrackingMetaData?,
        source: String,
        fromCarouselExpanded: Boolean
    ) {
        // The !! throws a NullPointerException when there is no current store, before any tracking
        // or request takes place.
        val storeDetails = storeRepository.getCurrentStore()!!
        // Null metadata skips all tracking, but the favorite request below still runs.
        productTrackingMetaData?.let {
            if (isFavorite) {
                // Both favorite events take the same fields from the metadata and the current
                // store; only an add also sends the Adjust event below.
                productTracking.pookie.dispatch(
                    FavoritesProductAddedEvent(
                        price = it.price,
                        productId = it.id,
                        productName = it.name,
                        discount = it.discount ?: "",
                        source = source,
                        storeId = storeDetails.id,
                        storeName = storeDetails.name,
                        available = it.available,
                        fromCarouselExpanded = fromCarouselExpanded
                    )
                )
                // Adjust event carrying the product's SKU, category and currency
                AdjustTracker.trackAdjustEvent(
                    AdjustEventRequest(
                        "owxkrl",
                        mapOf(
                            "sku" to it.sku,
                            "category" to com.facebook.internal.security.b.M("product").toString(),
                            "currency" to it.currency
                        )
                    )
                )
            } else {
                productTracking.pookie.dispatch(
                    FavoritesProductRemovedEvent(
                        price = it.price,
                        productId = it.id,
                        productName = it.name,
                        discount = it.discount ?: "",
                        source = source,
                        storeId = storeDetails.id,
                        storeName = storeDetails.name,
                        available = it.available,
                        fromCarouselExpanded = fromCarouselExpanded
                    )
                )
            }
        }
        // HttpFail and UnknownError each emit their own effect, success is only logged, and any
        // other result is ignored.
        when (val result = favoritesRepository.setFavorite(productId, storeDetails.id, isFavorite)) {
            is Result.Error.HttpFail -> effects.emit(ProductEvent.CartEvent.FavoriteRequestFailed)
            is Result.Error.UnknownError -> effects.emit(ProductEvent.CartEvent.FavoriteUnknownError)
            is Result.Success -> Timber.d("Product id: $productId, is favorite: $isFavorite")
            // Ignore
            else -> Unit
        }
    }

    suspend fun trackAddToCart(action: CartValidationData, trackingMetaData: Map<String, String>) {
        // The count passed to tracking is the cart line's stored count for this product, read
        // after the add has completed.
        val cartItem = cartRepository.getItems().find { it.productId == action.product.id }
        val store = storeRepository.getCurrentStore()
        // Tracking is skipped without error when the product has no cart line or there is no
        // current store.
        if (cartItem != null && store != null) {
            productTracking.trackAddToCart(action, store, cartItem.count, trackingMetaData)
        }
    }
}
