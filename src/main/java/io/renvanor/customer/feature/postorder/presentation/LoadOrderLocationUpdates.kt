/*
 * Loads the rider's last known location for the cached order and applies it to the view model's UI
 * state through a LocationUpdateReducer.
 */
package io.renvanor.customer.feature.postorder.presentation

import io.renvanor.customer.feature.postorder.domain.model.OrderDetailCacheException
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

internal class LoadOrderLocationUpdates(private val model: PostOrderViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        model.apply {
            try {
                cachedOrderDetails().run {
                    val location = getLastRiderLocationUseCase(orderId)
                    updateUiState(LocationUpdateReducer(location, model))
                }
            } catch (e: OrderDetailCacheException) {
                Timber.d(e, "error while loading order location updates")
            }
        }
    }
}
