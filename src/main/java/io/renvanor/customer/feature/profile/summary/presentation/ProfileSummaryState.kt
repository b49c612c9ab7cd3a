package io.renvanor.customer.feature.profile.summary.presentation

import io.renvanor.customer.feature.profile.ProfileDialog
import io.renvanor.customer.feature.profile.view.ProfileTab

/**
 * What the profile screen shows besides its header and order cards.
 */
data class ProfileSummaryState(
    val selectedTab: ProfileTab = ProfileTab.OrdersTab,
    val dialog: ProfileDialog = ProfileDialog.None,
    val profile: ProfileSummary = ProfileSummary(),
    val animateChallengeCard: Boolean = false,
    /** A customer is stored, so the settings offer to log out. */
    val isLoggedIn: Boolean = false,
)

/**
 * Values loaded for the summary: referral code, wallet balance (null when none) and FAQ address.
 */
data class ProfileSummary(
    val referralCode: String = "",
    val walletBalance: String? = null,
    val faqUrl: String? = null,
    val companyAddress: String = "",
    val taxNumber: String = "",
)

/** The selected tab and the header's content under the names the profile screen hands them on by. */
typealias ProfileSummarySelectedTab = ProfileTab
typealias ProfileSummarySelectedCSforOrders = ProfileSummaryContentState
