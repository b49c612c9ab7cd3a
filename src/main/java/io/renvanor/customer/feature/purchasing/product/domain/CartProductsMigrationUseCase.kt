/*
 * Runs a one-time migration that fills product data for items already in the cart, keyed by a
 * version marker kept in the key-value store. Control goes from invoke, which checks the marker
 * and whether the cart has items, to populateProductsFromCart, which calls
 * FetchAndSaveProductsFromCartInteractor. A success writes the marker so later calls stop at the
 * first check. A failure logs the reason and clears the cart through ClearCartUseCase.
 */
package io.renvanor.customer.feature.purchasing.product.domain

import com.obtador.thot.core.CoreLogger
import io.renvanor.common.data.KeyValueStore
import io.renvanor.customer.common.cart.domain.CartRepository
import io.renvanor.customer.feature.purchasing.cart.domain.ClearCartUseCase
import io.renvanor.customer.feature.purchasing.product.domain.model.FetchProductsError.AddressNotFoundReason
import io.renvanor.customer.feature.purchasing.product.domain.model.FetchProductsError.HttpErrorReason
import io.renvanor.customer.feature.purchasing.product.domain.model.FetchProductsError.NetworkErrorReason
import io.renvanor.customer.feature.purchasing.product.domain.model.FetchProductsError.StoreNotFoundReason
import io.renvanor.customer.feature.purchasing.product.domain.model.FetchProductsResult.FetchProductsFailure
import io.renvanor.customer.feature.purchasing.product.domain.model.FetchProductsResult.FetchProductsSuccess

internal class CartProductsMigrationUseCase(
    private val storage: KeyValueStore,
    private val cartRepository: CartRepository,
    private val logger: CoreLogger,
    private val fetchAndSaveProductsFromCart: FetchAndSaveProductsFromCartInteractor,
    private val cartProductsCleaner: ClearCartUseCase
) {

    suspend operator fun invoke() {
        // A missing marker counts as 0, so a first run never matches ROOM_VERSION (2) and goes on
        // to the cart check; any stored value other than 2 also triggers the migration.
        if ((storage.get(STORAGE_KEY, Int::class) ?: 0) != ROOM_VERSION) {
            logger.debug("Migration outdated", CART_TAG)
            val items = cartRepository.getItems()
            // With an empty cart the marker is left unwritten, so the check repeats on every later
            // call until items exist and a fetch succeeds.
            if (items.isNotEmpty()) {
                logger.debug("Cart is not empty, launching migration", CART_TAG)
                populateProductsFromCart()
            } else {
                logger.debug("Cart is empty, stopping now", CART_TAG)
            }
        } else {
            logger.debug("Migration is up to date, stopping now", CART_TAG)
        }
    }

    /**
     * The marker is written only on success; after a failure the cart is cleared, so the next call
     * finds an empty cart and stops without setting the marker.
     */
    private suspend fun populateProductsFromCart() {
        when (val data = fetchAndSaveProductsFromCart()) {
            is FetchProductsSuccess -> {
                logger.debug("Migration successful", CART_TAG)
                storage.put(STORAGE_KEY, ROOM_VERSION, Int::class)
            }
            is FetchProductsFailure -> {
                // Turns each error reason into log text; for example an HTTP failure with code 404
                // yields "http error with code 404".
                val reason = when (data.error) {
                    is HttpErrorReason -> "http error with code ${(data.error as HttpErrorReason).code}"
                    NetworkErrorReason -> "network error"
                    AddressNotFoundReason -> "address not found error"
                    StoreNotFoundReason -> "store not found error"
                }
                logger.debug("Unable to fetch products caused by $reason", CART_TAG)
                logger.debug("Clearing cart and products tables", CART_TAG)
                // Runs after both log lines, so the logged reason always comes before the tables
                // are cleared.
                cartProductsCleaner()
            }
        }
    }

    companion object {
        private const val STORAGE_KEY = "PRODUCTS_POPULATED_MIGRATION_KEY"
        private const val ROOM_VERSION = 2
        private const val CART_TAG = "checkout"
    }
}
