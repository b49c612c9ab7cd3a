/*
 * Holds the post-order view model's coroutine bodies as suspend function objects. Each task takes
 * the view model and does one job against its repositories, state and event channel. Every order
 * that loads successfully goes through showOrder, which maps the order into the UI state and then
 * retunes the pollers from the order's status. Failures are shown as overlays, or are logged and
 * skipped when no order id is cached.
 */
package io.renvanor.customer.feature.postorder.presentation

import androidx.compose.foundation.text.j2
import com.dravirel.getgoodys.R
import com.google.android.gms.maps.model.LatLng
import io.renvanor.customer.feature.postorder.domain.OrderDomainModel
import io.renvanor.customer.feature.postorder.domain.model.OrderDetailCacheData
import io.renvanor.customer.feature.postorder.domain.model.OrderDetailCacheException
import io.renvanor.customer.feature.postorder.presentation.tracking.CallRiderButtonClicked
import io.renvanor.customer.feature.postorder.presentation.uistate.PostOrderOverlay
import io.renvanor.customer.feature.postorder.presentation.uistate.PostOrderUiState
import io.renvanor.customer.feature.profile.customerservice.presentation.component.DialogState.Error as ErrorState
import io.renvanor.network.model.Result
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.a.a_7 as Timber

/** Job.cancel under its R8 name, as the view model stops its pollers. */
internal fun Job.a(cause: CancellationException?) = cancel(cause)

/** Shows a loaded order and starts or stops the pollers for its status. */
internal fun PostOrderViewModel.showOrder(order: OrderDomainModel) {
    // The mapper receives the state currently shown, and the new state is written before the
    // pollers are retuned. This way the screen and the pollers both follow the same order.
    mutableUiState.value = uiStateMapper.toUiState(order, mutableUiState.value, order.challengeDetails)
    updatePolling(orderStatusProvider.statusUpdate(order))
}

/** Loads the order (loadOrderDetailsCoroutine). */
class RetryTask(
    private val viewModel: PostOrderViewModel,
    private val orderId: String,
    private val continuation: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        loadOrderDetailsCoroutine(viewModel, orderId)
    }
}

/** Cancels the order, then loads it again to show its new status under the cancel-success pop-up. */
class CancelOrderTask(
    private val viewModel: PostOrderViewModel,
    private val orderId: String,
    private val continuation: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Loading is cleared as soon as the cancel request returns, whatever its result, and
        // before any reload starts.
        val result = viewModel.orderDetailsRepository.cancelOrderByCustomer(orderId)
        viewModel.setLoading(false)
        if (result is Result.Success) {
            // The reload runs in this same coroutine and is awaited. The success overlay is
            // therefore set only after the reloaded order has been shown.
            RetryTask(viewModel, orderId, null).invoke(scope)
            viewModel.setOverlay(PostOrderOverlay.CancelOrderSuccess)
        } else {
            viewModel.setOverlay(PostOrderOverlay.CancelOrderError)
        }
    }
}

/** Pull to refresh: reloads the cached order; a failure keeps the content shown. */
class RefreshTask(
    private val viewModel: PostOrderViewModel,
    private val continuation: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // When no order is cached, this lookup throws OrderDetailCacheException. The catch
            // below then only stops the spinner.
            val cached = viewModel.getCachedOrderDetails()
            val result = viewModel.orderDetailsRepository.refreshOrderDetails(cached.orderId)
            // Refreshing is stopped before the result is checked, so the spinner ends on failure
            // too.
            viewModel.setRefreshing(false)
            if (result is Result.Success) viewModel.showOrder(result.value)
        } catch (e: OrderDetailCacheException) {
            Timber.d("error while refreshing the order", arrayOf<Any>(), e)
            viewModel.setRefreshing(false)
        }
    }
}

/** One detail poll: reloads the order's status fields. */
class ReloadOrderDetailsTask(
    private val viewModel: PostOrderViewModel,
    private val cachedOrderDetails: OrderDetailCacheData,
    private val continuation: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A failed poll changes nothing. The last order stays on screen and the pollers are not
        // retuned.
        val result = viewModel.orderDetailsRepository.refreshOrderDetails(cachedOrderDetails.orderId)
        if (result is Result.Success) viewModel.showOrder(result.value)
    }
}

/** Asks for the rider's proxy number and sends it to the screen to dial; no number shows an error. */
class ContactRiderTask(
    private val viewModel: PostOrderViewModel,
    private val orderId: String,
    private val continuation: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Tracking the click is best effort. With no cached order, the event is skipped and
        // logged, and the call still goes ahead with the given orderId.
        try {
            val cached = viewModel.getCachedOrderDetails()
            viewModel.orderTracker.analytics.track(CallRiderButtonClicked(cached.customerId, cached.orderId))
        } catch (e: OrderDetailCacheException) {
            Timber.d("error while tracking the rider call", arrayOf<Any>(), e)
        }
        val result = viewModel.contactRiderRepository.startTwilioProxySession(orderId)
        // A failed request and a success without a number both give null, and either one leads to
        // the error overlay.
        val number = (result as? Result.Success)?.value?.riderProxyNumber
        if (number != null) {
            // trySend does not suspend. If the channel cannot take the event, the event is
            // dropped.
            viewModel.eventChannel.trySend(PostOrderEvent.CallRider(number))
        } else {
            viewModel.setOverlay(PostOrderOverlay.Error(ErrorState(R.string.common_generic_error_message)))
        }
    }
}

/** Waits until the estimated delivery time, then reloads the order; a time already past does nothing. */
class DeliveryProgressTask(
    private val viewModel: PostOrderViewModel,
    private val estimatedDeliveryMillis: Long,
    private val continuation: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // For example, an estimate 90,000 ms ahead waits 90 seconds and then runs one detail poll.
        // An estimate 5,000 ms in the past gives a wait of -5,000, so the task returns at once.
        val wait = estimatedDeliveryMillis - System.currentTimeMillis()
        if (wait <= 0L) return
        delay(wait)
        // The tick runs directly in this coroutine. If the job is cancelled during the delay, the
        // reload never happens.
        OrderDetailsPollTick(viewModel).invoke()
    }
}

/** The detail poller's tick. */
class OrderDetailsPollTick(private val viewModel: PostOrderViewModel) : () -> Unit {
    override fun invoke() {
        try {
            // The view model is passed in as an argument. An OrderDetailCacheException is logged
            // and ends this tick, so a missing cache does not throw out of the poller.
            PostOrderViewModel.refreshOrderDetails(viewModel)
        } catch (e: OrderDetailCacheException) {
            Timber.d("error while polling the order", arrayOf<Any>(), e)
        }
    }
}

/** The tracking poller's tick: moves the rider's marker on the map to the rider's last location. */
class OrderTrackingPollTick(private val viewModel: PostOrderViewModel) : () -> Unit {
    override fun invoke() {
        // The tick itself cannot suspend, so each tick launches its own coroutine to do the
        // location work.
        j2.n(viewModel).launch {
            val orderId = try {
                // With no cached order, the coroutine ends quietly without logging anything.
                viewModel.getCachedOrderDetails().orderId
            } catch (e: OrderDetailCacheException) {
                return@launch
            }
            // A rider without a known location also ends the coroutine, and the marker stays where
            // it was.
            val location = viewModel.orderUseCase(orderId).riderLocation.location ?: return@launch
            // Content without a map, or a map without an order marker, is returned unchanged.
            // Otherwise only the marker's position is replaced, built from the location's lat and
            // lon.
            viewModel.updateContent { content ->
                val map = content.mapViewState ?: return@updateContent content
                content.copy(
                    mapViewState = map.copy(
                        orderMarker = map.orderMarker?.copy(location = LatLng(location.lat, location.lon)),
                    ),
                )
            }
        }
    }
}
