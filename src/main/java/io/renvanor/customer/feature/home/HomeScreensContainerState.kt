/*
 * Immutable state of the home container. Every field has a default, so HomeScreensContainerState()
 * gives the initial state, and callers change single fields through copy.
 */
package io.renvanor.customer.feature.home

import io.renvanor.customer.feature.booster.view.BoosterState
import io.renvanor.customer.feature.checkout.presentation.component.CheckoutDialogState
import io.renvanor.customer.feature.guestmode.components.DialogState as SignupDialogState
import io.renvanor.customer.feature.profile.customerservice.presentation.component.DialogState
import io.renvanor.customer.feature.profile.customerservice.presentation.model.SupportChatState
import io.renvanor.customer.feature.checkout.presentation.component.PendingOrderStateUpdate

/**
 * Because this is a data class, equality covers all ten fields, so a StateFlow holding it emits
 * only when some field actually differs; pendingOrder is the only nullable field.
 */
data class HomeScreensContainerState(
    val numItemsInCart: Int = 0,
    val verticalPriceLayout: Boolean = false,
    val isGuestModeEnabled: Boolean = false,
    val signupDialogState: SignupDialogState = SignupDialogState.Hidden,
    val checkoutDialogState: CheckoutDialogState = CheckoutDialogState.CheckoutDialogHidden,
    val unreadMessageBadgeItem: SupportChatState = SupportChatState.ChatHiddenState,
    val isNewChallengeNotViewed: Boolean = false,
    val boosterState: BoosterState = BoosterState(),
    val customerServiceDialogState: DialogState = DialogState.DismissedState,
    val pendingOrder: PendingOrderStateUpdate? = null,
)
