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
