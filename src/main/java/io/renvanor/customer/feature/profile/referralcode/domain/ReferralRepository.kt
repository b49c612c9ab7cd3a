package io.renvanor.customer.feature.profile.referralcode.domain

/**
 * The customer's referral code for the current store; FetchReferralCodeUseCase provides it.
 */
interface ReferralRepository {
    suspend fun getReferralCode(): Result<String>

    suspend fun clearReferralsForSeeMore()
}
