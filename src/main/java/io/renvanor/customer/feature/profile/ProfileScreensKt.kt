/*
 * Builds the profile screen in Compose. ProfileScreen collects state from three view models,
 * starts long-running event handlers and lifecycle hooks, and passes plain values and callbacks
 * down to ProfileScaffold. ProfileScaffold wraps the body in a snackbar host and adds the
 * customer-service error dialog. ProfileScreenContent turns the summary state into view-state
 * objects and draws one scrolling column with the header, the tab row and the selected tab's
 * content. User input goes up as navigation lambdas or as Action values sent through onAction, and
 * the shown tab and data come back down only from the collected view-model state.
 */
package io.renvanor.customer.feature.profile

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.dravirel.getgoodys.R
import io.renvanor.common.extensions.OnLifecycleEvent
import io.renvanor.common.testTags.TestTagContainer
import io.renvanor.customer.common.ui.SnackbarHostContainer
import io.renvanor.customer.feature.profile.challenge.presentation.ChallengeAction
import io.renvanor.customer.feature.profile.challenge.presentation.ChallengeCardViewModel
import io.renvanor.customer.feature.profile.challenge.ui.components.ChallengeState
import io.renvanor.customer.feature.profile.challenge.ui.components.ProfileChallengesCardState
import io.renvanor.customer.feature.profile.challenge.ui.components.isVisible
import io.renvanor.customer.feature.profile.customerservice.presentation.CustomerServiceState
import io.renvanor.customer.feature.profile.customerservice.presentation.CustomerServiceViewModel
import io.renvanor.customer.feature.profile.customerservice.presentation.component.CustomerServiceComponent
import io.renvanor.customer.feature.profile.customerservice.presentation.component.ErrorDialog
import io.renvanor.customer.feature.profile.customerservice.presentation.model.SupportChatState
import io.renvanor.customer.feature.profile.customerservice.presentation.smooch.CustomerServiceViewModel.Action as CustomerServiceAction
import io.renvanor.customer.feature.profile.orders.presentation.OrdersState
import io.renvanor.customer.feature.profile.orders.presentation.ProfileSummarySelectedCSState
import io.renvanor.customer.feature.profile.orders.ui.ProfileContent
import io.renvanor.customer.feature.profile.summary.presentation.FaqUrlState
import io.renvanor.customer.feature.profile.summary.presentation.ProfileSummaryContentState
import io.renvanor.customer.feature.profile.summary.presentation.ProfileSummarySelectedCSforOrders
import io.renvanor.customer.feature.profile.summary.presentation.ProfileSummarySelectedTab
import io.renvanor.customer.feature.profile.summary.presentation.ProfileSummaryState
import io.renvanor.customer.feature.profile.summary.presentation.ProfileSummaryViewModel
import io.renvanor.customer.feature.profile.summary.presentation.ProfileSummaryViewModel.Action
import io.renvanor.customer.feature.profile.summary.presentation.ProfileViewState
import io.renvanor.customer.feature.profile.summary.presentation.ReferralCodeViewState
import io.renvanor.customer.feature.profile.summary.presentation.SectionState
import io.renvanor.customer.feature.profile.view.ProfileBottomSheetContent
import io.renvanor.customer.feature.profile.view.ProfileConstraintLayout
import io.renvanor.customer.feature.profile.view.ProfileTab
import io.renvanor.customer.feature.profile.view.ProfileTabs
import io.renvanor.customer.feature.profile.view.section
import io.renvanor.customer.uicore.component.TabRow
import io.renvanor.customer.uicore.component.button
import io.renvanor.customer.uicore.theme.AppShapes
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions

/**
 * The three view models default to hiltViewModel(), so they belong to the current
 * ViewModelStoreOwner and outlive recomposition. The navigation lambdas are only handed on to
 * handlers or to the scaffold and are never called here.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun ProfileScreen(
    navigateToChallengeDetails: () -> Unit,
    navigateToOrderHistory: () -> Unit,
    navigateToWebView: (link: String) -> Unit,
    navigateToCustomerService: () -> Unit,
    navigateToAddressList: () -> Unit,
    navigateToEditProfile: () -> Unit,
    navigateToPostOrder: (orderRef: String) -> Unit,
    navigateToHome: () -> Unit,
    onOpeningHoursClicked: () -> Unit,
    navigateToPromoCode: (promoCode: String) -> Unit,
    navigateToReferral: () -> Unit,
    navigateToSavedPaymentMethods: () -> Unit,
    summaryViewModel: ProfileSummaryViewModel = hiltViewModel(),
    challengeCardViewModel: ChallengeCardViewModel = hiltViewModel(),
    csViewModel: CustomerServiceViewModel = hiltViewModel()
) {
    // state
    val summaryState by summaryViewModel.uiState.collectAsStateWithLifecycle()
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED. These
    // values stop updating while the screen is in the background and pick up the latest value when
    // it comes back.
    val challengesState by challengeCardViewModel.uiState.collectAsStateWithLifecycle()
    val csState by csViewModel.uiState.collectAsStateWithLifecycle()
    // query, tab and sheet are separate flows on the summary view model. Further down they become
    // the orders state, the selected tab and the header input.
    val query by summaryViewModel.query.collectAsStateWithLifecycle()
    val tab by summaryViewModel.tab.collectAsStateWithLifecycle()
    val sheet by summaryViewModel.sheet.collectAsStateWithLifecycle()

    val lifecycleOwner = LocalLifecycleOwner.current
    // The sheet starts hidden, and skipHalfExpanded means it moves only between hidden and fully
    // expanded. The same state object goes to both ModalBottomSheetLayout and
    // ProfileBottomSheetContent.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )
    // remember keeps one FocusRequester and one SnackbarHostState across recompositions. The focus
    // requester goes only to the sheet content. The snackbar host state is shared by the events
    // collector and the scaffold, so both work with the same host.
    val focusRequester = remember { FocusRequester() }
    val snackbarHostState = remember { SnackbarHostState() }
    // This customer-service component state drives ErrorDialog in ProfileScaffold.
    val csComp by csViewModel.ui.collectAsStateWithLifecycle()

    // Only two callback slots are filled and the others are null. The first runs the
    // delivery-status check and then sets up the challenge card as opened from the profile, with
    // no wait for UI animation and no challenge info. The second clears web-view cookies and then
    // stops polling.
    OnLifecycleEvent(
        lifecycleOwner,
        null,
        {
            summaryViewModel.onEvent(ProfileSummaryViewModel.UiEvent.CheckOpenDeliveryStatus)
            challengeCardViewModel.onAction(ChallengeAction.Init(fromProfile = true, waitForUiAnimation = false, showChallengeInfo = false))
        },
        null,
        null,
        {
            summaryViewModel.onEvent(ProfileSummaryViewModel.UiEvent.CleanWebViewCookie)
            summaryViewModel.handleAction(Action.StopPolling)
        },
        null,
        null
    )

    // Everything below is wrapped with the profile-screen test tag resource.
    TestTagContainer(stringResource(R.string.test_tag_profile_screen)) {
        // events ----------------------------------------------------------------------------
        LaunchedEffect(Unit) {
            // Each LaunchedEffect keyed on Unit starts once when it enters composition and keeps
            // running across recompositions. It is cancelled when it leaves composition. The three
            // handlers run in separate coroutines, so none of them waits on the others.
            ProfileSummaryEventsCollector(summaryViewModel, challengeCardViewModel, snackbarHostState)
        }
        LaunchedEffect(Unit) {
            // navigateToPromoCode, navigateToReferral and navigateToWebView are given only to this
            // handler. navigateToSavedPaymentMethods is also passed straight to the scaffold.
            ProfileSummaryProcessHandler(
                summaryViewModel,
                navigateToPromoCode,
                navigateToReferral,
                navigateToSavedPaymentMethods,
                navigateToWebView
            )
        }
        LaunchedEffect(Unit) {
            // navigateToCustomerService reaches nothing but this handler.
            CustomerServiceProcessHandler(csViewModel, navigateToCustomerService)
        }

        // ui --------------------------------------------------------------------------------
        ModalBottomSheetLayout(
            sheetContent = {
                ProfileBottomSheetContent(sheetState, focusRequester, summaryViewModel, summaryState)
            },
            sheetState = sheetState,
            sheetShape = AppShapes.largeShape
        ) {
            // The scaffold gets plain state and callbacks rather than view models. Method
            // references such as csViewModel::dismissDialog bind to the current instances.
            // ifAction and ifCustomerService come from calling the process-handler functions with
            // only the view model, which gives the (Action) -> Unit and (CustomerServiceAction) ->
            // Unit callbacks that the content uses.
            ProfileScaffold(
                snackbarHostState = snackbarHostState,
                ifSummaryState = summaryState,
                ifChallengeState = challengesState,
                ifCSState = csState,
                ifSummarySelectedTab = tab,
                ifSummarySelectedCSforOrders = sheet,
                ifSummarySelectedCSState = query,
                ifCSQuickOptions = csComp,
                ifCSDialogDismiss = csViewModel::dismissDialog,
                ifOpenBrowser = summaryViewModel::openBrowser,
                ifAction = ProfileSummaryProcessHandler(summaryViewModel),
                ifChallengesProfileCard = navigateToChallengeDetails,
                ifOrderDetails = navigateToPostOrder,
                ifOrderHistory = navigateToOrderHistory,
                ifErrorRetry = summaryViewModel::checkUserSummary,
                ifCustomerService = CustomerServiceProcessHandler(csViewModel),
                ifNavigateToAddressList = navigateToAddressList,
                ifNavigateToOpeningHours = onOpeningHoursClicked,
                ifSavedPaymentMethods = navigateToSavedPaymentMethods,
                ifLoggedIn = summaryState.isLoggedIn,
                ifChallengesVisible = challengesState.isVisible,
                ifEditProfileClick = navigateToEditProfile,
                ifNavigateToHome = navigateToHome
            )
        }
    }
}

/**
 * Draws the content inside SnackbarHostContainer with snackbarHostState and adds ErrorDialog
 * beside that container. The dialog takes ifCSQuickOptions as its state and ifCSDialogDismiss as
 * its dismiss callback. Each other parameter goes unchanged to the matching ProfileScreenContent
 * argument.
 */
@Composable
internal fun ProfileScaffold(
    snackbarHostState: SnackbarHostState,
    ifSummaryState: ProfileSummaryState,
    ifChallengeState: ProfileChallengesCardState,
    ifCSState: CustomerServiceState,
    ifSummarySelectedTab: ProfileSummarySelectedTab,
    ifSummarySelectedCSforOrders: ProfileSummarySelectedCSforOrders,
    ifSummarySelectedCSState: ProfileSummarySelectedCSState,
    ifCSQuickOptions: CustomerServiceComponent,
    ifCSDialogDismiss: () -> Unit,
    ifOpenBrowser: () -> Unit,
    ifAction: (Action) -> Unit,
    ifChallengesProfileCard: () -> Unit,
    ifOrderDetails: (orderRef: String) -> Unit,
    ifOrderHistory: () -> Unit,
    ifErrorRetry: () -> Unit,
    ifCustomerService: (CustomerServiceAction) -> Unit,
    ifNavigateToAddressList: () -> Unit,
    ifNavigateToOpeningHours: () -> Unit,
    ifSavedPaymentMethods: () -> Unit,
    ifLoggedIn: Boolean,
    ifChallengesVisible: Boolean,
    ifEditProfileClick: () -> Unit,
    ifNavigateToHome: () -> Unit
) {
    SnackbarHostContainer(snackbarHostState) {
        ProfileScreenContent(
            selectedTab = ifSummarySelectedTab,
            selectedCSforOrders = ifSummarySelectedCSforOrders,
            selectedCSState = ifSummarySelectedCSState,
            summaryState = ifSummaryState,
            challengeState = ifChallengeState,
            csState = ifCSState,
            onBrowser = ifOpenBrowser,
            onAction = ifAction,
            onChallenges = ifChallengesProfileCard,
            onOrderDetails = ifOrderDetails,
            onOrderHistory = ifOrderHistory,
            onErrorRetry = ifErrorRetry,
            onCustomerService = ifCustomerService,
            onAddressList = ifNavigateToAddressList,
            onOpeningHours = ifNavigateToOpeningHours,
            onSavedPaymentMethods = ifSavedPaymentMethods,
            isLoggedIn = ifLoggedIn,
            isChallengesVisible = ifChallengesVisible,
            onEditProfile = ifEditProfileClick,
            onHome = ifNavigateToHome
        )
    }

    // Error Dialog
    ErrorDialog(ifCSQuickOptions, ifCSDialogDismiss)
}

/**
 * The profile body: the header and tab row sit above the selected tab's content, all in one
 * scrolling column.
 */
@Composable
internal fun ProfileScreenContent(
    selectedTab: ProfileTab,
    selectedCSforOrders: ProfileSummaryContentState,
    selectedCSState: OrdersState,
    summaryState: ProfileSummaryState,
    challengeState: ChallengeState?,
    csState: CustomerServiceState,
    onBrowser: () -> Unit,
    onAction: (Action) -> Unit,
    onChallenges: () -> Unit,
    onOrderDetails: (orderRef: String) -> Unit,
    onOrderHistory: () -> Unit,
    onErrorRetry: () -> Unit,
    onCustomerService: (CustomerServiceAction) -> Unit,
    onAddressList: () -> Unit,
    onOpeningHours: () -> Unit,
    onSavedPaymentMethods: () -> Unit,
    isLoggedIn: Boolean,
    isChallengesVisible: Boolean,
    onEditProfile: () -> Unit,
    onHome: () -> Unit
) {
    // The profile is read once and feeds the referral banner, the FAQ state and the wallet section
    // below.
    val profile = summaryState.profile
    // The banner is visible only when the referral code is non-empty. For example, a code of
    // "ABC123" gives isVisible true with code "ABC123". The title and description are read from
    // string resources.
    val referral = ReferralCodeViewState(
        isVisible = profile.referralCode.isNotEmpty(),
        code = profile.referralCode,
        title = stringResource(R.string.profile_referral_banner_title),
        description = stringResource(R.string.profile_referral_banner_subtitle),
    )
    // A null faqUrl maps to FaqUrlState.Unavailable, and any non-null value becomes
    // FaqUrlState.Url holding that string. animateChallengeCard is copied unchanged from the
    // summary state.
    val viewState = ProfileViewState(
        selectedTab = selectedTab,
        referralCode = referral,
        faqState = profile.faqUrl?.let { FaqUrlState.Url(it) } ?: FaqUrlState.Unavailable,
        animateChallengeCard = summaryState.animateChallengeCard,
    )
    // A null walletBalance gives SectionState.Empty, and any non-null balance is wrapped in
    // SectionState.Content.
    val wallet = profile.walletBalance?.let { SectionState.Content(it) } ?: SectionState.Empty
    // This is horizontal-only padding of grid3 from the Jungle dimensions, shared by both tabs'
    // content.
    val padding = PaddingValues(horizontal = LocalJungleDimensions.current.grid3)

    // A single verticalScroll column holds the header, the tab row and the tab content, so they
    // scroll as one. rememberScrollState keeps the offset across recompositions.
    Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        // The header receives the state from the sheet flow together with the wallet section.
        ProfileConstraintLayout(selectedCSforOrders, wallet)
        // indexOf gives the selected tab's position in ProfileTabs.TABS, or -1 if the tab is not
        // in that list. Selection is not applied here: it is sent as Action.OnTabSelected, and the
        // shown tab changes only when a new selectedTab arrives from the caller.
        TabRow(
            tabs = ProfileTabs.TABS,
            selectedIndex = ProfileTabs.TABS.indexOf(selectedTab),
            onTabSelected = TabSelectedHandler { onAction(Action.OnTabSelected(it)) },
        )
        // Only the selected tab's content is composed, and switching tabs removes the other tab's
        // content from composition.
        when (selectedTab) {
            // challengeState is passed as null unless isChallengesVisible is true. The unread
            // badge is fixed to ChatHiddenState and order-card scrolling is ignored. Both
            // challenge callbacks lead to onChallenges. Promo code and referral clicks are sent as
            // Actions through onAction instead of calling navigation directly.
            ProfileTab.OrdersTab -> ProfileContent(
                profileState = viewState,
                challengeState = if (isChallengesVisible) challengeState else null,
                latestOrdersState = selectedCSState,
                openingHoursState = csState.openingHoursButton,
                unreadMessageBadgeItem = SupportChatState.ChatHiddenState,
                openingHoursClicked = onOpeningHours,
                onChallengeCardClicked = onChallenges,
                onSeeMoreChallengesClicked = onChallenges,
                onSeeAllOrdersClicked = onOrderHistory,
                onOrderCardsScrolled = {},
                onFaqClicked = { onBrowser() },
                onOrderClicked = onOrderDetails,
                onRetryClicked = onErrorRetry,
                onGoToShoppingClicked = onHome,
                processAction = onCustomerService,
                navigateToPromoCode = { onAction(Action.OnPromoCodeClicked(it)) },
                navigateToReferral = { onAction(Action.ReferralCodeClicked) },
                contentPadding = padding,
            )
            // The settings tab shows a section title and three buttons that always appear. A
            // logout button is added only while isLoggedIn is true, and it sends Action.Logout
            // instead of logging out here.
            ProfileTab.SettingsTab -> Column(modifier = Modifier.padding(padding)) {
                section(title = stringResource(R.string.profile_tab_settings))
                button(textRes = R.string.profile_button_edit_profile, onClick = onEditProfile)
                button(textRes = R.string.address_title, onClick = onAddressList)
                button(textRes = R.string.payment_methods, onClick = onSavedPaymentMethods)
                if (isLoggedIn) button(textRes = R.string.profile_button_logout, onClick = { onAction(Action.Logout) })
            }
        }
    }
}
