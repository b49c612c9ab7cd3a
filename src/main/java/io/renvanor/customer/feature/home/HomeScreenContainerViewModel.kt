package io.renvanor.customer.feature.home

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obtador.thot.core.Logger
import io.renvanor.common.coroutines.CoroutineDispatchers
import io.renvanor.customer.cloudmessaging.datanotificationrelay.DataNotificationObserver
import io.renvanor.customer.common.cart.domain.CartRepository
import io.renvanor.customer.common.cart.domain.refreshCart
import io.renvanor.customer.common.domain.LogOutUseCase
import io.renvanor.customer.customerrepository.domain.CustomerRepository
import io.renvanor.customer.feature.booster.domain.BoosterRepository
import io.renvanor.customer.feature.checkout.presentation.component.CheckoutDialogState
import io.renvanor.customer.feature.checkout.presentation.component.PendingOrderStateUpdate
import io.renvanor.customer.feature.guestmode.GuestModeSignUpChannel
import io.renvanor.customer.feature.guestmode.components.DialogState as SignupDialogState
import io.renvanor.customer.feature.guestmode.domain.GuestModeUseCase as GuestModeRepository
import io.renvanor.customer.feature.home.tracking.HomeTracking
import io.renvanor.customer.feature.newchallenge.domain.NewChallengeDataSource
import io.renvanor.customer.feature.newchallenge.domain.NewChallengeRepository
import io.renvanor.customer.feature.newchallenge.newchallengeviewedrelay.NewChallengeViewedRelay
import io.renvanor.customer.feature.profile.customerservice.client.CustomerServiceChanges
import io.renvanor.customer.feature.profile.customerservice.domain.CustomerServiceDomain
import io.renvanor.customer.feature.profile.customerservice.presentation.component.DialogState
import io.renvanor.customer.feature.profile.presentation.tracking.ProfileTracker
import io.renvanor.customer.feature.purchasing.order.domain.OrderQueryRepository
import io.renvanor.customer.feature.purchasing.order.domain.PendingOrderRepository
import io.renvanor.customer.feature.purchasing.order.ordercreationrelay.PendingOrderRelay
import io.renvanor.customer.feature.purchasing.payment.domain.PaymentRepository
import io.renvanor.customer.navigation.deeplink.DeepLinkForegroundChannel
import io.renvanor.customer.navigation.deeplink.DeepLinkHandler
import io.renvanor.customer.navigation.deeplink.DeepLinkNavigator
import io.renvanor.customer.store.data.SelectedStoreStream
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

class HomeScreenContainerViewModel(
    internal val cartRepository: CartRepository,
    private val guestModeRepository: GuestModeRepository,
    private val paymentRepository: PaymentRepository,
    private val pendingOrderRelay: PendingOrderRelay,
    internal val pendingOrderRepository: PendingOrderRepository,
    internal val customerRepository: CustomerRepository,
    internal val logOutUseCase: LogOutUseCase,
    private val guestModeSignUpChannel: GuestModeSignUpChannel,
    private val scopeProvider: CoroutineDispatchers,
    val homeTracking: HomeTracking,
    private val customerServiceChanges: CustomerServiceChanges,
    private val selectedStoreStream: SelectedStoreStream,
    internal val deepLinkHandler: DeepLinkHandler,
    internal val notifyDeepLinkReceivedOnForegroundChannel: DeepLinkForegroundChannel,
    private val profileTracking: ProfileTracker,
    private val customerServiceDomain: CustomerServiceDomain,
    private val boosterRepository: BoosterRepository,
    internal val dataNotificationObserver: DataNotificationObserver,
    internal val orderQueryRepository: OrderQueryRepository,
    internal val logger: Logger,
    private val newChallengeViewedRelay: NewChallengeViewedRelay,
    private val newChallengeRepository: NewChallengeRepository,
    private val newChallengeDataSource: NewChallengeDataSource,
) : ViewModel(), DefaultLifecycleObserver {

    internal val uiState =
        MutableStateFlow(
            HomeScreensContainerState(0),
        )
    /**
     * This is the same flow cast to its read-only type, so collectors see every update made
     * through uiState.
     */
    val uiStateFlow = uiState as StateFlow<HomeScreensContainerState>

    /** The state and dispatchers under the names the home handlers read them by. */
    internal val mutableState get() = uiState
    internal val dispatcherProvider get() = scopeProvider
    internal val customerServiceRepository get() = customerServiceDomain
    internal val profileTracker get() = profileTracking

    /**
     * Each effect goes to only one collector because the channel is read with receiveAsFlow.
     * Effects sent while no one collects wait in the buffer, and send suspends only once the
     * buffer is full.
     */
    internal val navigationChannel = Channel<HomeScreenEffect>(Channel.BUFFERED)
    val navigationEvents = navigationChannel.receiveAsFlow()

    internal val thankYouChannel = Channel<HomeScreenEffect>(Channel.BUFFERED)
    val thankYouEvents = thankYouChannel.receiveAsFlow()

    /**
     * Opens a deep link's route in the main screen's inner host (the handler's target).
     */
    internal val deepLinkNavigator = DeepLinkNavigator(deepLinkHandler.targetProvider)

    init {
        // A link handed to the activity while the app is in the foreground refreshes home, which
        // opens it; data pushes (order created, payment failed) for the pending basket are handled.
        viewModelScope.launch { observeAndHandleForegroundDeepLinks() }
        viewModelScope.launch(scopeProvider.default) { ObserveDataNotificationsCoroutine(this@HomeScreenContainerViewModel)(this) }
        // The cart's item count is kept in the state.
        viewModelScope.launch(scopeProvider.default) { ObserveCardChangesCoroutine(this@HomeScreenContainerViewModel)(this) }
        // A guest's product action (add, heart) asks the guest to sign up.
        viewModelScope.launch { guestModeSignUpChannel.events.collect { uiState.update { it.copy(signupDialogState = SignupDialogState.Showing) } } }
        // A guest (no session) gets the browsing-mode bar in place of the tabs.
        viewModelScope.launch(scopeProvider.default) {
            val isGuestModeEnabled = guestModeRepository.isGuestModeEnabled()
            uiState.update { it.copy(isGuestModeEnabled = isGuestModeEnabled) }
        }
    }

    /**
     * The sign-up dialog's confirm: the guest's address is kept and the welcome screen opens.
     */
    internal suspend fun handleGuestModeSignup() = goToOnboardingAndStoreAddress()

    /**
     * Opens the pending deep link, if any, once the inner host is there to show it.
     */
    internal suspend fun refreshHome() {
        handleDeepLinkIfPresent()
    }

    /**
     * A payment for the pending basket failed: its message shows in the payment error dialog.
     */
    internal fun handlePaymentFailure(message: String) {
        uiState.update { it.copy(checkoutDialogState = CheckoutDialogState.PaymentError(message)) }
    }

    internal fun dismissCheckoutDialog() {
        uiState.update { it.copy(checkoutDialogState = CheckoutDialogState.CheckoutDialogHidden) }
    }

    /**
     * The guest bar's chat button: the conversation is updated, then the chat opens or its error
     * dialog shows.
     */
    internal fun onChatClicked() {
        viewModelScope.launch(scopeProvider.io) { ChatClickedCoroutine(this@HomeScreenContainerViewModel)(this) }
    }

    internal fun dismissCustomerServiceDialog() {
        uiState.update { it.copy(customerServiceDialogState = DialogState.DismissedState) }
    }

    companion object {
        fun launchCartRefresh(model: HomeScreenContainerViewModel) {
            // The refresh runs on the default dispatcher and is cancelled when the ViewModel is
            // cleared.
            model.viewModelScope.launch(model.scopeProvider.default) {
                model.cartRepository.refreshCart()
            }
        }

        // Waits for the pending order repository, then marks the given order as loaded in the state.
        suspend fun waitForPendingOrder(model: HomeScreenContainerViewModel, orderId: String) {
            model.pendingOrderRepository.getStoredPendingOrder()
            // update retries its lambda until the compare-and-set succeeds, so a concurrent update
            // cannot be lost. copy keeps every field except pendingOrder.
            model.uiState.update { viewState ->
                viewState.copy(
                    pendingOrder = PendingOrderStateUpdate.Loaded(orderId),
                )
            }
        }
    }

    /**
     * This runs on every start of the owner, so each start launches a new wait for an order.
     * Earlier waits are cancelled only when viewModelScope is cleared.
     */
    override fun onStart(owner: LifecycleOwner) {
        viewModelScope.launch(scopeProvider.default) {
            paymentRepository
                .awaitOrder()
                .onSuccess { orderDetails ->
                    Timber.v("Order creation received from pending orders")
                    // The order refresh is called before the thank-you effect is sent, so it is
                    // started before the screen changes.
                    orderQueryRepository.refreshOrderDetails(orderDetails.orderId)
                    thankYouChannel.send(
                        HomeScreenEffect.ToThankYouScreen(orderId = orderDetails.orderId)
                    )
                }.onFailure { exception ->
                    Timber.v("GetPendingOrders failed : $exception")
                }
        }
    }

    /**
     * ToThankYouScreen is sent on thankYouChannel, GotoOnboarding on navigationChannel.
     */
    sealed class HomeScreenEffect {
        object Loading : HomeScreenEffect()
        data class ToThankYouScreen(val orderId: String) : HomeScreenEffect()
        object Dismissed : HomeScreenEffect()
        object GotoOnboarding : HomeScreenEffect()
    }
}
