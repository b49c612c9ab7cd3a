package io.renvanor.customer.feature.profile.referralcode.presentation

import io.renvanor.customer.feature.profile.referralcode.domain.ReferralRepository

/**
 * Tells whether the customer has a referral code to share. The share sheet itself is opened by the
 * referral screen with the view model's share text; the sheet does not report back, so a code to
 * share counts as shared, and no code counts as cancelled.
 */
class ShareSheetReferralNavigator(
    private val referralRepository: ReferralRepository,
) : ReferralNavigator {
    override suspend fun navigateToShare(): ShareStatus =
        if (referralRepository.getReferralCode().getOrNull() != null) ShareStatus.SUCCESS else ShareStatus.CANCELLED
}
