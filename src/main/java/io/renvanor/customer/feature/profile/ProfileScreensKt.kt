package io.renvanor.customer.feature.profile

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.dravirel.getgoodys.R
import io.renvanor.common.testTags.TestTagContainer
import io.renvanor.customer.feature.profile.challenge.presentation.ChallengeAction
import io.renvanor.customer.feature.profile.challenge.presentation.ChallengeCardViewModel
import io.renvanor.customer.feature.profile.challenge.ui.components.ChallengeState
import io.renvanor.customer.feature.profile.customerservice.presentation.OpeningHoursButtonUi
import io.renvanor.customer.feature.profile.customerservice.presentation.model.SupportChatState
import io.renvanor.customer.feature.profile.customerservice.presentation.smooch.CustomerServiceViewModel
import io.renvanor.customer.feature.profile.orders.presentation.OrdersState
import io.renvanor.customer.feature.profile.orders.ui.ProfileContent
import io.renvanor.customer.feature.profile.summary.presentation.FaqUrlState
import io.renvanor.customer.feature.profile.summary.presentation.ProfileSummaryContentState
import io.renvanor.customer.feature.profile.summary.presentation.ProfileSummaryState
import io.renvanor.customer.feature.profile.summary.presentation.ProfileSummaryViewModel
import io.renvanor.customer.feature.profile.summary.presentation.ProfileSummaryViewModel.Action
import io.renvanor.customer.feature.profile.summary.presentation.ProfileSummaryViewModel.Effect
import io.renvanor.customer.feature.profile.summary.presentation.ProfileViewState
import io.renvanor.customer.feature.profile.summary.presentation.ReferralCodeViewState
import io.renvanor.customer.feature.profile.summary.presentation.SectionState
import io.renvanor.customer.feature.profile.view.ProfileConstraintLayout
import io.renvanor.customer.feature.profile.view.ProfileTab
import io.renvanor.customer.feature.profile.view.ProfileTabs
import io.renvanor.customer.feature.profile.view.section
import io.renvanor.customer.uicore.component.TabRow
import io.renvanor.customer.uicore.component.button
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions

/**
 * Root profile screen: collects the summary and challenge view models' state, turns the summary's
 * effects into navigation and hands everything to the stateless scaffold.
 */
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
    val summaryState by summaryViewModel.state.collectAsStateWithLifecycle()
    // Each flow is collected only while the lifecycle is at least STARTED, so the screen stops
    // taking state updates while in the background.
    val challengesState by challengeCardViewModel.uiState.collectAsStateWithLifecycle()
    val contentState by summaryViewModel.contentFlow.collectAsStateWithLifecycle()
    val ordersState by summaryViewModel.ordersTabFlow.collectAsStateWithLifecycle()

    val lifecycleOwner = LocalLifecycleOwner.current
    // Every resume reloads the summary and polls the latest orders until the screen pauses.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    summaryViewModel.handleAction(Action.Refresh)
                    summaryViewModel.handleAction(Action.OnResume)
                    summaryViewModel.handleAction(Action.StartPolling)
                    challengeCardViewModel.onAction(ChallengeAction.Init(fromProfile = true, waitForUiAnimation = false, showChallengeInfo = false))
                }
                Lifecycle.Event.ON_PAUSE -> summaryViewModel.handleAction(Action.StopPolling)
                else -> Unit
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    TestTagContainer(stringResource(R.string.test_tag_profile_screen)) {
        // events ----------------------------------------------------------------------------
        // Keyed on Unit, the effect starts once when it enters composition, so collectors are
        // never duplicated.
        LaunchedEffect(Unit) {
            summaryViewModel.effects.collect { effect ->
                when (effect) {
                    is Effect.NavigateToPromoCode -> navigateToPromoCode(effect.promoCode.orEmpty())
                    is Effect.NavigateToWebView -> navigateToWebView(effect.url)
                    Effect.ShareReferral -> navigateToReferral()
                    Effect.NavigateBack -> navigateToHome()
                }
            }
        }

        // ui --------------------------------------------------------------------------------
        // Callbacks are passed as lambdas, so the scaffold never holds the view models themselves.
        ProfileScaffold(
            ifSummaryState = summaryState,
            ifContentState = contentState,
            ifOrdersState = ordersState,
            ifChallengeState = challengesState,
            ifAction = ProfileSummaryProcessHandler(summaryViewModel),
            ifChallengesProfileCard = navigateToChallengeDetails,
            ifOrderDetails = navigateToPostOrder,
            ifOrderHistory = navigateToOrderHistory,
            ifCustomerService = {
                csViewModel.onAction(it)
                navigateToCustomerService()
            },
            ifNavigateToAddressList = navigateToAddressList,
            ifNavigateToOpeningHours = onOpeningHoursClicked,
            ifSavedPaymentMethods = navigateToSavedPaymentMethods,
            ifEditProfileClick = navigateToEditProfile,
            ifNavigateToHome = navigateToHome
        )
    }
}

/**
 * Stateless body: everything arrives as values or callbacks, so it can run without view models.
 * The header and tab row sit above the selected tab's content, all in one scrolling column.
 */
@Composable
internal fun ProfileScaffold(
    ifSummaryState: ProfileSummaryState,
    ifContentState: ProfileSummaryContentState,
    ifOrdersState: OrdersState,
    ifChallengeState: ChallengeState?,
    ifAction: (Action) -> Unit,
    ifChallengesProfileCard: () -> Unit,
    ifOrderDetails: (orderRef: String) -> Unit,
    ifOrderHistory: () -> Unit,
    ifCustomerService: (CustomerServiceViewModel.Action) -> Unit,
    ifNavigateToAddressList: () -> Unit,
    ifNavigateToOpeningHours: () -> Unit,
    ifSavedPaymentMethods: () -> Unit,
    ifEditProfileClick: () -> Unit,
    ifNavigateToHome: () -> Unit
) {
    val profile = ifSummaryState.profile
    val referral = ReferralCodeViewState(
        isVisible = profile.referralCode.isNotEmpty(),
        code = profile.referralCode,
        title = stringResource(R.string.profile_referral_banner_title),
        description = stringResource(R.string.profile_referral_banner_subtitle),
    )
    val viewState = ProfileViewState(
        selectedTab = ifSummaryState.selectedTab,
        referralCode = referral,
        faqState = profile.faqUrl?.let { FaqUrlState.Url(it) } ?: FaqUrlState.Unavailable,
        animateChallengeCard = ifSummaryState.animateChallengeCard,
    )
    val wallet = profile.walletBalance?.let { SectionState.Content(it) } ?: SectionState.Empty
    val padding = PaddingValues(horizontal = LocalJungleDimensions.current.grid3)

    Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        ProfileConstraintLayout(ifContentState, wallet)
        TabRow(
            tabs = ProfileTabs.TABS,
            selectedIndex = ProfileTabs.TABS.indexOf(ifSummaryState.selectedTab),
            onTabSelected = TabSelectedHandler { ifAction(Action.OnTabSelected(it)) },
        )
        when (ifSummaryState.selectedTab) {
            ProfileTab.OrdersTab -> ProfileContent(
                profileState = viewState,
                challengeState = ifChallengeState,
                latestOrdersState = ifOrdersState,
                openingHoursState = OpeningHoursButtonUi.Available {},
                unreadMessageBadgeItem = SupportChatState.ChatHiddenState,
                openingHoursClicked = ifNavigateToOpeningHours,
                onChallengeCardClicked = ifChallengesProfileCard,
                onSeeMoreChallengesClicked = ifChallengesProfileCard,
                onSeeAllOrdersClicked = ifOrderHistory,
                onOrderCardsScrolled = {},
                onFaqClicked = { ifAction(Action.OnFaqClicked(it)) },
                onOrderClicked = ifOrderDetails,
                onRetryClicked = { ifAction(Action.Refresh) },
                onGoToShoppingClicked = ifNavigateToHome,
                processAction = ifCustomerService,
                navigateToPromoCode = { ifAction(Action.OnPromoCodeClicked(it)) },
                navigateToReferral = { ifAction(Action.ReferralCodeClicked) },
                contentPadding = padding,
            )
            ProfileTab.SettingsTab -> Column(modifier = Modifier.padding(padding)) {
                section(title = stringResource(R.string.profile_tab_settings))
                button(textRes = R.string.profile_button_edit_profile, onClick = ifEditProfileClick)
                button(textRes = R.string.address_title, onClick = ifNavigateToAddressList)
                button(textRes = R.string.payment_methods, onClick = ifSavedPaymentMethods)
                button(textRes = R.string.profile_button_logout, onClick = { ifAction(Action.Logout) })
            }
        }
    }
}
