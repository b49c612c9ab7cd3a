/*
 * Shows either the orders body or the settings body for the selected tab, and both use one padding
 * built from the design-system grid. Summary events are mapped before they reach the view model:
 * the orders summary click and the settings item click both send OnAccountInfoClick, the settings
 * menu click sends OnMenuClick, and any other orders summary action passes through unchanged. The
 * orders tab takes the padding as a contentPadding argument, while settings applies it through its
 * modifier.
 */
package io.renvanor.customer.feature.profile

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.renvanor.customer.feature.profile.challenge.ui.components.ChallengeState
import io.renvanor.customer.feature.profile.customerservice.presentation.CustomerServiceState
import io.renvanor.customer.feature.profile.customerservice.presentation.CustomerServiceViewModel
import io.renvanor.customer.feature.profile.customerservice.presentation.model.SupportChatState
import io.renvanor.customer.feature.profile.orders.presentation.OrdersState
import io.renvanor.customer.feature.profile.orders.ui.OrdersTabContent
import io.renvanor.customer.feature.profile.summary.presentation.ProfileSummaryViewModel
import io.renvanor.customer.feature.profile.summary.presentation.ProfileViewState
import io.renvanor.customer.feature.profile.view.ProfileTab
import io.renvanor.customer.feature.profile.view.SettingsTabContent
import io.renvanor.libraries.thejungle.foundation.JungleDimensionsProvider

/**
 * Renders the content of the selected [ProfileTab] and forwards its events to the given callbacks.
 * Tabs without content render nothing.
 */
@Composable
internal fun ProfileTabContent(
  selectedTab: ProfileTab,
  summary: ProfileViewState,
  challenge: ChallengeState,
  orders: OrdersState,
  customerService: CustomerServiceState,
  customerServiceState: SupportChatState,
  onBackClick: () -> Unit,
  onRetryOrders: () -> Unit,
  onRefreshOrders: () -> Unit,
  onSignOut: () -> Unit,
  onSummaryAction: (ProfileSummaryViewModel.Event) -> Unit,
  onQueryChange: (String) -> Unit,
  onAddressClick: () -> Unit,
  onPaymentClick: () -> Unit,
  onCustomerServiceAction: (CustomerServiceViewModel.Action) -> Unit,
  onMessageChange: (String) -> Unit,
  onSupportClick: () -> Unit,
  onFaqClick: () -> Unit,
  onHelpClick: () -> Unit,
  onLogoutClick: () -> Unit,
  showBanner: Boolean,
  showDivider: Boolean,
  showHeader: Boolean,
) {
  // The start, top and end insets share grid3, and only the bottom inset uses grid2.
  val spaceInnerSmall = JungleDimensionsProvider.current.grid3
  // The padding is built once per composition and passed to whichever tab is shown, so both tabs
  // get the same insets.
  val contentPadding = PaddingValues(
    start = spaceInnerSmall,
    top = spaceInnerSmall,
    end = spaceInnerSmall,
    bottom = JungleDimensionsProvider.current.grid2,
  )

  when (selectedTab) {
    ProfileTab.OrdersTab -> {
      // The orders body gets fillMaxSize as its only modifier and receives the padding separately,
      // so OrdersTabContent decides where to apply it.
      OrdersTabContent(
        summary = summary,
        challenge = challenge,
        orders = orders,
        customerService = customerService,
        customerServiceState = customerServiceState,
        onBackClick = onBackClick,
        onSummaryClick = { onSummaryAction(ProfileSummaryViewModel.Event.OnAccountInfoClick) },
        onRetryOrders = onRetryOrders,
        onRefreshOrders = onRefreshOrders,
        onSignOut = onSignOut,
        onSummaryAction = { onSummaryAction(it) },
        onQueryChange = onQueryChange,
        onAddressClick = onAddressClick,
        onPaymentClick = onPaymentClick,
        onCustomerServiceAction = onCustomerServiceAction,
        onMessageChange = onMessageChange,
        onSupportClick = onSupportClick,
        modifier = Modifier.fillMaxSize(),
        contentPadding = contentPadding,
      )
    }

    ProfileTab.SettingsTab -> {
      // Settings reads only legalLinks from the summary state. Its item click sends the same
      // OnAccountInfoClick event as the orders summary click, so the view model cannot tell the
      // two apart.
      SettingsTabContent(
        links = summary.legalLinks,
        onFaqClick = onFaqClick,
        onHelpClick = onHelpClick,
        onItemClick = { onSummaryAction(ProfileSummaryViewModel.Event.OnAccountInfoClick) },
        onMenuClick = { onSummaryAction(ProfileSummaryViewModel.Event.OnMenuClick) },
        onLogoutClick = onLogoutClick,
        showBanner = showBanner,
        showDivider = showDivider,
        showHeader = showHeader,
        modifier = Modifier
          .fillMaxSize()
          .padding(contentPadding),
      )
    }

    else -> {}
  }
}
