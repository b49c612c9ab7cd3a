/*
 * Composable body that renders the profile screen. When it is not skipped, it reads the current
 * value of each captured state holder and wraps the two view models in small action callbacks. It
 * then hands everything to ProfileScaffold.Content in one call. The constructor carries the
 * navigation callbacks and changedFlags, while invoke's own changed bits only decide whether to
 * skip. The groups in changedFlags are moved to new positions in the scaffold's last two int
 * arguments.
 */
package io.renvanor.customer.feature.profile

import androidx.compose.material.n6
import androidx.compose.runtime.Composer
import androidx.compose.runtime.b3
import io.renvanor.customer.feature.profile.challenge.ui.components.ChallengeState
import io.renvanor.customer.feature.profile.customerservice.presentation.CustomerServiceState
import io.renvanor.customer.feature.profile.customerservice.presentation.CustomerServiceViewModel
import io.renvanor.customer.feature.profile.customerservice.presentation.component.DialogState
import io.renvanor.customer.feature.profile.customerservice.presentation.model.SupportChatState
import io.renvanor.customer.feature.profile.orders.presentation.OrdersState
import io.renvanor.customer.feature.profile.summary.presentation.ProfileSummaryContentState
import io.renvanor.customer.feature.profile.summary.presentation.ProfileSummaryViewModel
import io.renvanor.customer.feature.profile.summary.presentation.ProfileViewState
import io.renvanor.customer.feature.profile.summary.presentation.SectionState

/**
 * Each b3 here is read through value on every run that is not skipped, so the scaffold gets the
 * values current at that composition.
 */
class ProfileScreenContent2(
    val customerServiceViewModel: CustomerServiceViewModel,
    val profileSummaryViewModel: ProfileSummaryViewModel,
    val scaffoldState: n6,
    val onBack: () -> Unit,
    val onNavigate: (String) -> Unit,
    val onOpenSettings: () -> Unit,
    val onOpenOrders: () -> Unit,
    val onOpenChallenges: () -> Unit,
    val onOpenHelp: () -> Unit,
    val changedFlags: Int,
    val viewState: b3<ProfileViewState>,
    val challengeState: b3<ChallengeState>,
    val customerServiceState: b3<CustomerServiceState>,
    val summaryContentState: b3<ProfileSummaryContentState>,
    val sectionState: b3<SectionState>,
    val ordersState: b3<OrdersState>,
    val supportChatState: b3<SupportChatState>,
    val dialogState: b3<DialogState>,
    val onNavigated: () -> Unit,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // The mask 0xb keeps bits 0, 1 and 3. Skipping needs the result to be exactly 2 and the
        // composer to report skipping. For example, changed = 2 can skip, while 3 or 10 (mask
        // results 3 and 10) always run the body.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val profileViewState = viewState.value
            val challenge = challengeState.value
            val customerService = customerServiceState.value
            val summaryContent = summaryContentState.value
            val section = sectionState.value
            val orders = ordersState.value
            val supportChat = supportChatState.value
            // Handlers and actions are created anew on each run that is not skipped. Each one
            // captures only the view model it forwards to, and navigateAction also captures
            // onNavigated.
            val processHandler = CustomerServiceProcessHandler(customerServiceViewModel)
            val actionHandler = ProfileSummaryActionHandler(profileSummaryViewModel)
            // These three flags come from the same viewState as profileViewState, read again
            // through value rather than from the local copy.
            val isRefreshing = viewState.value.isRefreshing
            val isLoading = viewState.value.isLoading
            val isLoggedIn = viewState.value.isLoggedIn
            val dialog = dialogState.value
            val logoutAction = CustomerServiceLogoutAction(customerServiceViewModel)
            val navigateAction = ProfileSummaryNavigateAction(profileSummaryViewModel, onNavigated)
            val closeAction = ProfileSummaryCloseAction(profileSummaryViewModel)
            val headerAction = ProfileActionLambda0(profileSummaryViewModel)
            val tabClick = ProfileItemClickLambda(profileSummaryViewModel)
            val footerClick = ProfileFooterClickLambda(profileSummaryViewModel)
            val urlAction = ProfileUrlLambda(profileSummaryViewModel)
            val openDetails = ProfileSummaryOpenDetails(profileSummaryViewModel)
            val flags = changedFlags
            // The last two arguments move 3-bit groups of flags. In the first argument, bits 13–15
            // land at 4–6, bits 19–21 at 7–9, bits 22–24 at 10–12 and bits 16–18 at 28–30. In the
            // second argument, bits 25–27 land at 1–3 and bits 1–3 at 22–24. For example, flags =
            // 0x2000 (bit 13) gives shr 9 = 0x10, so the first argument is 0x10 and the second is
            // 0.
            val shifted = flags shr 12
            // Forwards the parent's Compose $changed bits to the matching scaffold parameters.
            ProfileScaffold.Content(
                scaffoldState, profileViewState, challenge, customerService, summaryContent, section, orders,
                supportChat, dialog, logoutAction, navigateAction, onBack, onNavigate, onOpenSettings, closeAction,
                headerAction, tabClick, processHandler, actionHandler, onOpenOrders, onOpenChallenges, footerClick,
                isLoading, isRefreshing, isLoggedIn, urlAction, openDetails, onOpenHelp, composer, 6,
                (shifted and 0x1c00) or (((flags shr 9) and 0x70) or (shifted and 0x380)) or (0x70000000 and (flags shl 12)),
                ((flags shr 24) and 0xe) or ((flags shl 21) and 0x1c00000)
            )
        }
    }
}
