/*
 * Builds a live cart screen state by merging the cart, favorites, recommendations, saved basket
 * and booster flows into one stream of CartResult. Each time any source emits, the merged lambda
 * resolves product summaries from the in-memory cache and fetches only the missing ones for the
 * current store. It then derives item rows, a free booster item, subtotal, checkout enablement,
 * stock issues and disclaimers from the latest basket result. The cart is separately debounced and
 * saved as a basket, and any promo code from a failed save is persisted. The public
 * pendingPromoClear flag is shared state that the next merged emission reads and resets.
 */
package io.renvanor.customer.feature.purchasing.cart.domain

import com.dravirel.getgoodys.R
import io.renvanor.common.data.KeyValueDataStore
import io.renvanor.customer.common.cart.domain.CartItem
import io.renvanor.customer.common.cart.domain.CartRepository
import io.renvanor.customer.common.product.domain.model.ProductSummary
import io.renvanor.customer.core.monetary.MonetaryAmount
import io.renvanor.customer.feature.booster.domain.BoosterState
import io.renvanor.customer.feature.booster.domain.BoosterUseCase
import io.renvanor.customer.feature.checkout.domain.BasketDisclaimer
import io.renvanor.customer.feature.checkout.domain.ProductLookup
import io.renvanor.customer.feature.favorites.domain.FavoriteProductId
import io.renvanor.customer.feature.favorites.domain.FavoritesRepository
import io.renvanor.customer.feature.product.domain.model.Product
import io.renvanor.customer.feature.purchasing.basket.BasketResult
import io.renvanor.customer.feature.purchasing.basket.SaveBasketUseCase
import io.renvanor.customer.feature.purchasing.cart.data.ProductCache
import io.renvanor.customer.feature.purchasing.cart.domain.model.CartDisclaimer
import io.renvanor.customer.feature.purchasing.cart.domain.model.CartError
import io.renvanor.customer.feature.purchasing.cart.domain.model.CartModel
import io.renvanor.customer.feature.purchasing.cart.domain.model.CartProductSummary
import io.renvanor.customer.feature.purchasing.cart.domain.model.CartResult
import io.renvanor.customer.feature.purchasing.cart.presentation.CartResources
import io.renvanor.customer.feature.purchasing.cart.presentation.LocaleHolder
import io.renvanor.customer.feature.seeall.data.SimilarItemsDataSource
import io.renvanor.customer.store.domain.StoreRepository
import io.renvanor.network.model.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Currency
import java.util.Optional
import kotlin.jvm.optionals.getOrNull

/**
 * CartObserverUseCase
 *
 * Observes the cart, favorites, recommendations, basket and booster state and
 * combines them into a single [CartResult] for the presentation layer.
 *
 * Errors while building the state are emitted as [CartResult.Failure].
 *
 * @see CartResult
 * @see CartModel
 **/
internal class CartObserverUseCase(
   /** Source of the items in the cart. */
   private val cartRepository: CartRepository,

   /** Observes the products the user marked as favorite. */
   private val favoritesRepository: FavoritesRepository,

   /** Retrieves products by their ids. */
   private val getProductByIdsRepository: ProductLookup,

   /** Source of the recommended products. */
   private val seeAllRepository: SimilarItemsDataSource,

   /** Provides the current store. */
   private val storeRepository: StoreRepository,

   /** In-memory cache of products that were already fetched. */
   private val cartDataStore: ProductCache,

   /** Saves the basket for the current cart. */
   private val basketRepository: SaveBasketUseCase,

   /** Booster state source. */
   private val boosterRepository: BoosterUseCase,

   /** Persisted key-value storage. */
   private val settingsStore: KeyValueDataStore,

   /** Cart module resources. */
   private val resourceProvider: CartResources,

   /** Provides the locale used to format prices. */
   private val currencyFormatter: LocaleHolder,
) {

   /** One-shot flag: when set, the next cart state reports a basket weight-limit failure. */
   var pendingPromoClear = false

   /**
    * Writes only when the failed basket carried a promo code; a null code leaves any previously
    * stored value in place.
    */
   private suspend fun saveUnconsumedPromoCode(promoCode: String?) {
      if (promoCode != null) {
         settingsStore.put("SAVE_BASKET_UNCONSUMED_PROMO_CODE_ERROR", promoCode, String::class)
      }
   }

   /**
    * The empty seed lets the merged cart state emit before favorites arrive; on error an empty
    * list is emitted and the flow completes, and combine keeps using that last value.
    */
   private suspend fun observeFavoriteProducts(): Flow<List<FavoriteProductId>> =
      favoritesRepository.observeFavorites()
         .onStart { emit(emptyList()) }
         .catch { emit(emptyList()) }

   /**
    * Recommendations are requested once per collection, so later cart changes do not refresh them;
    * the empty seed and empty fallback keep the merged flow from waiting on or failing because of
    * this request.
    */
   private suspend fun observeRecommendations(): Flow<List<ProductSummary>> =
      flow { emit(seeAllRepository.getRecommendations()) }
         .onStart { emit(emptyList()) }
         .catch { emit(emptyList()) }

   /** Re-saves the basket whenever the cart settles for 500 ms. */
   private suspend fun observeBasket(): Flow<Optional<BasketResult>> =
      cartRepository.getRemoteSource()
         .map { cartItems -> cartItems.toList() }
         .debounce(500L)
         .flatMapLatest { cartItems -> basketRepository(cartItems) }
         .onEach { basketResult ->
            saveUnconsumedPromoCode((basketResult as? BasketResult.Failure)?.promoCode)
         }
         .map { basketResult -> Optional.of(basketResult) }
         .onStart { emit(Optional.empty()) }

   /**
    * Only the cart flow has no starting value, so the first CartResult appears once the cart
    * emits; every later emission from any of the five sources recomputes the whole model.
    */
   suspend operator fun invoke(): Flow<CartResult> {
      val cartItemsFlow: Flow<List<CartItem>> = cartRepository.getRemoteSource()
      val favoritesFlow: Flow<List<FavoriteProductId>> = observeFavoriteProducts()
      val recommendationsFlow: Flow<List<ProductSummary>> = observeRecommendations()
      val basketFlow: Flow<Optional<BasketResult>> = observeBasket()
      // Seeding and falling back to Inactive means booster errors never end the cart stream and
      // simply yield no free product.
      val observedBoosterState: Flow<BoosterState> = boosterRepository.boosterFlow
         .onStart { emit(BoosterState.Inactive) }
         .catch { emit(BoosterState.Inactive) }
      val combinedCartFlow: Flow<CartResult> =
         combine(
            combine(cartItemsFlow, favoritesFlow, recommendationsFlow, ::Triple),
            combine(basketFlow, observedBoosterState, ::Pair),
         ) { (cartItems, favorites, recommendations), (basketResult, boosterState) ->
            val boosterProductIds: List<String> =
               (boosterState as? BoosterState.Success)?.productIds.orEmpty()
            // Booster ids come first, so a product in both lists appears twice, e.g. booster [a]
            // with cart [a, b] gives [a, a, b].
            val cartProductIds: List<String> = cartItems.map { cartItem -> cartItem.productId }
            val productIds: List<String> = boosterProductIds + cartProductIds
            // Only cache entries whose key is one of the requested ids are used, so unrelated
            // cached products never reach the state.
            val cachedProducts: List<ProductSummary> =
               cartDataStore.products.filterKeys { productId -> productId in productIds }.values.toList()
            // Subtracting a set removes every occurrence, so with ids [a, a, b] and a cached only,
            // the missing list is [b].
            val missingProductIds: List<String> =
               productIds - cachedProducts.map { product -> product.id }.toSet()

            // Without a current store, or when every product is cached, no request is made and
            // only cached products are shown.
            val store = storeRepository.getCurrentStore()
            val fetchedProducts: List<ProductSummary> =
               if (store == null || missingProductIds.isEmpty()) {
                  emptyList()
               } else {
                  // A failed lookup replaces the whole emission with a Failure of the matching
                  // error kind, dropping any cached data for that round.
                  when (val result = getProductByIdsRepository.getProductsByIds(store.id, missingProductIds, false)) {
                     is Result.Success -> {
                        // Caching every returned product lets later emissions skip the request for
                        // these ids.
                        cartDataStore.addProducts(result.data)
                        result.data.filter { product -> product.id in productIds }
                     }
                     is Result.Error -> return@combine CartResult.Failure(
                        when (result) {
                           is Result.Error.Network -> CartError.Network
                           is Result.Error.Server -> CartError.Server
                        }
                     )
                  }
               }

            // The fetched and cached lists do not overlap because fetched ids came only from the
            // missing list.
            val products: List<ProductSummary> = fetchedProducts + cachedProducts
            val cartProducts: List<ProductSummary> =
               products.filter { product -> product.id in cartProductIds }
            // Emptiness counts cart entries, while itemCount adds quantities, e.g. entries with
            // counts 2 and 3 give 5.
            val isCartEmpty: Boolean = cartItems.isEmpty()
            val itemCount: Int = cartItems.sumOf { it.count }

            // Cart products keep the order of the cart; the basket may limit the purchasable quantity.
            val items: List<CartProductSummary> = buildCartItems(
               products = cartProducts
                  .sortedBy { product -> cartItems.indexOfFirst { cartItem -> cartItem.productId == product.id } }
                  .map { product ->
                     val basket = when (val result = basketResult.getOrNull()) {
                        // With no basket yet or a failed save, the product keeps its own
                        // maxQuantity.
                        null, is BasketResult.Failure -> null
                        is BasketResult.Success -> result.basket
                        is BasketResult.Updated -> result.basket
                        is BasketResult.Cached -> result.basket
                     }
                     // A matching basket line overrides the product limit, so the basket decides
                     // how many units can be bought.
                     val maxQuantity: Int = basket?.items
                        ?.firstOrNull { basketItem -> basketItem.productId == product.id }
                        ?.maxQuantity
                        ?: product.maxQuantity
                     product.copy(maxQuantity = maxQuantity)
                  },
               cartItems = cartItems,
               favorites = favorites,
            )

            // The first available booster product is offered for free.
            val freeProduct: ProductSummary? = products
               .filter { product -> product.id in boosterProductIds }
               .firstOrNull { product -> !product.isOutOfStock }
            // At most one free row exists, always with quantity 1, and it is shown at zero price
            // with the real price kept as its original price.
            val freeItems: List<CartProductSummary> = listOfNotNull(freeProduct).map { product ->
               val currencyFormat = NumberFormat.getCurrencyInstance(currencyFormatter.locale)
               // An unknown currency code makes Currency.getInstance throw, which the final catch
               // turns into a ProductUnavailable failure.
               currencyFormat.currency = Currency.getInstance(product.price.currencyCode)
               currencyFormat.maximumFractionDigits = 2
               currencyFormat.minimumFractionDigits = 2
               // BigDecimal.valueOf(0, 2) is 0.00 with scale 2, formatted with exactly two
               // decimals in the holder's locale.
               val freePrice = MonetaryAmount(
                  product.price.currencyCode,
                  BigDecimal.valueOf(0, 2),
                  0.0,
                  currencyFormat.format(BigDecimal.valueOf(0, 2)),
               )
               // The badge text comes from app resources, so it follows the device language rather
               // than the price locale.
               val badge: String = resourceProvider.resources.getString(R.string.cart_free_items_badge)
               val freeItem: ProductSummary = product.copy(
                  badges = listOf(Product.Badge.Text(badge)),
                  price = freePrice,
                  originalPrice = Product.OriginalPrice(product.price, ""),
               )
               // Favorite state is checked against the original product id, the same id the free
               // row keeps.
               CartProductSummary(
                  product = freeItem,
                  itemCount = 1,
                  isFavorite = favorites.any { fav -> fav.productId == product.id })
            }

            // Only cart products count toward the subtotal, each as price times the first matching
            // cart quantity, e.g. 2.50 with quantity 3 adds 7.50; an empty cart sums to zero.
            val subTotalPrice: BigDecimal = cartProducts.sumOf { product ->
               product.price.value.multiply(findProductQuantity(product.id, cartItems).toBigDecimal())
            }

            // Recommendations carry their cart quantity, so a recommended product already in the
            // cart shows its count and others show 0.
            val recommendationItems: List<CartProductSummary> =
               buildCartItems(products = recommendations, cartItems = cartItems, favorites = favorites)

            // No basket yet blocks checkout, a failed save blocks it only for a weight-limit
            // error, and Success also requires the result to be valid.
            val isCheckoutEnabled: Boolean = when (val result = basketResult.getOrNull()) {
               null -> false
               is BasketResult.Failure -> result.error !is BasketResult.Error.WeightLimitExceeded
               is BasketResult.Success -> result.isValid && result.basket.canCheckout
               is BasketResult.Cached -> result.basket.canCheckout
               is BasketResult.Updated -> result.basket.canCheckout
            }

            // Unavailable items are reported only from a fresh Success; cached or updated baskets
            // give an empty list.
            val outOfStockItems =
               (basketResult.getOrNull() as? BasketResult.Success)?.unavailableItems.orEmpty()

            // Failed or absent baskets show no disclaimers; every basket variant runs through the
            // same promo filtering.
            val disclaimers: List<CartDisclaimer> = when (val result = basketResult.getOrNull()) {
               null, is BasketResult.Failure -> emptyList()
               is BasketResult.Success -> toPromoItems(result.basket.disclaimers)
               is BasketResult.Cached -> toPromoItems(result.basket.disclaimers)
               is BasketResult.Updated -> toPromoItems(result.basket.disclaimers)
            }

            // The flag is cleared by whichever emission reads it first, so if that emission has no
            // weight-limit failure, the report is lost and later emissions return false.
            val isWeightLimitExceeded: Boolean = if (pendingPromoClear) {
               pendingPromoClear = false
               val result = basketResult.getOrNull()
               result is BasketResult.Failure && result.error is BasketResult.Error.WeightLimitExceeded
            } else {
               false
            }

            val cartData: CartModel = CartModel(isCheckoutEnabled = isCheckoutEnabled,
               isCartEmpty = isCartEmpty,
               itemCount = itemCount,
               items = items,
               freeItems = freeItems,
               recommendations = recommendationItems,
               subTotalPrice = subTotalPrice,
               outOfStockItems = outOfStockItems,
               booster = boosterState,
               disclaimers = disclaimers,
               isWeightLimitExceeded = isWeightLimitExceeded)

            // Recoverable lookup errors return early as Failure above, so reaching here means all
            // requested products were resolved or skipped.
            CartResult.Success(cartData)
         }.catch { emit(CartResult.Failure(CartError.ProductUnavailable)) }
      return combinedCartFlow
   }

   /**
    * Only the first entry for an id counts, and a product absent from the cart gets 0.
    */
   fun findProductQuantity(
      id: String,
      cartItems: List<CartItem>,
   ) = cartItems.firstOrNull { cartItem -> cartItem.productId == id }?.count ?: 0

   /**
    * Builds cart product summaries with their cart quantity and favorite state.
    *
    * @param products Products to show.
    * @param cartItems Cart entries holding the quantity of each product.
    * @param favorites Products the user marked as favorite.
    * @return our output model entity [CartProductSummary].
    **/
   private fun buildCartItems(
      products: List<ProductSummary>,
      cartItems: List<CartItem>,
      favorites: List<FavoriteProductId>,
   ): List<CartProductSummary> =
      products.map { product ->
         CartProductSummary(
            product = product,
            itemCount = findProductQuantity(id = product.id, cartItems = cartItems),
            isFavorite = favorites.any { fav -> fav.productId == product.id })
      }

   /**
    * toPromoItems is kept here because it uses no instance state.
    */
   companion object {

      /**
       * Maps basket disclaimers into cart disclaimers.
       *
       * If a promotional disclaimer is present, minimum-order disclaimers are dropped.
       * Disclaimers of any other type are skipped.
       *
       * @param disclaimers Disclaimers returned from basket evaluation.
       * @return Filtered & ready-to-render disclaimers.
       **/
      private fun toPromoItems(disclaimers: List<BasketDisclaimer>): List<CartDisclaimer> {
         // For example [INFO, MINIMUM_ORDER, BASKET_PROMO] becomes [INFO, BASKET_PROMO], while a
         // list without a promo keeps MINIMUM_ORDER.
         val promoDisclaimers: List<BasketDisclaimer> =
            if (disclaimers.any { disclaimer -> disclaimer.type == BasketDisclaimer.BASKET_PROMO }) {
               disclaimers.filter { disclaimer -> disclaimer.type != BasketDisclaimer.MINIMUM_ORDER }
            } else {
               disclaimers
            }

         // The disclaimer title becomes the message, and order is preserved for the three
         // recognised types.
         return promoDisclaimers.mapNotNull { disclaimer ->
            when (disclaimer.type) {
               BasketDisclaimer.INFO ->
                  CartDisclaimer(message = disclaimer.title, type = CartDisclaimer.INFO)
               BasketDisclaimer.MINIMUM_ORDER ->
                  CartDisclaimer(message = disclaimer.title, type = CartDisclaimer.MINIMUM_ORDER)
               BasketDisclaimer.BASKET_PROMO ->
                  CartDisclaimer(message = disclaimer.title, type = CartDisclaimer.BASKET_PROMO)
               else -> null
            }
         }
      }
   }
}
