/*
 * Holds the profile screen's UI state as one immutable value; every field has a default, so
 * changes are made by copying it.
 */
package io.renvanor.customer.feature.profile.summary.presentation

import io.renvanor.customer.feature.profile.BillingState
import io.renvanor.customer.feature.profile.view.ProfileTab

/**
 * The defaults show the imprint and billing information and hide the DK legal links until a store
 * is received.
 */
data class ProfileViewState(
    val selectedTab: ProfileTab = ProfileTab.OrdersTab,
    val referralCode: ReferralCodeViewState = ReferralCodeViewState(),

    val legalLinks: LegalLinks = LegalLinks(),
    val faqState: FaqUrlState = FaqUrlState.Default,
    val isImprintVisible: Boolean = true,
    val isBillingInformationVisible: Boolean = true,
    val areDKLegalLinksVisible: Boolean = false,

    val bottomSheet: BillingState = BillingState.Idle,

    val animateChallengeCard: Boolean = false,
)
