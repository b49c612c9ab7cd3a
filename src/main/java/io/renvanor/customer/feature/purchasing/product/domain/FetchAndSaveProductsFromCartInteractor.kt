/*
 * Loads product details for every product in the cart from the store nearest the customer's saved
 * address, and reports the outcome as a FetchProductsResult. Data flows from the cart's product
 * ids to the customer address, then to a nearby-store search, then to the product lookup for that
 * store. Ids the store does not return are passed one by one to the cart repository, and product
 * summaries are refreshed afterwards. Each failure step maps to its own reason: no address, store
 * search error, network error or HTTP error.
 */
package io.renvanor.customer.feature.purchasing.product.domain

import com.obtador.thot.core.CoreLogger
import io.renvanor.customer.common.cart.domain.CartRepository
import io.renvanor.customer.common.product.domain.ProductRepository
import io.renvanor.customer.customerrepository.domain.CustomerRepository
import io.renvanor.customer.feature.checkout.domain.ProductLookup
import io.renvanor.customer.feature.purchasing.product.domain.model.FetchProductsError.AddressNotFoundReason
import io.renvanor.customer.feature.purchasing.product.domain.model.FetchProductsError.HttpErrorReason
import io.renvanor.customer.feature.purchasing.product.domain.model.FetchProductsError.NetworkErrorReason
import io.renvanor.customer.feature.purchasing.product.domain.model.FetchProductsError.StoreNotFoundReason
import io.renvanor.customer.feature.purchasing.product.domain.model.FetchProductsResult
import io.renvanor.customer.feature.purchasing.product.domain.model.FetchProductsResult.FetchProductsFailure
import io.renvanor.customer.feature.purchasing.product.domain.model.FetchProductsResult.FetchProductsSuccess
import io.renvanor.customer.store.domain.StoreRepository
import io.renvanor.network.model.Result

internal class FetchAndSaveProductsFromCartInteractor(
    private val customerRepository: CustomerRepository,
    private val storeRepository: StoreRepository,
    private val cartRepository: CartRepository,
    private val productRepository: ProductRepository,
    private val productByIdsRepository: ProductLookup,
    private val logger: CoreLogger
) {

    suspend operator fun invoke(): FetchProductsResult {
        val productIds = cartRepository.getItems().map { it.productId }
        // An empty cart returns success at once, with no address, store or product lookups.
        return if (productIds.isNotEmpty()) {
            val customerAddress = customerRepository.getAddress()
            if (customerAddress != null) {
                // Closed stores are included in the search, and only the id of the store in the
                // success value is used.
                val findNearbyStoryResult = storeRepository.findNearbyStores(
                    lat = customerAddress.coordinates.latitude,
                    lon = customerAddress.coordinates.longitude,
                    includeClosed = true
                )
                when (findNearbyStoryResult) {
                    is Result.Success -> {
                        fetchProducts(findNearbyStoryResult.value.id, productIds)
                    }
                    is Result.Error -> {
                        // Every kind of store-search error is reported as StoreNotFoundReason.
                        FetchProductsFailure(StoreNotFoundReason)
                    }
                }
            } else {
                FetchProductsFailure(AddressNotFoundReason)
            }
        } else {
            FetchProductsSuccess
        }
    }

    /**
     * Needs a non-empty id list; invoke only calls this after checking that the cart has product
     * ids.
     */
    private suspend fun fetchProducts(storeId: String, productIds: List<String>): FetchProductsResult {
        val fetchResult = productByIdsRepository
                .fetchProducts(
                        storeId = storeId,
                        productIds = productIds,
                        aggressiveRetry = true
                )
        return when (fetchResult) {
            is Result.Success -> {
                val fetchedIds = fetchResult.value.map { it.id }.toSet()
                // Ids of cart products that the store did not return
                val missingProductIds = productIds.toMutableSet()
                missingProductIds.removeAll(fetchedIds)
                if (missingProductIds.isNotEmpty()) {
                    logger.debug(
                            message = "unable to fetch all products details",
                            tag = "checkout",
                            customAttributes = hashMapOf(
                                    "storeId" to storeId,
                                    "missingProductId" to missingProductIds.joinToString(", ")
                            )
                    )
                    missingProductIds.forEach {
                        // Called once for each missing id, after the missing ids are logged
                        // together in a single entry.
                        cartRepository.updateProduct(it)
                    }
                }
                // Summaries are refreshed before they are read for the fetched products, and this
                // happens whether or not any ids were missing.
                productRepository.refreshProductSummaries()
                productRepository.getProductSummaries(fetchResult.value)
                FetchProductsSuccess
            }
            is Result.Error.UnknownError -> {
                logger.debug("unable to fetch products cause by network fail", "checkout")
                FetchProductsFailure(NetworkErrorReason)
            }
            is Result.Error.HttpFail -> {
                logger.debug("unable to fetch products cause by http fail with code ${fetchResult.code}", "checkout")
                FetchProductsFailure(HttpErrorReason(fetchResult.code))
            }
        }
    }

}
