/*
 * Runs the post-order screen for one order. onEvent and onIntent turn screen input into
 * PostOrderAction, and onAction either changes the Content state's overlay, loading or refreshing
 * flags or hands a task (retry, cancel, refresh, contact rider) built with this view model to a
 * call on Dispatchers.Default. Overlay changes go through updateContent, which leaves non-Content
 * states alone, while setLoading and setRefreshing require Content. Navigation and customer
 * service events go out through a buffered Channel. updatePolling starts and stops two
 * CoroutinePollers by order status, and the companion reloads cached order details and connects
 * customer service.
 */
package io.renvanor.customer.feature.postorder.presentation

import androidx.activity.p
import androidx.compose.foundation.text.j2
import androidx.compose.foundation.text.selection.g
import androidx.lifecycle.ViewModel
import com.dravirel.getgoodys.R
import io.renvanor.common.coroutines.DispatcherProvider
import io.renvanor.customer.cloudmessaging.datanotificationrelay.DataNotificationObserver
import io.renvanor.customer.common.poller.CoroutinePoller
import io.renvanor.customer.common.poller.Poller
import io.renvanor.customer.feature.postorder.domain.OrderDetails
import io.renvanor.customer.feature.postorder.domain.OrderStatus
import io.renvanor.customer.feature.postorder.domain.OrderStatusProvider
import io.renvanor.customer.feature.postorder.domain.OrderStatusUpdate
import io.renvanor.customer.feature.postorder.domain.OrderUseCase
import io.renvanor.customer.feature.postorder.domain.model.OrderDetailCacheData
import io.renvanor.customer.feature.postorder.domain.model.OrderDetailsNotCachedException
import io.renvanor.customer.feature.postorder.domain.repository.ContactRiderRepository
import io.renvanor.customer.feature.postorder.domain.repository.OrderDetailsRepository
import io.renvanor.customer.feature.postorder.presentation.mapper.PostOrderUiStateMapper
import io.renvanor.customer.feature.postorder.presentation.PostOrderEvent.NavigateBackEvent
import io.renvanor.customer.feature.postorder.presentation.PostOrderEvent.OpenCustomerServiceEvent
import io.renvanor.customer.feature.postorder.presentation.tracking.CancelOrderClickedEvent
import io.renvanor.customer.feature.postorder.presentation.tracking.OrderTracker
import io.renvanor.customer.feature.postorder.presentation.uistate.PostOrderContentState
import io.renvanor.customer.feature.postorder.presentation.uistate.PostOrderOverlay
import io.renvanor.customer.feature.postorder.presentation.uistate.PostOrderUiState
import io.renvanor.customer.feature.postorder.presentation.uistate.PostOrderUiStateFactory
import io.renvanor.customer.feature.profile.customerservice.client.CustomerServiceAuthenticator
import io.renvanor.customer.feature.profile.customerservice.domain.CustomerServiceConnector
import io.renvanor.customer.feature.profile.customerservice.presentation.component.DialogState.Error as CustomerServiceMessage
import io.renvanor.customer.feature.profile.presentation.tracking.CustomerServiceOpenedEvent
import io.renvanor.customer.feature.profile.presentation.tracking.ProfileEvent
import io.renvanor.customer.feature.profile.presentation.tracking.ProfileTracker
import io.renvanor.customer.uicore.uistate.LoadableState
import io.renvanor.network.model.Result as NetworkResult
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers

class PostOrderViewModel(
    dispatcherProvider: g,
    val orderDetailsRepository: OrderDetailsRepository,
    val orderUseCase: OrderUseCase,
    val orderStatusProvider: OrderStatusProvider,
    val contactRiderRepository: ContactRiderRepository,
    orderDetailPoller: CoroutinePoller,
    orderTrackingPoller: CoroutinePoller,
    val orderTracker: OrderTracker,
    val profileTracker: ProfileTracker,
    val customerServiceConnector: CustomerServiceConnector,
    val customerServiceAuthenticator: CustomerServiceAuthenticator,
    val dataNotificationObserver: DataNotificationObserver,
    val uiStateFactory: PostOrderUiStateFactory,
    val uiStateMapper: PostOrderUiStateMapper,
) : ViewModel() {

    val dispatcherProvider: DispatcherProvider = dispatcherProvider
    /**
     * Held as Poller, but updatePolling casts both pollers back to CoroutinePoller to call start
     * and to reset isRunning, isScheduled, job and scheduledJob directly.
     */
    val orderDetailPoller: Poller = orderDetailPoller
    val orderTrackingPoller: Poller = orderTrackingPoller

    /**
     * Created from PostOrderUiState.Loading; Retry sets it back to Loading only from Error, and
     * the setters below replace a Content with a new Content.
     */
    val mutableUiState = g.c<PostOrderUiState>(PostOrderUiState.Loading)
    /**
     * Channel.BUFFERED lets trySend from onAction and connectCustomerService return without
     * suspending; if the buffer is full, trySend fails and that event is not delivered.
     */
    val eventChannel = Channel<PostOrderEvent>(Channel.BUFFERED)

    val uiState = p.A(mutableUiState)
    val events = p.S0(eventChannel)

    /**
     * Rewrites only the inner PostOrderContentState of a Content state. It reads the value, builds
     * the replacement and repeats while compareAndSet(current, updated) returns false, so action
     * can run several times for one call and should only compute a new state. For Loading or
     * Error, action is not called, a message naming the state is written, and the same value is
     * set back, leaving the state as it was.
     */
    fun updateContent(action: (PostOrderContentState) -> PostOrderContentState) {
        val stateFlow = mutableUiState
        var current: PostOrderUiState
        var updated: PostOrderUiState
        do {
            current = stateFlow.value
            updated = current
            if (updated is PostOrderUiState.Content) {
                updated = PostOrderUiState.Content(action(updated.state))
            } else {
                timber.log.a.a_7.c("Incorrect state while mapping state: $updated")
            }
        } while (!stateFlow.compareAndSet(current, updated))
    }

    /**
     * Goes through updateContent, so an overlay set while the state is Loading or Error has no
     * effect; for example, a customer service error raised during Loading is not shown.
     */
    fun setOverlay(action: PostOrderOverlay) {
        updateContent { it.copy(overlay = action) }
    }

    /**
     * Expects a Content state; the cast throws ClassCastException otherwise. Only the flag of an
     * existing LoadableState changes and its content is kept, e.g. LoadableState(false, c) with
     * true becomes LoadableState(true, c); a null isLoadingOverlay stays null. The write replaces
     * the whole value without a compare-and-set, unlike updateContent.
     */
    fun setLoading(action: Boolean) {
        val content = mutableUiState.value as PostOrderUiState.Content
        val state = content.state
        val loading = state.isLoadingOverlay
        val updatedLoading = if (loading != null) {
            LoadableState(action, loading.content)
        } else {
            null
        }
        mutableUiState.value = PostOrderUiState.Content(state.copy(isLoadingOverlay = updatedLoading))
    }

    /**
     * Same rules as setLoading, applied to isRefreshing: requires Content, keeps the content, and
     * leaves a null isRefreshing as null.
     */
    fun setRefreshing(action: Boolean) {
        val content = mutableUiState.value as PostOrderUiState.Content
        val state = content.state
        val refreshing = state.isRefreshing
        val updatedRefreshing = if (refreshing != null) {
            LoadableState(action, refreshing.content)
        } else {
            null
        }
        mutableUiState.value = PostOrderUiState.Content(state.copy(isRefreshing = updatedRefreshing))
    }

    fun onAction(action: PostOrderAction) {
        when (action) {
            is PostOrderAction.Retry -> {
                // Only Error goes back to Loading; a Content state stays on screen when RetryTask
                // is handed off, and Loading stays as it is.
                if (mutableUiState.value is PostOrderUiState.Error) {
                    mutableUiState.value = PostOrderUiState.Loading
                }
                val orderId = action.orderId
                kotlinx.coroutines.f.g(j2.n(this), Dispatchers.Default, 0, RetryTask(this, orderId, null), 2)
            }

            is PostOrderAction.CancelOrderClicked -> {
                // The confirmation is set before tracking, so it shows even when no order details
                // are cached; in that case only the CancelOrderClickedEvent is skipped and the
                // exception is caught here.
                setOverlay(PostOrderOverlay.CancelConfirmation)
                try {
                    val orderDetails = getCachedOrderDetails()
                    orderTracker.analytics.track(
                        CancelOrderClickedEvent(orderDetails.customerId, orderDetails.orderId),
                    )
                } catch (e: OrderDetailsNotCachedException) {
                    timber.log.a.a_7.d("error while handling cancel order action", arrayOf<Any>(), e)
                }
            }

            is PostOrderAction.CancelOrderConfirmed -> {
                val orderId = action.orderId
                // Hides the confirmation and sets the loading flag before CancelOrderTask is
                // handed off; setLoading needs a Content state at this point.
                setOverlay(PostOrderOverlay.Hidden)
                setLoading(true)
                kotlinx.coroutines.f.g(j2.n(this), Dispatchers.Default, 0, CancelOrderTask(this, orderId, null), 2)
            }

            PostOrderAction.Refresh -> {
                // The refreshing flag is set first through setRefreshing, which needs Content and
                // a non-null isRefreshing to change anything.
                setRefreshing(true)
                kotlinx.coroutines.f.g(j2.n(this), Dispatchers.Default, 0, RefreshTask(this, null), 2)
            }

            PostOrderAction.DismissOverlay -> {
                setOverlay(PostOrderOverlay.Hidden)
            }

            is PostOrderAction.ContactRider -> {
                val orderId = action.orderId
                kotlinx.coroutines.f.g(j2.n(this), Dispatchers.Default, 0, ContactRiderTask(this, orderId, null), 2)
            }

            PostOrderAction.Close -> {
                // Close sends NavigateBackEvent and leaves the overlay unchanged; BackToStore in
                // onIntent hides it first.
                eventChannel.trySend(NavigateBackEvent)
            }

            PostOrderAction.CustomerSupportClicked -> {
                // The click is tracked before the customer support overlay is set.
                profileTracker.analytics.track(ProfileEvent.CUSTOMER_SUPPORT_CLICKED)
                setOverlay(PostOrderOverlay.CustomerSupport)
            }

            PostOrderAction.OverlayClosed -> {
                setOverlay(PostOrderOverlay.Hidden)
            }

            else -> Unit
        }
    }

    /**
     * The screen's intents, each carried out as the action it stands for; the estimated-delivery-time
     * pop-up opens and closes here.
     */
    fun onIntent(intent: PostOrderIntentEvent) {
        when (intent) {
            is PostOrderIntentEvent.FetchPostOrderInfo -> onAction(PostOrderAction.Retry(intent.orderId))
            is PostOrderIntentEvent.CancelOrder -> onAction(PostOrderAction.CancelOrderConfirmed(intent.orderId))
            PostOrderIntentEvent.ClearPopUp -> onAction(PostOrderAction.DismissOverlay)
            PostOrderIntentEvent.BackToStore -> {
                setOverlay(PostOrderOverlay.Hidden)
                onAction(PostOrderAction.Close)
            }
            PostOrderIntentEvent.OnTooltipClicked -> setOverlay(PostOrderOverlay.EstimatedDeliveryTime)
            PostOrderIntentEvent.DismissEstimatedDeliveryTimeDialog -> setOverlay(PostOrderOverlay.Hidden)
            PostOrderIntentEvent.OnCancelOrder -> onAction(PostOrderAction.CancelOrderClicked)
            // The rider is called for the order shown, which the repository keeps cached.
            PostOrderIntentEvent.OnCallRider -> try {
                // If getCachedOrderDetails throws OrderDetailsNotCachedException, no ContactRider
                // action is made and the call ends in the catch.
                onAction(PostOrderAction.ContactRider(getCachedOrderDetails().orderId))
            } catch (e: OrderDetailsNotCachedException) {
                timber.log.a.a_7.d("error while calling the rider", arrayOf<Any>(), e)
            }
        }
    }

    /**
     * Start or stop pollings based on the order status
     */
    fun updatePolling(update: OrderStatusUpdate) {
        val status: OrderStatus? = update.status
        // The order statuses are matched by their ordinal
        when (status?.ordinal) {
            // Ordinals 2, 3, 5, 6 and 7 start the detail poller with 30000L and an
            // OrderDetailsPollTick; every other ordinal, and a null status, stop it. start is
            // called again on each matching update.
            2, 3, 5, 6, 7 -> {
                (orderDetailPoller as CoroutinePoller).start(j2.n(this), 30000L, OrderDetailsPollTick(this))
            }

            else -> {
                // Stopping resets each flag before clearing its job and touches only the parts
                // whose flag is set, so stopping a poller that is not running changes nothing.
                val poller = orderDetailPoller as CoroutinePoller
                if (poller.isRunning) {
                    poller.isRunning = false
                    val job: Job? = poller.job
                    job?.a(null)
                    poller.job = null
                }
                if (poller.isScheduled) {
                    poller.isScheduled = false
                    val scheduledJob: Job? = poller.scheduledJob
                    scheduledJob?.a(null)
                    poller.scheduledJob = null
                }
            }
        }
        // Tracking is decided on its own: only ordinal 3, which also starts the detail poller
        // above, hands off DeliveryProgressTask and starts the tracking poller with 10000L; any
        // other status stops the tracking poller the same way.
        val trackingStatus: OrderStatus? = update.status
        when (trackingStatus?.ordinal) {
            3 -> {
                // The end of etaRange becomes epoch milliseconds, e.g. an Instant 90 seconds after
                // the epoch gives 90000; with no etaRange or no end, 0L is passed.
                val deliveryTime = update.order.etaRange?.to
                val epochMillis = deliveryTime?.toEpochMilli() ?: 0L
                kotlinx.coroutines.f.g(j2.n(this), Dispatchers.Default, 0, DeliveryProgressTask(this, epochMillis, null), 2)
                (orderTrackingPoller as CoroutinePoller).start(j2.n(this), 10000L, OrderTrackingPollTick(this))
            }

            else -> {
                val poller = orderTrackingPoller as CoroutinePoller
                if (poller.isRunning) {
                    poller.isRunning = false
                    val job: Job? = poller.job
                    job?.a(null)
                    poller.job = null
                }
                if (poller.isScheduled) {
                    poller.isScheduled = false
                    val scheduledJob: Job? = poller.scheduledJob
                    scheduledJob?.a(null)
                    poller.scheduledJob = null
                }
            }
        }
    }

    /**
     * Callers in onAction and onIntent catch OrderDetailsNotCachedException from this call;
     * refreshOrderDetails does not, so there the exception reaches its caller.
     */
    fun getCachedOrderDetails(): OrderDetailCacheData {
        return orderDetailsRepository.getCachedOrderDetails()
    }

    /** The order poller's refresh (OrderStatusPollerAction): the cached order reloads. */
    fun refreshOrderDetails() = refreshOrderDetails(this)

    /** A click's Launch loads the order, as the screen's FetchPostOrderInfo does; other events are the view model's own. */
    fun onEvent(event: PostOrderEvent) {
        if (event is PostOrderEvent.Launch) onIntent(PostOrderIntentEvent.FetchPostOrderInfo(event.orderId))
    }

    companion object {
        /**
         * Reads the cache on the calling thread before building ReloadOrderDetailsTask, so a
         * missing cache throws to the caller instead of inside the task, which gets the cached
         * details as read here.
         */
        @JvmStatic
        fun refreshOrderDetails(model: PostOrderViewModel) {
            val cachedOrderDetails = model.getCachedOrderDetails()
            kotlinx.coroutines.f.g(
                j2.n(model),
                Dispatchers.Default,
                0,
                ReloadOrderDetailsTask(model, cachedOrderDetails, null),
                2,
            )
        }

        /**
         * Suspends, so it must be called from a coroutine. The order is fetched again by id; any
         * result other than Success ends with the customer_service_error overlay. On Success,
         * customerServiceConnector.connect decides: Connected tracks CustomerServiceOpenedEvent
         * with the order state and 4 and sends OpenCustomerServiceEvent, NoConnection shows the
         * connection error message, Failed shows customer_service_error, and any other result does
         * nothing. Every overlay goes through setOverlay, so it only appears while the state is
         * Content.
         */
        @JvmStatic
        suspend fun connectCustomerService(model: PostOrderViewModel, orderId: String) {
            val result = model.orderDetailsRepository.getOrderDetails(orderId, true)
            if (result !is NetworkResult.Success) {
                timber.log.a.a_7.c("Error while trying to connect customer service")
                model.setOverlay(
                    PostOrderOverlay.Error(CustomerServiceMessage(R.string.customer_service_error)),
                )
                return
            }
            val orderDetails: OrderDetails = result.value
            when (model.customerServiceConnector.connect(orderDetails)) {
                CustomerServiceConnector.Result.Connected -> {
                    val status = orderDetails.status.orderState
                    model.profileTracker.analytics.track(CustomerServiceOpenedEvent(status, 4))
                    model.eventChannel.trySend(OpenCustomerServiceEvent)
                }

                CustomerServiceConnector.Result.NoConnection -> {
                    timber.log.a.a_7.c("Internet is not connected while trying to connect customer service")
                    model.setOverlay(
                        PostOrderOverlay.Error(CustomerServiceMessage(R.string.common_connection_error_message)),
                    )
                }

                CustomerServiceConnector.Result.Failed -> {
                    timber.log.a.a_7.c("Error while trying to connect customer service")
                    model.setOverlay(
                        PostOrderOverlay.Error(CustomerServiceMessage(R.string.customer_service_error)),
                    )
                }

                else -> Unit
            }
        }
    }
}
