/*
 * Turns cart and checkout state into analytics events. Each method maps domain products to
 * serializable tracking rows, encodes them as one JSON string with the injected Json, and hands
 * the event to the Pookie dispatcher. The two suspend methods first read the current customer
 * profile from the repository, so they must run inside a coroutine. The store-closed and
 * out-of-stock methods are plain calls. Checkout start also records an Adjust event.
 */
package io.renvanor.customer.feature.checkout.presentation.tracking

import com.obtador.pookie.PookieEventDispatcher
import io.renvanor.customer.common.cart.domain.ProductErrorItem
import io.renvanor.customer.common.product.domain.model.ProductSummary
import io.renvanor.customer.customerrepository.domain.CustomerRepository
import io.renvanor.customer.tracking.adjust.AdjustTracker
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

class CartTracker(
    private val customerRepository: CustomerRepository,
    private val pookie: PookieEventDispatcher,
    private val adjustTracker: AdjustTracker,
    private val json: Json,
) {
    /**
     * The userId argument is sent as the event's deviceId, and the event's userId comes from the
     * stored customer profile.
     */
    internal suspend fun trackCartViewed(
        userId: String?,
        cartValue: String,
        storeId: String,
        storeName: String,
        products: ArrayList<ProductSummary>,
    ) {
        // Becomes an empty string when there is no current profile or it has no customer id.
        val customerId = customerRepository.getCurrentProfile()?.customerId.orEmpty()

        // Positions are 1-based in list order, so three products get positions 1, 2 and 3. An
        // empty list still dispatches an event, with products encoded as [].
        val trackingProducts = products.mapIndexed { index, product ->
            CartProductTrackingData(
                available = !product.isOutOfStock,
                id = product.id,
                name = product.name,
                position = index + 1,
                discount = product.discountInfo?.discount.orEmpty(),
                price = product.price.formatted,
            )
        }

        pookie.dispatch(
            CartViewedEvent(
                cartValue = cartValue,
                userId = customerId,
                deviceId = userId.orEmpty(),
                storeId = storeId,
                storeName = storeName,
                products = json.encodeToString(ListSerializer(CartProductTrackingData.serializer()), trackingProducts),
            ),
        )
    }

    /**
     * Builds the same identity and store fields as trackCartViewed, with a richer product row.
     */
    internal suspend fun trackCheckoutStarted(
        userId: String?,
        cartValue: String,
        storeId: String,
        storeName: String,
        products: ArrayList<ProductSummary>,
    ) {
        val customerId = customerRepository.getCurrentProfile()?.customerId.orEmpty()

        // Same mapping as the cart-viewed rows, plus sku, the brand name (empty when the product
        // has no brand) and the price's currency code.
        val trackingProducts = products.mapIndexed { index, product ->
            CheckoutStartedProductTrackingData(
                available = !product.isOutOfStock,
                id = product.id,
                name = product.name,
                position = index + 1,
                discount = product.discountInfo?.discount.orEmpty(),
                price = product.price.formatted,
                sku = product.sku,
                brand = product.brand?.name.orEmpty(),
                currency = product.price.currencyCode,
            )
        }

        pookie.dispatch(
            CheckoutStartedEvent(
                cartValue = cartValue,
                userId = customerId,
                deviceId = userId.orEmpty(),
                storeId = storeId,
                storeName = storeName,
                products = json.encodeToString(
                    ListSerializer(CheckoutStartedProductTrackingData.serializer()),
                    trackingProducts,
                ),
            ),
        )

        // Runs after the Pookie dispatch returns, so both analytics systems record each checkout
        // start.
        AdjustTracker.trackAdjustEvent(AdjustTracker.createEvent(3))
    }

    /**
     * Not suspend: it needs no profile lookup and forwards both values unchanged.
     */
    fun trackStoreClosed(storeId: String, storeName: String) {
        pookie.dispatch(CartStoreClosedEvent(storeId, storeName))
    }

    fun trackOutOfStock(products: List<ProductErrorItem>) {
        // Missing prices are sent as empty strings, and positions are 1-based in the order of the
        // error list.
        val trackingProducts = products.mapIndexed { index, product ->
            OutOfStockProductTrackingData(
                position = index + 1,
                id = product.id,
                price = product.price.orEmpty(),
            )
        }
        pookie.dispatch(
            CartOutOfStockEvent(
                products = json.encodeToString(ListSerializer(OutOfStockProductTrackingData.serializer()), trackingProducts),
            ),
        )
    }
}

/** The cart view model's name for its tracker. */
typealias CheckoutTracker2 = CartTracker
