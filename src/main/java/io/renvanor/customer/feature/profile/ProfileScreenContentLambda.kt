/*
 * Lays out the profile screen inside a ConstraintLayout. A header sits at the top, a tab row sits
 * below it, and a scrolling column below that cross-fades its body to the selected tab's content.
 * The selected tab comes from sectionState and drives both the tab row's highlighted index and the
 * animated body. A tap on the tab row goes out through onSectionSelected, so nothing changes until
 * the caller passes the new selection back in as sectionState. summaryState and summaryContent
 * feed the header, and the remaining state and callbacks pass straight to ProfileSummaryContent.
 */
package io.renvanor.customer.feature.profile

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayoutScope
import io.renvanor.customer.feature.profile.challenge.ui.components.ChallengeState
import io.renvanor.customer.feature.profile.customerservice.presentation.CustomerServiceState
import io.renvanor.customer.feature.profile.customerservice.presentation.model.SupportChatState
import io.renvanor.customer.feature.profile.orders.presentation.OrdersState
import io.renvanor.customer.feature.profile.summary.presentation.ProfileSummaryContentState
import io.renvanor.customer.feature.profile.summary.presentation.ProfileViewState
import io.renvanor.customer.feature.profile.summary.presentation.SectionState
import io.renvanor.customer.feature.profile.view.ProfileHeader
import io.renvanor.customer.feature.profile.view.ProfileTab
import io.renvanor.customer.feature.profile.view.profileTabs
import io.renvanor.customer.uicore.component.TabRow

/**
 * Must be called from a ConstraintLayout content lambda, since its three references come from that
 * scope's createRefs. The tab row's selected index is the position of sectionState.selectedTab in
 * profileTabs: for example 1 for the second entry, and -1 if the tab is not in that list.
 */
@OptIn(ExperimentalAnimationApi::class)
@Composable
internal fun ConstraintLayoutScope.ProfileScreenContent(
    summaryState: ProfileSummaryContentState,
    summaryContent: SectionState,
    sectionState: ProfileViewState,
    onSectionSelected: (ProfileTab) -> Unit,
    challengeCardStyle: ChallengeState,
    ordersState: OrdersState,
    customerServiceHandler: CustomerServiceState,
    customerServiceModel: SupportChatState,
    onOrdersClick: () -> Unit,
    onChallengeClick: () -> Unit,
    onSupportClick: () -> Unit,
    onLogoutClick: () -> Unit,
    onAddressClick: (String) -> Unit,
    onProfileEditClick: (String) -> Unit,
    onFaqClick: () -> Unit,
    onTermsClick: () -> Unit,
    onLanguageChange: (String) -> Unit,
    onCurrencyChange: (String) -> Unit,
    onRateAppClick: () -> Unit,
    onHelpClick: () -> Unit,
    onPrivacyClick: () -> Unit,
    onSignOutClick: () -> Unit,
    isLoggedIn: Boolean,
    isLoading: Boolean,
    showBanner: Boolean,
) {
    // Header is pinned to the parent top; the tab row hangs from the header's bottom edge and
    // content from the tab row's bottom edge.
    val (header, tabRow, content) = createRefs()

    // Only the header's top is constrained, so its height comes from its own content. Through the
    // chain of links, that height decides where the tab row and the body begin.
    ProfileHeader(
        summaryState,
        summaryContent,
        Modifier.constrainAs(header) { top.linkTo(parent.top) },
    )

    // Content starts at the tab row's bottom edge, so none of its rows sit beneath it. The scroll
    // state is remembered here, outside AnimatedContent, so one scroll position is shared across
    // tab switches.
    Column(
        modifier = Modifier
            .constrainAs(content) { top.linkTo(tabRow.bottom) }
            .verticalScroll(rememberScrollState()),
    ) {
        // Runs its content lambda again when sectionState.selectedTab changes, fading the old
        // tab's body out while the new one fades in. The lambda's selectedTab is the tab each copy
        // was created for, not the current one, so during the fade the outgoing copy keeps drawing
        // its old tab. Every other argument is read from the current call, so both copies share
        // the same sectionState and callbacks. For example, switching from the first tab to the
        // second briefly composes ProfileSummaryContent twice, once with each tab.
        AnimatedContent(
            targetState = sectionState.selectedTab,
            transitionSpec = { ContentTransform(fadeIn(), fadeOut()) },
        ) { selectedTab ->
            ProfileSummaryContent(
                selectedTab = selectedTab,
                sectionState = sectionState,
                challengeCardStyle = challengeCardStyle,
                ordersState = ordersState,
                customerServiceHandler = customerServiceHandler,
                customerServiceModel = customerServiceModel,
                onOrdersClick = onOrdersClick,
                onChallengeClick = onChallengeClick,
                onSupportClick = onSupportClick,
                onLogoutClick = onLogoutClick,
                onAddressClick = onAddressClick,
                onProfileEditClick = onProfileEditClick,
                onFaqClick = onFaqClick,
                onTermsClick = onTermsClick,
                onLanguageChange = onLanguageChange,
                onCurrencyChange = onCurrencyChange,
                onRateAppClick = onRateAppClick,
                onHelpClick = onHelpClick,
                onPrivacyClick = onPrivacyClick,
                onSignOutClick = onSignOutClick,
                isLoggedIn = isLoggedIn,
                isLoading = isLoading,
                showBanner = showBanner,
            )
        }
    }

    // Composed last so that the tab row is drawn above the scrolling content.
    TabRow(
        Modifier.constrainAs(tabRow) { top.linkTo(header.bottom) },
        profileTabs,
        profileTabs.indexOf(sectionState.selectedTab),
        { onSectionSelected(it) },
    )
}
