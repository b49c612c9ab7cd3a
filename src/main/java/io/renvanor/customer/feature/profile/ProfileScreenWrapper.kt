/*
 * Holds every argument of one ProfileScaffold call, including its three change-flag words, so the
 * call can be replayed later as a Function2 of composer and flag. invoke passes the stored values
 * back by position, in the order the constructor declares them, and inserts the composer given at
 * replay time before the flag words. Nothing is computed or checked; the class only stores and
 * forwards.
 */
package io.renvanor.customer.feature.profile

import androidx.compose.material.n6
import androidx.compose.runtime.Composer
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
import io.renvanor.customer.feature.profile.view.ProfileTab

/**
 * Arguments reach ProfileScaffold by position, not by name, so the constructor order must match
 * that function's parameters. Many fields share a type, such as several () -> Unit,
 * Function1<String, Unit> and Boolean values, so a swap would still compile but would route the
 * wrong callback or flag. The flag words are fixed when the wrapper is built. For the first word,
 * changed = 0 gives 0 or 1 = 1, changed = 6 gives 7, and changed = 5 stays 5, so a replay never
 * passes an even value there.
 */
class ProfileScreenWrapper(
    private val fab: n6,
    private val bottomItem: ProfileViewState,
    private val customerServiceData: ChallengeState,
    private val customerServiceListState: CustomerServiceState,
    private val customerServiceItem: ProfileSummaryContentState,
    private val onOpenChat: SectionState,
    private val showSnackbar: OrdersState,
    private val isRefreshing: SupportChatState,
    private val isError: DialogState,
    private val errorMessage: () -> Unit,
    private val tabId: () -> Unit,
    private val onScrollUp: () -> Unit,
    private val onDismissPrompt: Function1<String, Unit>,
    private val onSignOut: () -> Unit,
    private val onRefreshFailed: () -> Unit,
    private val onCollapseBottomSheet: () -> Unit,
    private val onExpandBottomSheet: Function1<ProfileTab, Unit>,
    private val onCloseDialog: Function1<CustomerServiceViewModel.CustomerServiceAction, Unit>,
    private val onToggleProfileDrawer: Function1<ProfileSummaryViewModel.ProfileSummaryAction, Unit>,
    private val onSwitchTabAndClose: () -> Unit,
    private val onSetBottomSheetExpanded: () -> Unit,
    private val onIncrementRefreshTrigger: () -> Unit,
    private val onReloadAfterOrderCancelled: Boolean,
    private val onDeletePaymentMethod: Boolean,
    private val captureResponseWithSecurePropertiesEnabled: Boolean,
    private val onHandleMessage: Function1<String, Unit>,
    private val onConfirm: () -> Unit,
    private val onClose: () -> Unit,
    private val changed: Int,
    private val changed1: Int,
    private val changed2: Int,
) : Function2<Composer, Int, Unit> {
    // Re-runs ProfileScaffold with the captured arguments on recomposition
    override operator fun invoke(
        composer: Composer,
        unusedChanged: Int,
    ) {
        // On replay the composer given to this call is used, and unusedChanged is ignored. The lowest bit of
        // changed is set by OR-ing it with 1, while changed1 and changed2 pass through as
        // captured.
        ProfileScaffold(
            fab,
            bottomItem,
            customerServiceData,
            customerServiceListState,
            customerServiceItem,
            onOpenChat,
            showSnackbar,
            isRefreshing,
            isError,
            errorMessage,
            tabId,
            onScrollUp,
            onDismissPrompt,
            onSignOut,
            onRefreshFailed,
            onCollapseBottomSheet,
            onExpandBottomSheet,
            onCloseDialog,
            onToggleProfileDrawer,
            onSwitchTabAndClose,
            onSetBottomSheetExpanded,
            onIncrementRefreshTrigger,
            onReloadAfterOrderCancelled,
            onDeletePaymentMethod,
            captureResponseWithSecurePropertiesEnabled,
            onHandleMessage,
            onConfirm,
            onClose,
            composer,
            changed or 1,
            changed1,
            changed2,
        )
    }
}
