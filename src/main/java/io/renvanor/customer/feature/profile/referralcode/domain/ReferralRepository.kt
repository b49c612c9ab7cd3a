package io.renvanor.customer.feature.profile.referralcode.domain

import io.renvanor.customer.feature.profile.referralcode.domain.model.ReferralCode

/**
 * The customer's referral code for the current store; FetchReferralCodeUseCase provides it.
 */
interface ReferralRepository {
    suspend fun getReferralCode(): Result<String>

    /** The whole referral: code, link and the amounts the screen shows. */
    suspend fun execute(): Result<ReferralCode>

    suspend fun clearReferralsForSeeMore()
}
