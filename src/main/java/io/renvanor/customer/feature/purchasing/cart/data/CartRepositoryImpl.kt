/*
 * Builds the cart screen's CartModel from three sources: the stored cart products, the favourites,
 * and the validated baskets from the basket channel. An emission from any source recomputes the
 * split into available and unavailable products, the maximum quantities taken from the basket, the
 * out-of-stock list, the totals and the disclaimers. Any error in the stream ends it with a
 * network failure. Favouriting goes to the current store, and replacements are applied by
 * validating the basket again.
 */
package io.renvanor.customer.feature.purchasing.cart.data

import io.renvanor.customer.common.cart.domain.ProductErrorItem
import io.renvanor.customer.feature.booster.domain.BoosterState
import io.renvanor.customer.feature.checkout.domain.Basket
import io.renvanor.customer.feature.checkout.domain.CheckoutPhase
import io.renvanor.customer.feature.favorites.domain.FavoritesRepository
import io.renvanor.customer.feature.purchasing.basket.BasketChannel
import io.renvanor.customer.feature.purchasing.basket.BasketRepository
import io.renvanor.customer.feature.purchasing.cart.domain.CartRepository
import io.renvanor.customer.feature.purchasing.cart.domain.model.CartDisclaimer
import io.renvanor.customer.feature.purchasing.cart.domain.model.CartError
import io.renvanor.customer.feature.purchasing.cart.domain.model.CartModel
import io.renvanor.customer.feature.purchasing.cart.domain.model.CartProductSummary
import io.renvanor.customer.feature.purchasing.cart.domain.model.CartResult
import io.renvanor.customer.store.domain.StoreRepository
import io.renvanor.graphql.type.DisclaimerType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import io.renvanor.customer.common.cart.domain.CartRepository as StoredCartRepository

/**
 * The cart screen's cart: the products stored in the cart (Room) with their favourite state and
 * the latest basket the server validated (from [BasketChannel]). Before any basket arrives checkout
 * stays disabled. Products the basket reports out of stock, or that are out of stock themselves,
 * are listed apart as unavailable.
 */
internal class CartRepositoryImpl(
    private val cartRepository: StoredCartRepository,
    private val favoritesRepository: FavoritesRepository,
    private val storeRepository: StoreRepository,
    private val basketChannel: BasketChannel,
    private val basketRepository: BasketRepository,
) : CartRepository {

    /**
     * combine waits until every source has emitted once, so the basket flow starts with null; this
     * lets the cart show before any basket arrives, with checkout disabled and no out-of-stock
     * items.
     */
    override fun observeCart(): Flow<CartResult> =
        combine(
            cartRepository.getLocalSource(),
            favoritesRepository.observeFavorites(),
            basketChannel.basketChannel.map<Basket, Basket?> { it }.onStart { emit(null) },
        ) { cartProducts, favourites, basket ->
            val favouriteIds = favourites.map { it.id }.toSet()
            // These are the product ids the basket reports as out of stock; the set is empty while
            // no basket has arrived.
            val outOfStockIds = basket?.outOfStockItems.orEmpty().map { it.productId }.toSet()
            // The first list holds products matching the predicate. For a cart [A, B, C] where C
            // is out of stock locally and the basket reports B, unavailable is [B, C] and
            // available is [A].
            val (unavailable, available) = cartProducts.partition {
                it.product.isOutOfStock || it.product.id in outOfStockIds
            }
            // A product takes the maxQuantity of the basket item with the same id; without such an
            // item the stored product is used unchanged.
            val items = available.map { cartProduct ->
                val maxQuantity = basket?.basketItems?.firstOrNull { it.productId == cartProduct.product.id }?.maxQuantity
                // The quantity shown is the stored count, and the favourite flag comes from the
                // set of favourite ids.
                CartProductSummary(
                    product = maxQuantity?.let { cartProduct.product.copy(maxQuantity = it) } ?: cartProduct.product,
                    quantity = cartProduct.count,
                    isFavorite = cartProduct.product.id in favouriteIds,
                )
            }
            // Only basket out-of-stock entries that still match a stored product become error
            // items; the rest are dropped. The text uses the basket's quantity, for example "2x
            // Milk".
            val outOfStockItems = basket?.outOfStockItems.orEmpty().mapNotNull { item ->
                cartProducts.firstOrNull { it.product.id == item.productId }?.product?.let { product ->
                    ProductErrorItem(
                        id = product.id,
                        nameAndInfo = "${item.quantity}x ${product.name}",
                        price = product.price.formatted,
                        imageUrl = product.thumbnails.firstOrNull(),
                    )
                }
            }
            // Item count and subtotal cover available items only: quantities 2 and 3 at 1.50 and
            // 2.00 give 5 items and 9.00. isCartEmpty counts every stored product, including
            // unavailable ones. A disclaimer type index outside the enum maps to UNKNOWN__.
            val cart = CartModel(
                isCheckoutEnabled = basket?.checkoutEnabled == true && items.isNotEmpty(),
                isCartEmpty = cartProducts.isEmpty(),
                itemCount = items.sumOf { it.quantity },
                items = items,
                freeItems = emptyList(),
                recommendations = emptyList(),
                subTotalPrice = items.sumOf { it.product.price.value.multiply(it.quantity.toBigDecimal()) },
                outOfStockItems = outOfStockItems,
                booster = BoosterState.Idle,
                disclaimers = basket?.disclaimers.orEmpty().map {
                    // the basket gives the disclaimer type as the enum's position
                    CartDisclaimer(it.title, DisclaimerType.entries.getOrElse(it.type) { DisclaimerType.UNKNOWN__ })
                },
                isWeightLimitExceeded = false,
                unavailableProducts = unavailable.map {
                    // Unavailable products keep the stored product as it is, with no basket
                    // maxQuantity applied.
                    CartProductSummary(it.product, it.count, it.product.id in favouriteIds)
                },
            )
            // The cast widens the type to CartResult, so catch can emit a Failure into the same
            // flow.
            CartResult.Success(cart) as CartResult
        }.catch { emit(CartResult.Failure(CartError.NetworkError)) }

    /**
     * Source is not used here; only the store, the product and the flag reach the favourites
     * repository.
     */
    override suspend fun setFavourite(productId: String, isFavourite: Boolean, source: String) {
        // With no current store the call returns without changing any favourite.
        val store = storeRepository.getCurrentStore() ?: return
        favoritesRepository.setFavorite(store.id, productId, isFavourite)
    }

    /**
     * The products the basket replaced or dropped are taken over by saving the basket again.
     */
    override suspend fun applyReplacements() {
        // The basket is validated in the BASKET phase, the same phase the pricing and sync use
        // cases use.
        basketRepository.validate(CheckoutPhase.BASKET)
    }
}
