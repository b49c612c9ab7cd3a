/*
 * Holds the referral code, link and three amounts as MonetaryIntAmount, the form
 * FetchReferralCodeUseCase builds using the locale.
 */
package io.renvanor.customer.feature.profile.referralcode.domain.model

import io.renvanor.customer.core.monetary.MonetaryIntAmount

data class ReferralCode(
    val code: String,
    val link: String,
    val refereeMinOrderValue: MonetaryIntAmount,
    val refereeReward: MonetaryIntAmount,
    val referralReward: MonetaryIntAmount,
)
