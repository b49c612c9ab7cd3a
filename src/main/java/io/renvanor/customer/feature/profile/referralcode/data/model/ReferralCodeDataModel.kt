/*
 * Carries one referral record from the repository to the use case, with its three amounts still as
 * MonetaryAmount.
 */
package io.renvanor.customer.feature.profile.referralcode.data.model

import io.renvanor.customer.core.monetary.MonetaryAmount

internal data class ReferralCodeDataModel(
    val code: String,
    val link: String,
    val refereeMinOrderValue: MonetaryAmount,
    val refereeReward: MonetaryAmount,
    val referralReward: MonetaryAmount,
)
