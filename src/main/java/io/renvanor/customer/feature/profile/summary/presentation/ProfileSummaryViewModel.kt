/*
 * Holds the profile summary screen's state and turns its actions into state changes, repository
 * reads and one-off navigation effects. handleAction is the single entry point: the simple actions
 * update state on the caller's thread, and the others launch coroutines in viewModelScope that
 * read the customer, orders, referral, FAQ, wallet and challenge sources and write the results
 * back. The state is split across mutableState (tab, dialog, profile fields, login flag, challenge
 * animation), contentState (header), ordersTabState (orders list) and dialogState, and several of
 * these are exposed under two public names. Effects go through a buffered channel, so each one
 * reaches a single collector. Order polling is started by StartPolling or OrdersTabOpened and
 * stopped by StopPolling.
 */
package io.renvanor.customer.feature.profile.summary.presentation

import android.webkit.CookieManager
import androidx.activity.p
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.renvanor.common.coroutines.CoroutineDispatchers
import io.renvanor.customer.customerrepository.domain.CustomerRepository
import io.renvanor.customer.feature.newchallenge.domain.NewChallengeDataSource
import io.renvanor.customer.feature.orders.data.OrdersRepository
import io.renvanor.customer.feature.orders.domain.OrderRepository
import io.renvanor.customer.feature.profile.ProfileDialog
import io.renvanor.customer.feature.profile.ProfileDialog as SummaryDialog
import io.renvanor.customer.feature.profile.ProfileRepository
import io.renvanor.customer.feature.profile.presentation.tracking.OrdersTabOpenedEvent
import io.renvanor.customer.feature.profile.presentation.tracking.ProfileScreenEvent
import io.renvanor.customer.feature.profile.presentation.tracking.ProfileTracker
import io.renvanor.customer.feature.profile.presentation.tracking.ProfileTrackingScreen
import io.renvanor.customer.feature.profile.presentation.tracking.PromoCodeClickedEvent
import io.renvanor.customer.feature.profile.presentation.tracking.ReferralCodeEvent
import io.renvanor.customer.feature.profile.presentation.tracking.SummaryTabOpenedEvent
import io.renvanor.customer.feature.profile.referralcode.domain.ReferralRepository
import io.renvanor.customer.feature.profile.summary.domain.ProfileSummaryRepository
import io.renvanor.customer.feature.profile.summary.presentation.ProfileSummaryContentState as ContentState
import io.renvanor.customer.feature.profile.view.ProfileTab
import io.renvanor.customer.feature.purchasing.billinginfo.domain.BillingInfoRepository
import io.renvanor.customer.feature.profile.customerservice.domain.FaqRepository
import io.renvanor.customer.feature.profile.orders.presentation.OrdersRouter
import io.renvanor.customer.feature.profile.orders.presentation.OrdersState as OrdersTab
import io.renvanor.customer.store.data.SelectedStoreStream
import io.renvanor.network.auth.LogoutChannel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import io.renvanor.customer.feature.profile.presentation.tracking.FaqClicked
import io.renvanor.network.model.Result

/**
 * Two order sources are injected: ordersRepository supplies the orders tab list through
 * fetchOrders, while orderDataSource supplies only the latest order's status used for FAQ
 * tracking.
 */
class ProfileSummaryViewModel(
    private val dispatcherProvider: CoroutineDispatchers,
    private val profileSummaryRepository: ProfileSummaryRepository,
    private val ordersRepository: OrderRepository,
    private val customerRepository: CustomerRepository,
    private val referralCodeRepository: ReferralRepository,
    private val profileRepository: ProfileRepository,
    private val tracker: ProfileTracker,
    private val logoutChannel: LogoutChannel,
    private val billingInfoRepository: BillingInfoRepository,
    private val selectedStoreStream: SelectedStoreStream,
    private val faqRepository: FaqRepository,
    private val orderDataSource: OrdersRepository,
    private val ordersRouter: OrdersRouter,
    private val newChallengeRepository: NewChallengeDataSource,
) : ViewModel() {

    /**
     * Both state and uiState expose this same flow read-only, so their collectors see identical
     * emissions.
     */
    private val mutableState = MutableStateFlow(ProfileSummaryState())
    val state: StateFlow<ProfileSummaryState> = mutableState

    /** The state, under the name the profile screen reads it by. */
    val uiState: StateFlow<ProfileSummaryState> = mutableState

    /**
     * trySend never suspends, so effects sent while no one collects wait in the buffer, and an
     * effect sent when the buffer is full is dropped. Because the flow comes from receiveAsFlow,
     * each effect is consumed by one collector only.
     */
    private val effectChannel = Channel<Effect>(Channel.BUFFERED)
    val effects: Flow<Effect> = effectChannel.receiveAsFlow()
    private val eventChannel = Channel<Nothing>(Channel.BUFFERED)
    val events: Flow<Nothing> = eventChannel.receiveAsFlow()

    /**
     * Stays Loading until the first refreshProfile run replaces it with Empty or Content.
     */
    private val contentState = MutableStateFlow<ContentState>(ContentState.Loading)
    val contentFlow: StateFlow<ContentState> = contentState

    /**
     * Only editBillingInfo, saveBillingInfo and clearDialog write this flow. Field edits,
     * ClearBillingInfo and SheetHidden change only the dialog inside mutableState.
     */
    private val dialogState = MutableStateFlow<SummaryDialog>(SummaryDialog.None)
    val dialogFlow: StateFlow<SummaryDialog> = dialogState

    /**
     * OrdersTabOpened resets this to Empty, and refreshOrders replaces it with cards, Empty or
     * LoadError.
     */
    private val ordersTabState = MutableStateFlow<OrdersTab>(OrdersTab.OrdersMessage.Empty)
    val ordersTabFlow: StateFlow<OrdersTab> = ordersTabState

    /** The header's content and the orders tab, under the names the profile screen reads them by. */
    val sheet: StateFlow<ContentState> = contentState
    val query: StateFlow<OrdersTab> = ordersTabState

    /** The selected tab. */
    val tab: StateFlow<ProfileTab> = mutableState.map { it.selectedTab }
        .stateIn(viewModelScope, SharingStarted.Eagerly, ProfileTab.OrdersTab)

    /**
     * Launched branches run concurrently and finish in no fixed order. Each subclass of Action has
     * exactly one branch here, so a new Action needs a new branch.
     */
    fun handleAction(action: Action) {
        when (action) {
            is Action.Refresh -> viewModelScope.launch(Dispatchers.Default) { refreshProfile() }.also {
                viewModelScope.launch(Dispatchers.Default) { refreshOrders() }
                viewModelScope.launch(Dispatchers.IO) { refreshBilling() }
                viewModelScope.launch(Dispatchers.IO) { refreshReferral() }
                viewModelScope.launch(Dispatchers.IO) { refreshFaq() }
                viewModelScope.launch(Dispatchers.IO) { refreshCustomer() }
            }

            is Action.ClearDialog -> viewModelScope.launch(Dispatchers.IO) { clearDialog() }
            is Action.OnResume -> viewModelScope.launch(Dispatchers.IO) { onResume() }
            is Action.OnTabSelected -> {
                val tab = action.tab
                // selectedTab is set synchronously on the next line, so the tab flow changes
                // before this header reload finishes.
                viewModelScope.launch(Dispatchers.Default) { refreshProfile() }
                mutableState.update { it.copy(selectedTab = tab) }
                // track tab
                if (tab is ProfileTab.SettingsTab) {
                    // Only SettingsTab and OrdersTab are tracked; any other tab sends no event.
                    tracker.analytics.track(SummaryTabOpenedEvent)
                } else if (tab is ProfileTab.OrdersTab) {
                    tracker.analytics.track(OrdersTabOpenedEvent)
                }
            }
            is Action.StopPolling -> pollingJob?.cancel()
            is Action.StartPolling -> restartPolling()
            is Action.OrdersTabOpened -> {
                // Clears the previous cards so the tab shows Empty until a refresh writes a new
                // value.
                ordersTabState.update { _ ->
                    OrdersTab.OrdersMessage.Empty
                }
                tracker.analytics.track(ProfileScreenEvent(ProfileTrackingScreen.Orders))
                restartPolling()
            }

            is Action.Logout -> logoutChannel.channel.trySend(false)
            is Action.EditBillingInfo -> viewModelScope.launch(Dispatchers.IO) { editBillingInfo() }
            is Action.OnSaveBillingInfo -> viewModelScope.launch(Dispatchers.IO) {
                // The saved values come from the action itself, not from the Edit dialog held in
                // state.
                saveBillingInfo(
                    action.companyAddress,
                    action.taxNumber
                )
            }
            is Action.OnCompanyAddressChanged -> updateState {
                // Field edits pass through updateState, so an edit that arrives while no Edit
                // dialog is open is ignored and the state is left unchanged.
                it.copy(companyAddress = action.companyAddress)
            }
            is Action.OnTaxNumberChanged -> updateState {
                it.copy(taxNumber = action.taxNumber)
            }
            is Action.ClearBillingInfo -> mutableState.update { it.copy(dialog = ProfileDialog.None) }
            // Does the same as ClearBillingInfo: it closes the form in mutableState only and
            // leaves dialogFlow as it was.
            Action.SheetHidden -> mutableState.update { it.copy(dialog = ProfileDialog.None) }
            is Action.OnPromoCodeClicked -> {
                tracker.analytics.track(PromoCodeClickedEvent)
                // A null promo code is passed on unchanged to the navigation effect.
                effectChannel.trySend(Effect.NavigateToPromoCode(action.promoCode))
            }

            is Action.ReferralCodeClicked -> {
                // Reads the code currently in state, which keeps the profile's default until
                // refreshReferral has stored one.
                val referralCode = mutableState.value.profile.referralCode
                tracker.analytics.track(ReferralCodeEvent(referralCode))
                effectChannel.trySend(Effect.ShareReferral)
            }

            is Action.OnFaqClicked -> {
                // The navigation effect is sent first. Tracking is launched separately because
                // fetching the latest order status suspends.
                effectChannel.trySend(Effect.NavigateToWebView(action.faqUrl))
                viewModelScope.launch(Dispatchers.Default) { openFaq() }
            }
            is Action.Dismiss -> effectChannel.trySend(Effect.NavigateBack)
        }
    }

    /**
     * Holds the job from the most recent restartPolling call; StopPolling cancels it.
     */
    var pollingJob: Job? = null
    var isPolling = false

    /**
     * Cancelling first means a second call replaces the earlier polling job instead of adding
     * another one alongside it. Each refresh is launched in viewModelScope rather than inside
     * pollingJob, so cancelling pollingJob does not stop a refresh that has already started.
     */
    fun restartPolling() {
        pollingJob?.cancel()

        pollingJob = p.H0(viewModelScope, Dispatchers.Default, 5000L) {
            viewModelScope.launch(Dispatchers.IO) { refreshOrderStatus() }
        }
    }

    /** The profile's summary actions, as its handlers send them. */
    fun process(action: Action) = handleAction(action)

    /** The summary's error retry: the summary loads again. */
    fun checkUserSummary() = handleAction(Action.Refresh)

    /** Opens the FAQ page, when its address is known, as a click on the FAQ does. */
    fun openBrowser() {
        // With a null faqUrl nothing happens, so no effect and no tracking event are produced.
        mutableState.value.profile.faqUrl?.let { handleAction(Action.OnFaqClicked(it)) }
    }

    /**
     * The profile screen's start and stop: on start the summary reloads and the latest order's
     * delivery status is polled; on stop the cookies the FAQ web view kept are removed.
     */
    fun onEvent(event: UiEvent) {
        // Each action here only launches work, so the refresh, the challenge check and polling run
        // concurrently rather than one after another.
        when (event) {
            UiEvent.CheckOpenDeliveryStatus -> {
                handleAction(Action.Refresh)
                handleAction(Action.OnResume)
                handleAction(Action.StartPolling)
            }
            // Passing null as the callback means the removal is not awaited and nothing reports
            // its result.
            UiEvent.CleanWebViewCookie -> CookieManager.getInstance().removeAllCookies(null)
        }
    }

    // Applies the change only while the billing info is being edited.
    private fun updateState(transform: (ProfileDialog.Edit) -> ProfileDialog) {
        // Because update can retry, the transform may run more than once and must not have side
        // effects.
        mutableState.update { state ->
            val dialog = state.dialog
            state.copy(dialog = if (dialog is ProfileDialog.Edit) transform(dialog) else dialog)
        }
    }

    // Status of the most recent order, or null when there is none.
    private suspend fun latestOrderStatus() = orderDataSource.getLatestOrder()?.status?.orderState

    /** The latest order's state under the name GetLatestOrderStateContinuation reads. */
    suspend fun getLatestOrderState() = latestOrderStatus()

    // Header: the customer's names, or Empty while no first name is stored.
    private fun refreshProfile() {
        // A null profile gives Empty with isLoggedIn false. A profile with a null or empty
        // firstName also gives Empty, but with isLoggedIn true.
        val profile = customerRepository.getCurrentProfile()
        contentState.value = if (profile?.firstName.isNullOrEmpty()) {
            ContentState.Empty
        } else {
            // A missing lastName becomes an empty string, so a first name with no last name still
            // shows Content with an empty second value.
            ContentState.Content(profile?.firstName.orEmpty(), profile?.lastName.orEmpty())
        }
        mutableState.update { it.copy(isLoggedIn = profile != null) }
    }

    // Orders tab: a card per latest order, the empty message, or the load error.
    private suspend fun refreshOrders() {
        // A successful empty list gives Empty, and a list of three orders gives three cards in the
        // same order. Any Error replaces the cards already shown with LoadError.
        ordersTabState.value = when (val result = ordersRepository.fetchOrders(true)) {
            is Result.Success -> if (result.value.isEmpty()) {
                OrdersTab.OrdersMessage.Empty
            } else {
                OrdersTab.Content(result.value.map { ordersRouter.toOrderCard(it) })
            }
            is Result.Error -> OrdersTab.OrdersMessage.LoadError
        }
    }

    /**
     * Polling reloads the whole orders list instead of fetching only a status.
     */
    private suspend fun refreshOrderStatus() = refreshOrders()

    // Billing values are kept in the state until the form is saved; there is nothing to load.
    private fun refreshBilling() = Unit

    private suspend fun refreshReferral() {
        // On failure it returns early, so the previously stored referral code is kept.
        val code = referralCodeRepository.getReferralCode().getOrNull() ?: return
        mutableState.update { it.copy(profile = it.profile.copy(referralCode = code)) }
    }

    private suspend fun refreshFaq() {
        // Any result other than Success stores null, which replaces an earlier URL and makes
        // openBrowser do nothing until a later fetch succeeds.
        val url = (faqRepository.fetchToken() as? Result.Success)?.value
        mutableState.update { it.copy(profile = it.profile.copy(faqUrl = url)) }
    }

    // Wallet balance; null when the customer has none or it cannot be read.
    private suspend fun refreshCustomer() {
        // As with the FAQ URL, a failed read overwrites any earlier balance with null.
        val balance = (profileSummaryRepository.getWalletBalance() as? Result.Success)?.value
        mutableState.update { it.copy(profile = it.profile.copy(walletBalance = balance)) }
    }

    private fun clearDialog() {
        // Resets both dialog holders so dialogFlow and the dialog inside mutableState agree again.
        dialogState.value = ProfileDialog.None
        mutableState.update { it.copy(dialog = ProfileDialog.None) }
    }

    // The challenge card animates until the new challenge has been seen.
    private suspend fun onResume() {
        // The card animates only while isNewChallengeViewed returns false; once it returns true
        // the animation stops.
        val animate = !newChallengeRepository.isNewChallengeViewed()
        mutableState.update { it.copy(animateChallengeCard = animate) }
    }

    private fun editBillingInfo() {
        // The form is prefilled from the saved profile values, so text typed into an earlier form
        // that was closed without saving is lost.
        val profile = mutableState.value.profile
        val dialog = ProfileDialog.Edit(profile.companyAddress, profile.taxNumber)
        dialogState.value = dialog
        mutableState.update { it.copy(dialog = dialog) }
    }

    private fun saveBillingInfo(companyAddress: String, taxNumber: String) {
        // Closing the form and storing the values happen in a single update, so collectors never
        // see the form closed with the old values still in place.
        mutableState.update {
            it.copy(
                dialog = ProfileDialog.None,
                profile = it.profile.copy(companyAddress = companyAddress, taxNumber = taxNumber),
            )
        }
        dialogState.value = ProfileDialog.None
    }

    /**
     * The status is null when there is no latest order, and that null is passed to the event
     * unchanged.
     */
    private suspend fun openFaq() = tracker.analytics.track(FaqClicked(latestOrderStatus()))

    /**
     * Screen input, dispatched by handleAction.
     */
    sealed class Action {
        object Refresh : Action()
        object ClearDialog : Action()
        object EditBillingInfo : Action()
        data class OnCompanyAddressChanged(val companyAddress: String) : Action()
        data class OnFaqClicked(val faqUrl: String) : Action()
        data class OnSaveBillingInfo(val companyAddress: String, val taxNumber: String) : Action()
        object Dismiss : Action()
        object Logout : Action()
        data class OnTaxNumberChanged(val taxNumber: String) : Action()
        object ClearBillingInfo : Action()

        /** The bottom sheet was hidden, which closes the billing form. */
        object SheetHidden : Action()
        object OnResume : Action()
        data class OnTabSelected(val tab: ProfileTab) : Action()

        // Defaults to null when no code is given.
        data class OnPromoCodeClicked(val promoCode: String? = null) : Action()
        object ReferralCodeClicked : Action()
        object OrdersTabOpened : Action()

        object StartPolling : Action()
        object StopPolling : Action()
    }

    /**
     * The summary's one-off messages and dialog answers the screen's events collector handles.
     */
    sealed class ProfileSummaryEvent {
        data class ErrorMessage(val message: String) : ProfileSummaryEvent()
        object RetryClick : ProfileSummaryEvent()
        object CloseClick : ProfileSummaryEvent()
        data class MessageShown(val message: String) : ProfileSummaryEvent()
    }

    /**
     * Lifecycle signals handled by onEvent.
     */
    sealed class UiEvent {
        object CheckOpenDeliveryStatus : UiEvent()
        object CleanWebViewCookie : UiEvent()
    }

    /**
     * One-off navigation requests delivered through effects.
     */
    sealed class Effect {
        object NavigateBack : Effect()
        data class NavigateToPromoCode(val promoCode: String? = null) : Effect()
        data class NavigateToWebView(val url: String) : Effect()
        object ShareReferral : Effect()
    }
}
