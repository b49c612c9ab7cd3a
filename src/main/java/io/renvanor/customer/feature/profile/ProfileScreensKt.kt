package io.renvanor.customer.feature.profile

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.dravirel.getgoodys.R
import io.renvanor.common.extensions.OnLifecycleEvent
import io.renvanor.common.testTags.TestTagContainer
import io.renvanor.customer.common.ui.SnackbarHostContainer
import io.renvanor.customer.feature.profile.challenge.presentation.ChallengeCardViewModel
import io.renvanor.customer.feature.profile.challenge.ui.components.ProfileChallengesCardState
import io.renvanor.customer.feature.profile.customerservice.presentation.CustomerServiceState
import io.renvanor.customer.feature.profile.customerservice.presentation.CustomerServiceViewModel
import io.renvanor.customer.feature.profile.customerservice.presentation.component.CustomerServiceComponent
import io.renvanor.customer.feature.profile.customerservice.presentation.component.ErrorDialog
import io.renvanor.customer.feature.profile.customerservice.presentation.model.CustomerServiceTicket
import io.renvanor.customer.feature.profile.orders.presentation.ProfileSummarySelectedCSState
import io.renvanor.customer.feature.profile.summary.presentation.ProfileSummarySelectedCSforOrders
import io.renvanor.customer.feature.profile.summary.presentation.ProfileSummarySelectedTab
import io.renvanor.customer.feature.profile.summary.presentation.ProfileSummaryState
import io.renvanor.customer.feature.profile.summary.presentation.ProfileSummaryViewModel
import io.renvanor.customer.uicore.theme.AppShapes

/**
 * Root profile screen: wires three Hilt view models into a stateless scaffold inside a modal
 * bottom sheet. The opt-in is for the experimental Material sheet API.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ProfileScreen(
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
    // Each flow is collected only while the lifecycle is at least STARTED, so the screen stops
    // taking state updates while in the background.
    val challengesState by challengeCardViewModel.uiState.collectAsStateWithLifecycle()
    val csState by csViewModel.uiState.collectAsStateWithLifecycle()
    val query by summaryViewModel.query.collectAsStateWithLifecycle()
    val tab by summaryViewModel.tab.collectAsStateWithLifecycle()
    val sheet by summaryViewModel.sheet.collectAsStateWithLifecycle()
    val csTicket by csViewModel.csTicket.collectAsStateWithLifecycle()

    val lifecycleOwner = LocalLifecycleOwner.current
    // skipHalfExpanded makes the sheet move straight between hidden and fully expanded, with no
    // partial stop.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )
    // Remembered so every recomposition keeps the same instance; a new requester each pass would
    // no longer match the component it was attached to.
    val focusRequester = remember { FocusRequester() }
    // Remembered so queued snackbars survive recomposition; this one host is shared by the events
    // collector and the scaffold.
    val snackbarHostState = remember { SnackbarHostState() }
    val csComp by csViewModel.ui.collectAsStateWithLifecycle()

    // Handlers are positional: only the second and fifth slots are set and the rest are null.
    // Reordering the arguments changes which lifecycle event triggers each call.
    OnLifecycleEvent(
        lifecycleOwner,
        null,
        {
            // Re-checks delivery status every time this event fires, not only on first
            // composition.
            summaryViewModel.onEvent(ProfileSummaryViewModel.UiEvent.CheckOpenDeliveryStatus)
        },
        null,
        null,
        {
            summaryViewModel.onEvent(ProfileSummaryViewModel.UiEvent.CleanWebViewCookie)
        },
        null,
        null
    )

    TestTagContainer(stringResource(R.string.test_tag_profile_screen)) {
        // events ----------------------------------------------------------------------------
        LaunchedEffect(Unit) {
            // Keyed on Unit, each effect starts once when it enters composition and is cancelled
            // when it leaves. Recomposition never restarts it, so collectors are never duplicated.
            ProfileSummaryEventsCollector(summaryViewModel, challengeCardViewModel, snackbarHostState)
        }
        // Kept in separate effects so each handler runs in its own coroutine and none has to wait
        // for another to finish.
        LaunchedEffect(Unit) {
            ProfileSummaryProcessHandler(
                summaryViewModel,
                navigateToPromoCode,
                navigateToReferral,
                navigateToSavedPaymentMethods,
                navigateToWebView
            )
        }
        LaunchedEffect(Unit) {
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
            // This is the body the sheet slides over. Callbacks are passed as method references,
            // so the scaffold never holds the view models themselves.
            ProfileScaffold(
                snackbarHostState = snackbarHostState,
                ifSummaryState = summaryState,
                ifChallengeState = challengesState,
                ifCSState = csState,
                ifSummarySelectedTab = tab,
                ifSummarySelectedCSforOrders = sheet,
                ifSummarySelectedCSState = query,
                ifCSTicket = csTicket,
                ifCSQuickOptions = csComp,
                ifCSDialogDismiss = csViewModel::dismissDialog,
                ifOpenBrowser = summaryViewModel::openBrowser,
                ifChallengesProfileCard = navigateToChallengeDetails,
                ifOrderDetails = navigateToPostOrder,
                ifOrderHistory = navigateToOrderHistory,
                ifEmailCS = summaryViewModel::openEmailCS,
                ifErrorRetry = summaryViewModel::checkUserSummary,
                ifCSReportProblem = csViewModel::reportProblem,
                ifCustomerServiceNumber = csViewModel::openCustomerServiceWhatsApp,
                ifTransientSwipeClick = summaryViewModel::profileTransitionSwipeHandler,
                ifNavigateToAddressList = navigateToAddressList,
                ifNavigateToOpeningHours = onOpeningHoursClicked,
                ifCloseBottomSheet = summaryViewModel::closeAndExecuteBottomSheet,
                ifLoggedIn = summaryState.isLoggedIn,
                ifChallengesVisible = challengesState.isVisible,
                ifCSLoading = csState.isLoading,
                ifShowSnackBar = summaryViewModel::showSnackbar,
                ifEditProfileClick = navigateToEditProfile,
                ifNavigateToHome = navigateToHome
            )
        }
    }
}

/**
 * Stateless wrapper: everything arrives as values or callbacks, so it can run without view models.
 * It maps the if* parameters onto ProfileScreenContent's names.
 */
@Composable
fun ProfileScaffold(
    snackbarHostState: SnackbarHostState,
    ifSummaryState: ProfileSummaryState,
    ifChallengeState: ProfileChallengesCardState,
    ifCSState: CustomerServiceState,
    ifSummarySelectedTab: ProfileSummarySelectedTab,
    ifSummarySelectedCSforOrders: ProfileSummarySelectedCSforOrders,
    ifSummarySelectedCSState: ProfileSummarySelectedCSState,
    ifCSTicket: CustomerServiceTicket,
    ifCSQuickOptions: CustomerServiceComponent,
    ifCSDialogDismiss: () -> Unit,
    ifOpenBrowser: () -> Unit,
    ifChallengesProfileCard: () -> Unit,
    ifOrderDetails: (orderRef: String) -> Unit,
    ifOrderHistory: () -> Unit,
    ifEmailCS: () -> Unit,
    ifErrorRetry: () -> Unit,
    ifCSReportProblem: (orderId: String) -> Unit,
    ifCustomerServiceNumber: (phoneNumber: String) -> Unit,
    ifTransientSwipeClick: (orderRef: String) -> Unit,
    ifNavigateToAddressList: () -> Unit,
    ifNavigateToOpeningHours: () -> Unit,
    ifCloseBottomSheet: () -> Unit,
    ifLoggedIn: Boolean,
    ifChallengesVisible: Boolean,
    ifCSLoading: Boolean,
    ifShowSnackBar: (message: String) -> Unit,
    ifEditProfileClick: () -> Unit,
    ifNavigateToHome: () -> Unit
) {
    // ErrorDialog is composed after this container and outside it, so it is not part of the
    // snackbar host's content.
    SnackbarHostContainer(snackbarHostState) {
        ProfileScreenContent(
            selectedTab = ifSummarySelectedTab,
            selectedCSforOrders = ifSummarySelectedCSforOrders,
            selectedCSState = ifSummarySelectedCSState,
            summaryState = ifSummaryState,
            challengeState = ifChallengeState,
            csState = ifCSState,
            csTicket = ifCSTicket,
            onBrowser = ifOpenBrowser,
            onChallenges = ifChallengesProfileCard,
            onOrderDetails = ifOrderDetails,
            onOrderHistory = ifOrderHistory,
            onEmailCS = ifEmailCS,
            onErrorRetry = ifErrorRetry,
            onReportProblem = ifCSReportProblem,
            onCallClick = ifCustomerServiceNumber,
            onTransientSwipe = ifTransientSwipeClick,
            onAddressList = ifNavigateToAddressList,
            onOpeningHours = ifNavigateToOpeningHours,
            onCSclose = ifCloseBottomSheet,
            isLoggedIn = ifLoggedIn,
            isChallengesVisible = ifChallengesVisible,
            isCSLoading = ifCSLoading,
            onShowSnackBar = ifShowSnackBar,
            onEditProfile = ifEditProfileClick,
            onHome = ifNavigateToHome
        )
    }

    // Error Dialog
    ErrorDialog(ifCSQuickOptions, ifCSDialogDismiss)
}
