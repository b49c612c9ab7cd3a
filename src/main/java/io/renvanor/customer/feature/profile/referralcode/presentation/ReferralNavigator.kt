package io.renvanor.customer.feature.profile.referralcode.presentation

/**
 * Opens the system share sheet for the referral code and tells how it ended.
 */
interface ReferralNavigator {
    suspend fun navigateToShare(): ShareStatus
}

enum class ShareStatus { SUCCESS, CANCELLED }
