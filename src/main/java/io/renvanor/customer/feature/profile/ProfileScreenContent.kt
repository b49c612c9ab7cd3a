/*
 * Lays out a screen body as a composable lambda. When not skipped, it opens a replaceable group
 * and keeps three objects across recompositions: a w, an n and a j1 value. Through t1.K it derives
 * a c0 and a no-argument callback from them. The w goes into the modifier through
 * ProfileScreenContentLambda. The n and the callback go, with every captured state and callback,
 * into ProfileScreenLayoutContent, which q.a receives as its content.
 */
package io.renvanor.customer.feature.profile

import androidx.compose.animation.core.t1
import androidx.compose.foundation.layout.u1
import androidx.compose.runtime.Composer
import androidx.compose.runtime.j1
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.c0
import androidx.constraintlayout.compose.n
import androidx.constraintlayout.compose.w
import io.renvanor.customer.feature.profile.challenge.ui.components.ChallengeState
import io.renvanor.customer.feature.profile.customerservice.presentation.CustomerServiceState
import io.renvanor.customer.feature.profile.customerservice.presentation.CustomerServiceViewModel
import io.renvanor.customer.feature.profile.customerservice.presentation.model.SupportChatState
import io.renvanor.customer.feature.profile.orders.presentation.OrdersState
import io.renvanor.customer.feature.profile.summary.presentation.ProfileSummaryContentState
import io.renvanor.customer.feature.profile.summary.presentation.ProfileSummaryViewModel
import io.renvanor.customer.feature.profile.summary.presentation.ProfileViewState
import io.renvanor.customer.feature.profile.summary.presentation.SectionState
import io.renvanor.customer.feature.profile.view.ProfileTab

/**
 * Captures the screen's states, flags and callbacks. invoke reads none of them itself and forwards
 * each one, in declaration order, to ProfileScreenLayoutContent. Adding a parameter means adding
 * it at the same position in both places.
 */
class ProfileScreenContent(
    private val challengeData: ProfileSummaryContentState,
    private val summaryLayout: SectionState,
    private val sectionCount: Int,
    private val uiState: ProfileViewState,
    private val onViewEvent: (ProfileTab) -> Unit,
    private val sectionItem: Int,
    private val challengeSection: ChallengeState,
    private val ordersState: OrdersState,
    private val customerServiceState: CustomerServiceState,
    private val customerServiceItem: SupportChatState,
    private val onBack: () -> Unit,
    private val onSettings: () -> Unit,
    private val onSignOut: () -> Unit,
    private val onHelp: () -> Unit,
    private val onSummaryAction: (ProfileSummaryViewModel.ProfileSummaryAction) -> Unit,
    private val onDeepLink: (String) -> Unit,
    private val onRetry: () -> Unit,
    private val onDismiss: () -> Unit,
    private val onCustomerServiceAction: (CustomerServiceViewModel.CustomerServiceAction) -> Unit,
    private val onPhoneNumber: (String) -> Unit,
    private val onOpenChat: () -> Unit,
    private val pageIndex: Int,
    private val onOrderClick: () -> Unit,
    private val onRefresh: () -> Unit,
    private val onCancel: () -> Unit,
    private val isLoading: Boolean,
    private val isRefreshing: Boolean,
    private val isEnabled: Boolean,
) : Function2<Composer, Int, Unit> {
    override operator fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        val it: Composer = composer
        val i: Int = changed
        // With changed = 2, 2 and 0xb gives 2, so when the composer is skipping, the previous
        // output is kept. With changed = 3 the mask gives 3 and the body runs again.
        if ((i and 0xb) == 2 && it.skipping) {
            it.skipToGroupEnd()
        } else {
            val modifier: Modifier = u1.g(Modifier)
            // Constraint layout setup: remembered measurer, scope and remeasure flag
            it.startReplaceableGroup(-270267587)
            it.startReplaceableGroup(-3687241)
            // rememberedValue gives Composer.Empty only the first time this slot is reached; a new
            // w is then built and stored, and later passes get the same instance back. Remembered
            // slots are matched by position within the group, so the order of these three blocks
            // must not change.
            var measurerValue: Any? = it.rememberedValue()
            if (measurerValue === Composer.Empty) {
                measurerValue = w()
                it.updateRememberedValue(measurerValue)
            }
            it.endReplaceableGroup()
            val constraintSet: w = measurerValue as w
            it.startReplaceableGroup(-3687241)
            var scopeValue: Any? = it.rememberedValue()
            if (scopeValue === Composer.Empty) {
                scopeValue = n()
                it.updateRememberedValue(scopeValue)
            }
            it.endReplaceableGroup()
            val createRefs: n = scopeValue as n
            it.startReplaceableGroup(-3687241)
            var createConstrainedRef: Any? = it.rememberedValue()
            if (createConstrainedRef === Composer.Empty) {
                // Same remember pattern. The stored value comes from N(false) and is cast to j1
                // when passed to t1.K.
                createConstrainedRef = androidx.appcompat.d.N(false)
                it.updateRememberedValue(createConstrainedRef)
            }
            it.endReplaceableGroup()
            // t1.K takes createRefs, the j1 value, constraintSet and the composer, and returns a
            // Pair. The first element goes to q.a after the content, and the second goes to
            // ProfileScreenLayoutContent. The casts throw ClassCastException if the pair holds
            // other types.
            val result: Pair<*, *> = t1.K(createRefs, createConstrainedRef as j1, constraintSet, it)
            val supplier3: c0 = result.first as c0
            val supplier4: Function0<Unit> = result.second as Function0<Unit>
            // q.a receives a modifier built by X0 from u1.g(Modifier) and a
            // ProfileScreenContentLambda holding constraintSet, the content lambda wrapped by A
            // under key -819894182, supplier3, the composer, and the flags 48 and 0.
            androidx.compose.ui.layout.q.a(
                androidx.activity.p.X0(
                    modifier,
                    false,
                    ProfileScreenContentLambda(constraintSet),
                ),
                com.google.android.gms.common.wrappers.a.A(
                    it,
                    -819894182,
                    ProfileScreenLayoutContent(
                        createRefs,
                        supplier4,
                        challengeData,
                        summaryLayout,
                        sectionCount,
                        uiState,
                        onViewEvent,
                        sectionItem,
                        challengeSection,
                        ordersState,
                        customerServiceState,
                        customerServiceItem,
                        onBack,
                        onSettings,
                        onSignOut,
                        onHelp,
                        onSummaryAction,
                        onDeepLink,
                        onRetry,
                        onDismiss,
                        onCustomerServiceAction,
                        onPhoneNumber,
                        onOpenChat,
                        pageIndex,
                        onOrderClick,
                        onRefresh,
                        onCancel,
                        isLoading,
                        isRefreshing,
                        isEnabled,
                    ),
                ),
                supplier3,
                it,
                48,
                0,
            )
            // Closes the group opened with key -270267587. Each inner -3687241 group is already
            // closed, so start and end calls stay balanced, as the composer requires.
            it.endReplaceableGroup()
        }
    }
}
