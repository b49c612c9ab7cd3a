/*
 * Loads details for one product. It marks the state as loading, asks for the store's favorites,
 * then fetches details for the product together with every product ID already in the cart. The
 * result is published whatever its outcome, and only a success is tracked, along with this
 * product's cart quantity.
 */
package io.renvanor.customer.feature.product

import io.renvanor.network.model.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

class LoadProductDetailsDataSuspendLambda(
    val model: ProductDetailsViewModel,
    val productId: String,
    val trackingSource: String
) {
    public suspend operator fun invoke(scope: CoroutineScope) {
        // Set before the first suspending call, so the loading state is visible while the requests
        // below run.
        model.state.value = ProductDetailsState.LoadingState
        model.productActionProcessor.loadFavorites(model.store.id)
        val cartProductIds: List<String> = model.cartRepository.observeCartItems().first()
            ?.map { it.productId }
            ?: emptyList()
        // Request the viewed product together with everything already in the cart, without duplicates
        val productIds = (cartProductIds + productId).toSet().toList()
        val result = model.productDetailsRepository.getProductDetails(
            productId,
            model.store.id,
            productIds
        )
        model.productResult.publish(result)
        if (result is Result.Success) {
            // The cart is read again after the fetch. If the product is not in the cart, or the
            // cart list is null, the tracked quantity is 0.
            val quantity = model.cartRepository.observeCartItems()
                .first()
                ?.find { it.productId == productId }
                ?.quantity
                ?: 0
            model.tracking.trackProductDetailsViewed(
                result.data,
                model.guestModeStatus.current(),
                trackingSource,
                quantity
            )
        }
    }
}
