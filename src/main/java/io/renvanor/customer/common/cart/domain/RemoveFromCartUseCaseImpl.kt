/*
 * Removes units of a product from the cart and dispatches a tracking event that describes the
 * removal. invoke first builds the event from the cached store, the next basket and the current
 * cart contents. It then decides how many units to drop and asks the repository to decrease by
 * that amount. Both steps read the cart through getItems, so the event sees the quantity from
 * before the decrease.
 */
package io.renvanor.customer.common.cart.domain

import com.obtador.pookie.PookieEventDispatcher
import io.renvanor.customer.common.cart.domain.model.RemoveFromCartTrackingMetaData
import io.renvanor.customer.common.domain.tracking.RemoveFromCartEvent
import io.renvanor.customer.feature.purchasing.basket.BasketChannel
import io.renvanor.customer.store.domain.StoreRepository

internal class RemoveFromCartUseCaseImpl(
    private val cartRepository: CartRepository,
    private val storeRepository: StoreRepository,
    private val basketUseCase: BasketChannel,
    private val tracker: PookieEventDispatcher
) : RemoveFromCartUseCase {

    override suspend fun invoke(productId: String, count: Int, metaData: RemoveFromCartTrackingMetaData) {
        // Tracking runs before the decrease, so its remaining-quantity figure is computed from the
        // unchanged cart; if it ran afterwards, the removed units would be subtracted twice.
        trackProductRemoved(productId, count, metaData)
        val numberOfProductToRemove = getNumberOfProductToRemove(productId, count)
        cartRepository.decreaseProductQuantity(productId, numberOfProductToRemove)
    }

    // Uses what the cart holds while that is no more than [count], otherwise a single item.
    internal suspend fun getNumberOfProductToRemove(productId: String, count: Int): Int {
        // A product absent from the cart counts as 0, so any count of zero or more removes
        // nothing.
        val productInCart = getProductInCartCount(productId)
        // If the cart holds 2 and count is 5, the result is 2; if it holds 5, the result is 1.
        return if (productInCart <= count) {
            productInCart
        } else {
            DEFAULT_REMOVE_COUNT
        }
    }

    internal suspend fun getProductInCartCount(productId: String) =
        cartRepository.getItems().find { it.productId == productId }?.count ?: 0

    private suspend fun trackProductRemoved(productId: String, count: Int, metaData: RemoveFromCartTrackingMetaData) {
        val store = storeRepository.getCachedStore()
        // A missing cached store gives empty strings for the id and name, and the event is still
        // sent.
        val storeId = store?.id.orEmpty()
        val storeName = store?.name.orEmpty()

        tracker.dispatch(
            RemoveFromCartEvent(
                productId = productId,
                productName = metaData.productName,
                cartId = basketUseCase.nextBasket()?.id,
                storeName = storeName,
                storeId = storeId,
                price = metaData.price,
                remainingQuantityInCart = getProductInCartCount(productId) - getNumberOfProductToRemove(productId, count),
                discount = metaData.discount,
                collectionId = metaData.collectionId,
                collectionName = metaData.collectionName,
                available = metaData.available,
                fromCarouselExpanded = metaData.fromCarouselExpanded,
                source = metaData.source
            )
        )
    }

    private companion object {
        const val DEFAULT_REMOVE_COUNT = 1
    }
}
